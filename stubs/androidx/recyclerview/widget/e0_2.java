// Stand-in for the shrunk RecyclerView.ViewHolder that the app's view holders extend; it hands on
// to the real androidx RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class e0_2 extends RecyclerView.ViewHolder {
    public e0_2(View itemView) {
        super(itemView);
    }
}
