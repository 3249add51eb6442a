// Stands in for the shrunk base class of app.home.SpanSizeLookup: a grid span size lookup made
// for a grid of spanCount columns.
package L2;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class BaseSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    protected BaseSpanLookup(int spanCount) {
        this.spanCount = spanCount;
    }
}
