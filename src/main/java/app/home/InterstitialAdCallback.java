/*
 * Handles the result of the interstitial request for MainActivity and keeps a loaded ad in the
 * activity's interstitial field. On failure it clears that field. For any error code other than 3,
 * it also creates a MaxInterstitialAd, stores it on the activity and starts loading it.
 */
package app.home;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class InterstitialAdCallback extends o2.b_2 {

    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // o2.b_2
    public final void a(e2.i_2 loadError) {
        MainActivity mainActivity = this.activity;
        // Cleared on every failure, including code 3, so no earlier ad stays in the field.
        mainActivity.interstitial = null;
        // Code 3 means no ad was available, any other failure falls back to AppLovin
        if (loadError.c != 3) {
            // A new DoubleRef is created for each fallback load and is shared only with that
            // load's listener.
            Ref.DoubleRef listenerRef = new Ref.DoubleRef();
            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(mainActivity.getString(R.string.INTERSTITIAL_AD), mainActivity);
            // The ad is stored on the activity before its listener is set and loadAd is called.
            mainActivity.maxInterstitialAd = maxInterstitialAd;
            maxInterstitialAd.setListener(new MaxInterstitialListener(listenerRef, mainActivity));
            MaxInterstitialAd maxInterstitialAd2 = mainActivity.maxInterstitialAd;
            Intrinsics.checkNotNull(maxInterstitialAd2);
            maxInterstitialAd2.loadAd();
        }
    }

    @Override // o2.b_2
    public final void b(Object obj) {
        o2.a_2 loadedAd = (o2.a_2) obj;
        Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
        // A later successful load overwrites any ad already stored.
        this.activity.interstitial = loadedAd;
    }
}
