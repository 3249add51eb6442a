/*
 * Holds the views of one SkillsAdapter kind 0 row: header rows fill titleView and iconView, other
 * rows fill labelView and badgeView, and the other pair stays null.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e0_2;

import com.obroza.softskillss.R;

public final class ItemViewHolder extends e0_2 {
    public ImageView badgeView;
    public TextView labelView;
    public ImageView iconView;
    public TextView titleView;

    public ItemViewHolder(SkillsAdapter adapter, View itemView, int viewType) {
        super(itemView);
        // Only a viewType equal to the adapter's headerViewType (1) gets the header views.
        if (viewType == adapter.headerViewType) {
            this.titleView = (TextView) itemView.findViewById(R.id.toolbar_text);
            this.iconView = (ImageView) itemView.findViewById(R.id.image_toolbar);
        } else {
            this.labelView = (TextView) itemView.findViewById(R.id.spinner_text);
            this.badgeView = (ImageView) itemView.findViewById(R.id.card_image_view);
        }
    }
}
