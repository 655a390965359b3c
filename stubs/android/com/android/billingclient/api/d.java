// Stand-in for Play Billing's BillingFlowParams (obfuscated com.android.billingclient.api.d): carries the SkuDetails to buy.
package com.android.billingclient.api;

public class d {
	final j details;

	private d(j details) {
		this.details = details;
	}

	/** newBuilder. */
	public static a_2 e() {
		return new a_2();
	}

	public static class a_2 {
		private j details;

		/** setSkuDetails. */
		public a_2 b(j details) {
			this.details = details;
			return this;
		}

		/** build. */
		public d a() {
			return new d(details);
		}
	}
}
