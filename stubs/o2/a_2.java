// Stand-in for AdMob's InterstitialAd (shrunk name o2.a_2): a = load, which reports to the
// callback on the main looper (failing with MobileAds.failLoads while that is non-zero);
// b = show, which lays a blank placeholder over the activity until it is clicked (closed).
// An ad shows once.
package o2;

import android.app.Activity;
import android.content.Context;

import e2.d;

public final class a_2 {
    private boolean shown;

    public static void a(Context context, String adUnitId, d request, b_2 callback) {
        b_2.reportLoad(callback, new a_2());
    }

    public void b(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        b_2.cover(activity, "AdMob interstitial placeholder");
    }
}
