// Stand-in for AdMob's AdLoadCallback (shrunk name o2.b_2), the load callback of full-screen ads:
// a = onAdFailedToLoad, b = onAdLoaded (with the loaded ad).
package o2;

import e2.i_2;

public abstract class b_2 {
    public void a(i_2 error) {
    }

    public void b(Object ad) {
    }
}
