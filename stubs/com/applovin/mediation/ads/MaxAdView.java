// Stand-in for AppLovin MAX's MaxAdView, the banner view: a FrameLayout that, when loaded, shows a
// blank placeholder view and reports to its listener on the main looper. While
// AppLovinSdk.failLoads is true a load fails, reported after one second (a network timeout), as the
// app's banner listener reloads at once on failure.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no variants, so extra parameters change nothing. */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (AppLovinSdk.failLoads) {
            handler.postDelayed(() -> {
                if (!destroyed && listener != null) listener.onAdLoadFailed(adUnitId, new MaxError());
            }, 1000);
            return;
        }
        handler.post(() -> {
            if (destroyed) return;
            removeAllViews();
            View placeholder = new View(getContext());
            placeholder.setContentDescription("MAX banner placeholder " + adUnitId);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdLoaded(new MaxAd());
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
