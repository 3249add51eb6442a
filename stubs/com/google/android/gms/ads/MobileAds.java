// Stand-in for AdMob's MobileAds: initialize reports completion on the main looper. failLoads is
// the stand-in's test switch: while it is non-zero, every AdMob load (banner, interstitial,
// rewarded) fails with that error code (3 = no fill); 0, the default, lets loads succeed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static int failLoads = 0;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
