package app.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.obroza.softskillss.MainActivity;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes billing, ad-status and rate-dialog callbacks to MainActivity.
 */
public final class BillingAndRateListener implements OnCompleteListener, e2.l_2 {
    public final MainActivity activity;

    public BillingAndRateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void b(d8 status) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Loads ads whatever the status says.
        mainActivity.loadAds();
    }

    public void onProductDetailsResponse(l4.a_2 billingResult, ArrayList arrayList) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Code 0 counts as success. Any other code only clears productsLoaded, and existing map
        // entries are kept.
        if (billingResult.b == 0) {
            mainActivity.productsLoaded = true;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                n1.d productDetails = (n1.d) it.next();
                String productId = productDetails.c;
                // A later entry with the same product id replaces an earlier one.
                mainActivity.productDetailsMap.put(productId, productDetails);
            }
            return;
        }
        mainActivity.productsLoaded = false;
    }

    public void onPurchasesRestored(l4.a_2 billingResult, List purchaseList) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
        // On a failure code nothing changes, and the stored premium value is kept.
        if (billingResult.b == 0) {
            Iterator it = purchaseList.iterator();
            int found = 0;
            while (it.hasNext()) {
                // Only the first product id of each purchase is compared.
                String subId = (String) ((Purchase) it.next()).a().get(0);
                if (TextUtils.equals(mainActivity.premiumProductId, subId)) {
                    mainActivity.activatePremium();
                    found = 1;
                }
            }
            if (found == 0) {
                SharedPreferences sharedPreferences = mainActivity.mSettings;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettings");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Premium is cleared by writing an empty string, not by removing the key.
                editor.putString(mainActivity.premiumPrefKey, "");
                editor.apply();
            }
        }
    }

    public void onPurchasesUpdated(l4.a_2 billingResult, List list) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.b == 0 && list != null) {
            mainActivity.onPurchasesReceived();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNull(purchase);
                JSONObject json = purchase.c;
                // Acknowledge purchases that are neither pending nor acknowledged yet
                if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
                    // Falls back to purchaseToken and then to an empty string, which the isEmpty
                    // check below reports.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    n1.a_2 billingClient = mainActivity.billingClient;
                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    G3.j_2 params = new G3.j_2();
                    params.b = token;
                    B4.h listener = new B4.h(8);
                    // Each failure is reported to the client and the listener, then the loop moves
                    // on to the next purchase instead of stopping.
                    if (!billingClient.a()) {
                        l4.a_2 result = n1.j_2.j;
                        billingClient.f(n1.h.a(2, 3, result));
                        B4.h.e(result);
                        continue;
                    }
                    if (TextUtils.isEmpty(params.b)) {
                        com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                "Please provide a valid purchase token.");
                        l4.a_2 result = n1.j_2.g;
                        billingClient.f(n1.h.a(26, 3, result));
                        B4.h.e(result);
                        continue;
                    }
                    if (!billingClient.l) {
                        l4.a_2 result = n1.j_2.b;
                        billingClient.f(n1.h.a(27, 3, result));
                        B4.h.e(result);
                        continue;
                    }
                    // 30000 ms gives a 30 s timeout. A null return is reported with the result
                    // from d().
                    if (billingClient.e(new S2.i_2(billingClient, params, listener, 5), 30000L, new m2.C_2(billingClient, 2, listener), billingClient.b()) == null) {
                        l4.a_2 result = billingClient.d();
                        billingClient.f(n1.h.a(25, 3, result));
                        B4.h.e(result);
                    }
                }
            }
            // Purchases without a pending or acknowledged state are still counted below.
            mainActivity.purchasesList = list;
            int size = list.size();
            int found = 0;
            // activatePremium runs once for every matching purchase, so it can run more than once.
            for (int index = 0; index < size; index++) {
                List purchases = mainActivity.purchasesList;
                if (purchases != null) {
                    String str = (String) ((Purchase) purchases.get(index)).a().get(0);
                    if (TextUtils.equals(mainActivity.premiumProductId, str.toString())) {
                        mainActivity.activatePremium();
                        found = 1;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("purchasesList");
                    throw null;
                }
            }
            // Premium is cleared only when no purchase in the list matches.
            if (found == 0) {
                SharedPreferences sharedPreferences = mainActivity.mSettings;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettings");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(mainActivity.premiumPrefKey, "");
                editor.apply();
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // Logs the dialog event whether or not the task succeeded.
        FirebaseAnalytics analytics = Z3.a_2.a();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "rate_app_dialog");
        bundle.putString("content_type", "app");
        h0_2 measurement = analytics.a;
        measurement.getClass();
        measurement.f(new q0_2(measurement, null, "rate_app_dialog", bundle, false));
    }
}
