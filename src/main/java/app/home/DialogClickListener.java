/*
 * Handles the confirm button of the theme and ad-free dialogs. The constructor that was used
 * decides the branch: the theme one leaves holder null, the ad-free one leaves themeBinding null,
 * and onClick tests only themeBinding. The ad-free branch starts a billing flow for
 * activity.premiumProductId only when the first option is checked and its details sit in
 * activity.productDetailsMap. In every other case it falls through to the rewarded ad.
 */
package app.home;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.obroza.softskillss.databinding.SubscriptionsLayoutBinding;

import java.util.Collections;

import app.holders.LanguageDialogHolder;

/**
 * Confirm button of two drawer dialogs. The theme dialog applies the checked night mode. The
 * ad-free dialog starts the purchase of the no-ads product when its first option is checked, else
 * a rewarded ad that grants a day without ads.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SubscriptionsLayoutBinding themeBinding;
    public final LanguageDialogHolder holder;
    public final AlertDialog dialog;
    public final MainActivity activity;

    public DialogClickListener(SubscriptionsLayoutBinding themeBinding, AlertDialog dialog, MainActivity activity) {
        this.themeBinding = themeBinding;
        this.holder = null;
        this.dialog = dialog;
        this.activity = activity;
    }

    public DialogClickListener(LanguageDialogHolder holder, MainActivity activity, AlertDialog dialog) {
        this.themeBinding = null;
        this.holder = holder;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before any branch, so the dialog closes even when no option is checked or the
        // purchase path returns early.
        dialog.dismiss();
        if (themeBinding != null) {
            if (themeBinding.buttonLight.isChecked()) {
                activity.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (themeBinding.buttonDark.isChecked()) {
                activity.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (themeBinding.buttonSystem.isChecked()) {
                activity.setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
            // If none of the three buttons is checked, the night mode stays as it was.
            return;
        }
        RadioButton purchaseOption = holder.getLanguageTextView();
        ProductDetails product = activity.productDetailsMap.get(activity.premiumProductId);
        // A checked option whose product details are not loaded does not stop the click. It goes
        // on to the rewarded ad, as an unchecked or absent option does.
        if (purchaseOption != null && purchaseOption.isChecked() && product != null) {
            BillingFlowParams.ProductDetailsParams productParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build();
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productParams))
                    .build();
            // launchBillingFlow needs an Activity. The purchase itself is reported later through
            // the purchases-updated listener, not by this call.
            activity.billingClient.launchBillingFlow(activity, params);
            return;
        }
        // The MAX rewarded ad is the fallback that RewardedAdCallback loads when AdMob fails.
        MaxRewardedAd maxRewardedAd = MaxRewardedAd.getInstance(activity.getString(R.string.REWARDED_AD), activity);
        maxRewardedAd.setListener(activity);
        // Stored on the activity, with the activity as its listener, before the other load starts,
        // so the fallback can reach this instance.
        activity.rewardedAd = maxRewardedAd;
        com.google.android.gms.internal.ads.ed.a(activity, activity.getString(R.string.REWARDED),
                new e2.d.Builder().build(), new RewardedAdCallback(activity));
    }
}
