/*
 * Holds the lesson screen's views as the caller found them. The constructor stores them without
 * lookup or check. The root is a NestedScrollView, so everything inside it, the title, both texts,
 * the image layout and the button, scrolls as one.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/** View binding of the lesson layout, built by LessonFragment from the views it looked up. */
public final class LessonBinding {
    public final NestedScrollView root;
    public final MaterialButton button;
    public final LinearLayout imageLayout;
    public final TextView title;
    public final TextView textBottom;
    public final TextView textTop;

    public LessonBinding(NestedScrollView root, MaterialButton button, LinearLayout imageLayout, TextView title, TextView textBottom, TextView textTop) {
        this.root = root;
        this.button = button;
        this.imageLayout = imageLayout;
        this.title = title;
        this.textBottom = textBottom;
        this.textTop = textTop;
    }
}
