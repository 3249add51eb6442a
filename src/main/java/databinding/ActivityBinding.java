package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of fragment_age: the button, the name field and the age picker. */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final View button;
    public final View input;
    public final View picker;

    public ActivityBinding(ConstraintLayout root, View button, View input, View picker) {
        this.root = root;
        this.button = button;
        this.input = input;
        this.picker = picker;
    }
}
