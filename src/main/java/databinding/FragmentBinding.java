/*
 * Inflates the skill list layout and finds its RecyclerView once. The caller decides whether the
 * result is attached to parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obroza.softskillss.R;

/** View binding of the skill list layout "fragment". */
public final class FragmentBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private FragmentBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the returned view is parent, and recyclerView is then looked
        // up anywhere inside parent.
        return new FragmentBinding(inflater.inflate(R.layout.fragment, parent, attachToParent));
    }
}
