package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e0_2;

/**
 * <h1>The implementation of the lessons viewholder. Works for both headers and "normal" views</h1>
 */
public final class LessonViewHolder extends e0_2 {

    public TextView title;
    public TextView subtitle;
    public TextView description;
    public TextView duration;
    public ImageView image;


    /**
     * <h1>The viewHolder initializes the views depending on which type of view
     * is requested</h1>
     */
    public LessonViewHolder(SkillsAdapter adapter, View view, int viewType) {
        super(view);

        // Header rows bind only title, and other rows leave title null. The same view id serves as
        // the title in headers and the subtitle in normal rows.
        if (viewType == adapter.headerViewType) {
            this.title = view.findViewById(2131362492);
        } else {
            this.subtitle = view.findViewById(2131362492);
            this.description = view.findViewById(2131362036);
            this.duration = view.findViewById(2131362029);
            this.image = view.findViewById(2131361977);
        }
    }
}
