// Stand-in for AdMob's AdListener (shrunk name e2.a_2), the banner's listener:
// d = onAdLoaded, b = onAdFailedToLoad.
package e2;

public abstract class a_2 {
    public void d() {
    }

    public void b(i_2 error) {
    }
}
