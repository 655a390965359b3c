/*
 * Activity that hosts the game: onCreate keeps the screen on, sets fields of a c config, wraps a
 * BillingManager in PowerTwo, and puts the view returned by E inside a RelativeLayout used as the
 * content view. launchBillingFlow, from a Runnable given to h.post, builds a d from the details
 * mapped to sku and passes it with this activity to billingClient.b.
 */
package ru.zenvitra.powertwo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import b.a.a.r.a.c;

import com.android.billingclient.api.d;
import com.android.billingclient.api.j;

import java.util.Map;

import ru.zenvitra.powertwo.billing.BillingManager;

public class AndroidLauncher extends b.a.a.r.a.a_2 {
	public static Context appContext;
	public RelativeLayout rootLayout;

	public void launchBillingFlow(final String sku, final com.android.billingclient.api.a_2 billingClient, final Map<String, ? extends j> skuDetails) {
		// Inside the anonymous Runnable, this would mean the Runnable, so the activity is captured
		// here for billingClient.b.
		final AndroidLauncher activity = this;
		h.post(new Runnable() {
			@Override
			public void run() {
				d.a_2 builder = d.e();
				builder.b(skuDetails.get(sku));
				d flowParams = builder.a();
				billingClient.b(activity, flowParams);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c config = new c();


		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		config.h = false;
		config.j = false;
		config.i = false;
		config.k = false;
		config.s = false;
		config.g = 2;

		rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams gameLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Assigned before BillingManager and PowerTwo are constructed, so their constructors
		// already see a non-null appContext.
		appContext = getApplicationContext();
		// Create the libGDX View
		BillingManager billingManager = new BillingManager(this);
		View gameView = E(new PowerTwo(billingManager), config);

		rootLayout.addView(gameView);

		setContentView(rootLayout);
	}
}
