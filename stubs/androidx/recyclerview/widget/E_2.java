// Stand-in for the shrunk RecyclerView.Adapter that the app's adapter extends, over the shrunk
// view holder e0_2; it hands on to the real androidx RecyclerView.Adapter.
package androidx.recyclerview.widget;

public abstract class E_2 extends RecyclerView.Adapter<e0_2> {
}
