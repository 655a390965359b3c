// Stand-in for Play Billing's SkuDetailsParams: the SKUs asked (the type is ignored).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
	final List<String> skus;

	private SkuDetailsParams(List<String> skus) {
		this.skus = skus;
	}

	/** newBuilder. */
	public static Builder c() {
		return new Builder();
	}

	public static class Builder {
		private List<String> skus;

		public Builder setSkusList(List<String> skus) {
			this.skus = skus;
			return this;
		}

		public Builder setType(String type) {
			return this;
		}

		/** build. */
		public SkuDetailsParams a() {
			return new SkuDetailsParams(skus);
		}
	}
}
