/*
 * Reloads one of a MainActivity's ads when run: kind 0 calls loadAd on its rewardedAd, and every
 * other kind calls it on its maxInterstitialAd.
 */
package app.home;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.obroza.softskillss.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadRunnable implements Runnable {
    // 0 reloads the rewarded ad, any other value the interstitial ad
    public final int kind;
    public final MainActivity activity;

    /**
     * The activity is kept by reference, so run uses whichever ad objects the activity holds when
     * it runs, not when this object is built.
     */
    public AdLoadRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                MaterialToolbar materialToolbar = MainActivity.toolbar;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MaxRewardedAd maxRewardedAd = mainActivity.rewardedAd;
                // rewardedAd must be set before run; if it is null the Kotlin
                // uninitialized-property error is thrown, and the throw null after it is never
                // reached.
                if (maxRewardedAd != null) {
                    maxRewardedAd.loadAd();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MaxInterstitialAd maxInterstitialAd = mainActivity.maxInterstitialAd;
                // A null maxInterstitialAd makes this check throw NullPointerException instead of
                // loading anything.
                Intrinsics.checkNotNull(maxInterstitialAd);
                maxInterstitialAd.loadAd();
                return;
            }
        }
    }
}
