// Stand-in for Play Billing's SkuDetails (obfuscated name j holds the SKU).
package com.android.billingclient.api;

public class SkuDetails extends j {
	/**
	 * Takes the SKU itself, where Play Billing's SkuDetails constructor parses a JSON string.
	 */
	SkuDetails(String sku) {
		super(sku);
	}
}
