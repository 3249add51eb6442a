// Stand-in for AdMob's RewardedAd (shrunk name ed): a = load, which reports to the callback on the
// main looper (failing with MobileAds.failLoads while that is non-zero); b = show, which lays a
// blank placeholder over the activity until it is clicked (closed) and reports the reward to the
// listener on the main looper. An ad shows once.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e2.d;
import e2.l_2;
import o2.b_2;

public final class ed {
    private boolean shown;

    public static void a(Context context, String adUnitId, d request, b_2 callback) {
        b_2.reportLoad(callback, new ed());
    }

    public void b(Activity activity, l_2 rewardListener) {
        if (shown) {
            return;
        }
        shown = true;
        b_2.cover(activity, "AdMob rewarded placeholder");
        new Handler(Looper.getMainLooper()).post(() -> rewardListener.b(new d8()));
    }
}
