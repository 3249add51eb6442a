/*
 * Receives several Google Play and Firebase callbacks for one MainActivity and writes their
 * results back into that activity's fields. Product details responses fill productDetailsMap and
 * set productsLoaded. Restored or updated purchases turn on premium through activatePremium when a
 * purchase's first product matches premiumProductId, and otherwise store an empty string under
 * numbersKey in mSettings. Updated purchases are also acknowledged and kept in purchasesList. The
 * b callback grants a reward, and completion of a task logs a rate_app_dialog analytics event.
 */
package app.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.obroza.softskillss.MainActivity;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BillingAndRateListener implements OnCompleteListener<Void>, e2.l_2, PurchasesUpdatedListener, ProductDetailsResponseListener {
    /**
     * Every callback reads and writes state on this activity, so its billingClient and mSettings
     * must be set before purchase callbacks arrive.
     */
    public final MainActivity activity;

    public BillingAndRateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void b(d8 status) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Grants the reward whatever the status says.
        mainActivity.grantReward();
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is BillingResponseCode.OK; any other code only clears productsLoaded and
        // leaves productDetailsMap as it was.
        if (billingResult.getResponseCode() == 0) {
            mainActivity.productsLoaded = true;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                String productId = productDetails.getProductId();
                // Entries are keyed by product id, so a repeated response refreshes the stored
                // details for the same id.
                mainActivity.productDetailsMap.put(productId, productDetails);
            }
            // The purchase option needs the no_ads_app details: an answer without them offers none.
            mainActivity.productsLoaded = mainActivity.productDetailsMap.containsKey(mainActivity.premiumProductId);
            return;
        }
        mainActivity.productsLoaded = false;
    }

    /**
     * Not one of the listener methods: it repeats the premium check of onPurchasesUpdated without
     * acknowledging anything or storing the list, and a non-OK response changes nothing.
     */
    public void onPurchasesRestored(BillingResult billingResult, List purchaseList) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
        if (billingResult.getResponseCode() == 0) {
            Iterator it = purchaseList.iterator();
            int found = 0;
            while (it.hasNext()) {
                // Only the first product id of each purchase is compared, so a purchase whose
                // matching product is not first does not count; activatePremium runs once for each
                // matching purchase.
                String subId = (String) ((Purchase) it.next()).getProducts().get(0);
                if (TextUtils.equals(mainActivity.premiumProductId, subId)) {
                    mainActivity.activatePremium();
                    found = 1;
                }
            }
            // An empty list, or one with no match, blanks the value under numbersKey; apply writes
            // it to disk in the background.
            if (found == 0) {
                SharedPreferences sharedPreferences = mainActivity.mSettings;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettings");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(mainActivity.numbersKey, "");
                editor.apply();
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // A non-OK code or a null list skips everything, including onPurchasesReceived; with an OK
        // code onPurchasesReceived runs before any acknowledgment.
        if (billingResult.getResponseCode() == 0 && list != null) {
            mainActivity.onPurchasesReceived();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNull(purchase);
                // Acknowledge purchases that are neither pending nor acknowledged yet
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                    // The token falls back to purchaseToken and then to an empty string.
                    String token = purchase.getPurchaseToken();
                    BillingClient billingClient = mainActivity.billingClient;
                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // A null token throws IllegalArgumentException out of this callback, so the
                    // remaining purchases are not processed.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    // The acknowledgment result is ignored, so a failed acknowledgment is not
                    // retried here.
                    billingClient.acknowledgePurchase(params, result -> { });
                }
            }
            // The list must be stored before the loop, because the loop reads each purchase back
            // through purchasesList by index.
            mainActivity.purchasesList = list;
            int size = list.size();
            int found = 0;
            // Example: with two purchases whose first products are another id and
            // premiumProductId, activatePremium runs once, found becomes 1 and numbersKey is left
            // untouched.
            for (int index = 0; index < size; index++) {
                List purchases = mainActivity.purchasesList;
                if (purchases != null) {
                    String str = (String) ((Purchase) purchases.get(index)).getProducts().get(0);
                    if (TextUtils.equals(mainActivity.premiumProductId, str.toString())) {
                        mainActivity.activatePremium();
                        found = 1;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("purchasesList");
                    throw null;
                }
            }
            if (found == 0) {
                SharedPreferences sharedPreferences = mainActivity.mSettings;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettings");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(mainActivity.numbersKey, "");
                editor.apply();
            }
        }
    }

    /**
     * The task's outcome is never checked, so the event is logged whether the task succeeded or
     * failed.
     */
    @Override
    public void onComplete(Task task) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.activity);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "rate_app_dialog");
        bundle.putString("content_type", "app");
        analytics.logEvent("rate_app_dialog", bundle);
    }
}
