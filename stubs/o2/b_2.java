// Stand-in for AdMob's AdLoadCallback (shrunk name o2.b_2), the load callback of full-screen ads:
// a = onAdFailedToLoad, b = onAdLoaded (with the loaded ad). Its static members hold what the
// stand-in's interstitial and rewarded ads share: reporting a load, and covering the activity.
package o2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import e2.i_2;

public abstract class b_2 {
    public void a(i_2 error) {
    }

    public void b(Object ad) {
    }

    /** Reports the load of ad to callback on the main looper; it fails with MobileAds.failLoads while that is non-zero. */
    public static void reportLoad(b_2 callback, Object ad) {
        int failure = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != 0) {
                callback.a(new i_2(failure));
            } else {
                callback.b(ad);
            }
        });
    }

    /** Lays a blank placeholder over the activity until it is clicked (closed). */
    public static void cover(Activity activity, String description) {
        View placeholder = new View(activity);
        placeholder.setContentDescription(description);
        placeholder.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
