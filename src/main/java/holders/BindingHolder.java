package holders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of a layout with one content view, such as fragment_lesson_2 and its day list. */
public final class BindingHolder {
    public final ConstraintLayout root;
    public final int layoutKind;
    public final View content;

    public BindingHolder(ConstraintLayout root, int layoutKind, View content) {
        this.root = root;
        this.layoutKind = layoutKind;
        this.content = content;
    }
}
