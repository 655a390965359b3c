// Stand-in for Play Billing's ConsumeParams: the purchase token.
package com.android.billingclient.api;

public class ConsumeParams {
	final String token;

	private ConsumeParams(String token) {
		this.token = token;
	}

	/** newBuilder. */
	public static Builder b() {
		return new Builder();
	}

	public static class Builder {
		private String token;

		/** setPurchaseToken. */
		public Builder b(String token) {
			this.token = token;
			return this;
		}

		/** build. */
		public ConsumeParams a() {
			return new ConsumeParams(token);
		}
	}
}
