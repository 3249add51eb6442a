// Part of the AppLovin MAX stand-in (no MAX class): the shared body of MaxInterstitialAd and
// MaxRewardedAd. A load reports to the listener on the main looper and fails while
// AppLovinSdk.failLoads is true. showAd shows a loaded ad once: a blank placeholder over the
// activity, reported as displayed; clicking it closes it, reported as hidden. Showing an ad that
// is not ready reports a display failure.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    private final String adUnitId;
    private final Activity activity;
    MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    /** Called after onAdDisplayed; the rewarded ad reports its reward here. */
    void displayed(MaxAd ad) {
    }

    public void loadAd() {
        boolean fail = AppLovinSdk.failLoads;
        post(() -> {
            ready = !fail;
            if (listener == null) return;
            if (fail) {
                listener.onAdLoadFailed(adUnitId, new MaxError());
            } else {
                listener.onAdLoaded(new MaxAd());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = new MaxAd();
        if (!ready) {
            post(() -> {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError());
            });
            return;
        }
        ready = false;
        View placeholder = new View(activity);
        placeholder.setContentDescription("MAX placeholder " + adUnitId);
        placeholder.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            if (listener != null) listener.onAdHidden(ad);
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            if (listener == null) return;
            listener.onAdDisplayed(ad);
            displayed(ad);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
