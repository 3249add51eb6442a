// Stand-in for AdMob's LoadAdError (shrunk name e2.i_2): only the error code, field c (3 = no fill).
package e2;

public final class i_2 {
    public final int c;

    public i_2(int code) {
        this.c = code;
    }
}
