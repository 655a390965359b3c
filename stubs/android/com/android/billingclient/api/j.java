// Stand-in for Play Billing's SkuDetails under its obfuscated name (com.android.billingclient.api.j): the SKU only.
package com.android.billingclient.api;

public class j {
	private final String sku;

	j(String sku) {
		this.sku = sku;
	}

	/** getSku. */
	public String a() {
		return sku;
	}
}
