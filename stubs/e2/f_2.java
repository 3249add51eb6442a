// Stand-in for AdMob's AdView (shrunk name e2.f_2), the banner view; everything is in e2.h.
package e2;

import android.content.Context;

public final class f_2 extends h {
    public f_2(Context context) {
        super(context);
    }
}
