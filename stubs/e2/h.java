// Stand-in for AdMob's BaseAdView (shrunk name e2.h): a FrameLayout that, when loaded, shows a
// blank placeholder view and reports to its AdListener on the main looper; a load fails with
// MobileAds.failLoads while that is non-zero. b = loadAd, a = destroy.
package e2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class h extends FrameLayout {
    private String adUnitId;
    private e_2 adSize;
    private a_2 adListener;
    private boolean destroyed;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public e_2 getAdSize() {
        return adSize;
    }

    public void setAdListener(a_2 listener) {
        this.adListener = listener;
    }

    public void b(d request) {
        int failure = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (failure != 0) {
                if (adListener != null) adListener.b(new i_2(failure));
                return;
            }
            removeAllViews();
            View placeholder = new View(getContext());
            placeholder.setContentDescription("AdMob banner placeholder " + adUnitId);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adListener != null) adListener.d();
        });
    }

    public void a() {
        destroyed = true;
        removeAllViews();
    }
}
