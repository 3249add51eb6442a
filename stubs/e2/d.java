// Stand-in for AdMob's AdRequest (shrunk name e2.d): an empty request, built as
// new e2.d.Builder().build().
package e2;

public final class d {
    public static final class Builder {
        public d build() {
            return new d();
        }
    }
}
