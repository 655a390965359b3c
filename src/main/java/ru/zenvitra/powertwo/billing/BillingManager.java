/*
 * Sells one in-app product, "thanks_for_author", through the Play Billing client and stores a
 * finished purchase in local preferences. The constructor builds the client with a purchase
 * listener and starts the connection. Only a successful setup starts the details query that fills
 * skuDetails. A touch reported through onActorTouched hands the product id, the client and that
 * map to the launcher, which starts the purchase. Purchase updates for the product are then
 * consumed, and only a successful consume writes the donation flags and turns premium on.
 */
package ru.zenvitra.powertwo.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.zenvitra.powertwo.AndroidLauncher;
import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.events.Listener;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.screen.IntroScreen2;

public class BillingManager implements Listener
{
    /**
     * Filled only by querySkuDetails after a successful setup, and empty until that async reply
     * arrives, so an early touch passes an empty map to the launcher.
     */
    private Map<String, SkuDetails> skuDetails = new HashMap<>();
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchaseListener;
    private AndroidLauncher launcher;
    private Context context;
    private String productId = "thanks_for_author";
    int responseCode;

    public BillingManager(AndroidLauncher launcher) {
        this.launcher = launcher;
        context = AndroidLauncher.appContext;

        SharedPreferences prefs = launcher.getSharedPreferences("POWER_TWO", Context.MODE_PRIVATE );

        boolean donated = prefs.getBoolean("donate", false);

        // Updates whose result is not OK, or that carry a null list, are dropped. Of the rest,
        // only purchases whose d() equals productId reach handlePurchase, so other products are
        // ignored.
        purchaseListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
            {
                if (billingResult.a() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.d().equals(productId)) {
                            handlePurchase(purchase);
                        }
                    }
                }
            }
        };

        BillingClient.Builder b = BillingClient.newBuilder( context );

        // The listener goes onto the builder before the client is built, so every purchase update
        // from this client passes through the filter above.
        b.setListener( purchaseListener );

        b.b();

        billingClient = b.a();

        billingClient.startConnection( new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected()
            {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                responseCode = billingResult.a();
                // If setup fails, skuDetails stays empty, and nothing here tries again.
                if (billingResult.a() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
        });
    }

    /**
     * Consumes the purchase asynchronously, and consuming an in-app product lets it be bought
     * again. The flags and premium are set only when the consume returns OK, so a failed consume
     * changes nothing stored.
     */
    private void handlePurchase(Purchase purchase)
    {
        ConsumeParams.Builder consumeParams = ConsumeParams.b();
        consumeParams.b(purchase.b());
        ConsumeParams consumeParams1 = consumeParams.a();

        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.a() == BillingClient.BillingResponseCode.OK) {
                    markDonated();
                    GameSettings.setPremium(true);
                }
            }
        };

        billingClient.consumeAsync(consumeParams1, consumeListener);
    }

    private void querySkuDetails()
    {
        // Asks for the details of the single productId as an "inapp" product. Each returned entry
        // is stored under its a() key, so a repeated reply replaces the earlier entries rather
        // than adding to them.
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.c();
        List<String> skusList = new ArrayList<>();

        skusList.add(productId);

        skuDetailsParamsBuilder.setSkusList(skusList);
        skuDetailsParamsBuilder.setType("inapp");

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.a(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
            {
                if (billingResult.a() == BillingClient.BillingResponseCode.OK) {
                    for (SkuDetails details : skuDetailsList) {
                        skuDetails.put(details.a(), details);
                    }
                }
            }
        });
    }

    /**
     * Sets both "donate" and "kupleno" to true in the same "POWER_TWO" preferences the constructor
     * reads. commit writes synchronously, unlike apply.
     */
    private void markDonated()
    {
        SharedPreferences mPrefs = launcher.getSharedPreferences("POWER_TWO", Context.MODE_PRIVATE );
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("donate", true);
        mEditor.putBoolean("kupleno", true);
        mEditor.commit();
    }

    /**
     * Passes the map as it stands, so the launcher sees whatever the details query has stored so
     * far.
     */
    @Override
    public void onActorTouched(IntroScreen2 introScreen)
    {
        launcher.launchBillingFlow(productId, billingClient, skuDetails);
    }

    @Override
    public void onGameUpdated(PowerTwo game) {
    }
}
