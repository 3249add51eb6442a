/*
 * Holds the skill detail screen's root and four views, each passed in already found. The
 * constructor only stores them, with no lookup and no null check.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of the skill detail layout. */
public final class SkillDetailBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final TextView description;
    public final TextView title;
    public final ImageView image;

    public SkillDetailBinding(ConstraintLayout root, MaterialButton button, TextView description, TextView title, ImageView image) {
        this.root = root;
        this.button = button;
        this.description = description;
        this.title = title;
        this.image = image;
    }
}
