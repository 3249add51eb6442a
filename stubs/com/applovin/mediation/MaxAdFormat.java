// Stand-in for AppLovin MAX's MaxAdFormat: only BANNER and its adaptive size, whose height (dp) is
// 50 on screens narrower than 728 dp and 90 on wider ones.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    private MaxAdFormat() {
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AppLovinSdkUtils.Size(metrics.widthPixels / metrics.density >= 728 ? 90 : 50);
    }
}
