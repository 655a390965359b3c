// Stand-in for Play Billing's BillingClient under its obfuscated name (com.android.billingclient.api.a_2): launchBillingFlow only.
package com.android.billingclient.api;

import android.app.Activity;

public abstract class a_2 {
	/** launchBillingFlow. */
	public abstract BillingResult b(Activity activity, d params);
}
