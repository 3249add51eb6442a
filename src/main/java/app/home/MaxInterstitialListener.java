package app.home;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.obroza.softskillss.MainActivity;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

/**
 * Listener of the AppLovin MAX interstitial (InterstitialAdCallback's fallback). A failed load is
 * retried with exponential back-off, by the same rule as MainActivity.onAdLoadFailed: failures 1,
 * 2, 3… wait 2, 4, 8… seconds, at most 64 s. A load resets the back-off; a hidden ad, or one that
 * failed to display, is replaced by a new load.
 */
public final class MaxInterstitialListener implements MaxAdListener {
    /** Retry count of the back-off. */
    public final Ref.DoubleRef retry;
    public final MainActivity activity;

    public MaxInterstitialListener(Ref.DoubleRef retry, MainActivity activity) {
        this.retry = retry;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retry.element = 0.0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6.0, ++retry.element)));
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadRunnable(activity, 1), delay);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        new AdLoadRunnable(activity, 1).run();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        new AdLoadRunnable(activity, 1).run();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
