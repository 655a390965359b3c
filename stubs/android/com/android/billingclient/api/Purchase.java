// Stand-in for Play Billing's Purchase: SKU and purchase token.
package com.android.billingclient.api;

public class Purchase {
	private final String sku;
	private final String token;

	Purchase(String sku, String token) {
		this.sku = sku;
		this.token = token;
	}

	/** getSku. */
	public String d() {
		return sku;
	}

	/** getPurchaseToken. */
	public String b() {
		return token;
	}
}
