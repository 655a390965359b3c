// Stand-in for Play Billing's BillingClient: connects at once, offers every SKU asked, and every purchase flow ends unpaid (user cancelled) unless a test armed completeNextPurchaseForTest().
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient extends a_2 {
	public interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	private static volatile boolean completeNextPurchase;

	private final PurchasesUpdatedListener purchasesListener;

	private BillingClient(PurchasesUpdatedListener purchasesListener) {
		this.purchasesListener = purchasesListener;
	}

	/** Test-only: the next launchBillingFlow ends in a paid purchase of its SKU instead of a cancel. */
	public static void completeNextPurchaseForTest() {
		completeNextPurchase = true;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/**
	 * Reports OK to the listener before returning, whereas the real client binds to the Play
	 * service and reports setup later.
	 */
	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		List<SkuDetails> list = new ArrayList<>();
		for (String sku : params.skus) {
			list.add(new SkuDetails(sku));
		}
		listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.token);
	}

	/**
	 * Calls onPurchasesUpdated before returning, whereas the real flow shows Play's purchase
	 * screen and delivers the result later.
	 */
	@Override
	public BillingResult b(Activity activity, d params) {
		boolean pay = completeNextPurchase && params.details != null;
		completeNextPurchase = false;
		if (pay) {
			String sku = params.details.a();
			purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
					Collections.singletonList(new Purchase(sku, "test-token-" + sku)));
			return new BillingResult(BillingResponseCode.OK);
		}
		purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		return new BillingResult(BillingResponseCode.OK);
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		/** enablePendingPurchases. */
		public Builder b() {
			return this;
		}

		/** build. */
		public BillingClient a() {
			return new BillingClient(listener);
		}
	}
}
