// Stand-in for Play Billing's BillingResult: the response code only.
package com.android.billingclient.api;

public class BillingResult {
	private final int responseCode;

	BillingResult(int responseCode) {
		this.responseCode = responseCode;
	}

	/** getResponseCode. */
	public int a() {
		return responseCode;
	}
}
