// Stand-in for the shrunk copy of androidx ContextCompat (E.c_2) under the name the app's code
// calls: a = getColor.
package E;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class c_2 {
    public static int a(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
