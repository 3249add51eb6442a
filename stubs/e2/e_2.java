// Stand-in for AdMob's AdSize (shrunk name e2.e_2): a width and height in dp. b = height in
// pixels; getCurrentOrientationAnchoredAdaptiveBannerAdSize = the anchored adaptive banner size.
package e2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class e_2 {
    /** The standard 320 × 50 banner, used when the screen size is unknown. */
    public static final e_2 k = new e_2(320, 50);

    private final int width;
    private final int height;
    /** Set on anchored adaptive sizes. */
    private boolean d;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /** mainActivity is any context of the app; widthDp is the banner width in dp. */
    public static e_2 getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context mainActivity, int widthDp) {
        Context applicationContext = mainActivity.getApplicationContext() != null ? mainActivity.getApplicationContext() : mainActivity;
        Resources resources = applicationContext.getResources();
        DisplayMetrics screenMetrics;
        // Screen height in dp. It is -1 when resources, display metrics or configuration are
        // unavailable, and -1 selects a preset size instead of a computed one.
        int round = (resources == null || (screenMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null) ? -1 : Math.round(screenMetrics.heightPixels / screenMetrics.density);
        // Banner height scaled to the screen width, capped by 15% of the screen height and at least 50
        e2.e_2 adSize = round == -1 ? e2.e_2.k : new e2.e_2(widthDp, Math.max(Math.min(widthDp > 655 ? Math.round((widthDp / 728.0f) * 90.0f) : widthDp > 632 ? 81 : widthDp > 526 ? Math.round((widthDp / 468.0f) * 60.0f) : widthDp > 432 ? 68 : Math.round((widthDp / 320.0f) * 50.0f), Math.min(Math.round(round * 0.15f), 90)), 50));
        adSize.d = true;
        return adSize;
    }
}
