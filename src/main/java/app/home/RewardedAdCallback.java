/*
 * Handles the outcome of a rewarded ad request for MainActivity. A failure retries the load on the
 * activity's existing MaxRewardedAd, which must already be set. A success calls b on the loaded ad
 * with the activity and a new BillingAndRateListener.
 */
package app.home;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.obroza.softskillss.MainActivity;
import com.google.android.gms.internal.ads.ed;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdCallback extends o2.b_2 {

    public final MainActivity activity;

    public RewardedAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // o2.b_2
    public final void a(e2.i_2 loadError) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        MaxRewardedAd maxRewardedAd = mainActivity.rewardedAd;
        // No rewarded object is created here; if rewardedAd is null, the method throws
        // UninitializedPropertyAccessException instead of retrying.
        if (maxRewardedAd != null) {
            maxRewardedAd.loadAd();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
    }

    @Override // o2.b_2
    public final void b(Object obj) {
        ed loadedAd = (ed) obj;
        // Throws NullPointerException if the callback delivers null.
        Intrinsics.checkNotNullParameter(loadedAd, "rewardedAd");
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        loadedAd.b(mainActivity, new BillingAndRateListener(mainActivity));
    }
}
