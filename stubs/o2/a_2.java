// Stand-in for AdMob's InterstitialAd (shrunk name o2.a_2): a = load, which reports to the
// callback on the main looper (failing with MobileAds.failLoads while that is non-zero);
// b = show, which lays a blank placeholder over the activity until it is clicked (closed).
// An ad shows once.
package o2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import e2.d;
import e2.i_2;

public final class a_2 {
    private boolean shown;

    public static void a(Context context, String adUnitId, d request, b_2 callback) {
        int failure = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != 0) {
                callback.a(new i_2(failure));
            } else {
                callback.b(new a_2());
            }
        });
    }

    public void b(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        View placeholder = new View(activity);
        placeholder.setContentDescription("AdMob interstitial placeholder");
        placeholder.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
