/*
 * Tells a GridLayoutManager how many spans each SkillsAdapter row takes, based on the view type
 * the adapter assigns.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SkillsAdapter adapter;

    public SpanSizeLookup(SkillsAdapter adapter) {
        this.adapter = adapter;
    }

    // Header rows span both columns, all other rows take one
    @Override
    public final int getSpanSize(int position) {
        SkillsAdapter adapterReference = this.adapter;
        // Only position 0 has the header type, so every other row returns 1.
        if (adapterReference.getItemViewType(position) == adapterReference.headerViewType) {
            return 2;
        }
        return 1;
    }
}
