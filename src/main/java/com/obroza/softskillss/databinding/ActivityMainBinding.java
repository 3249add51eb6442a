/*
 * Inflates activity_main with no parent and finds the content layout, the fragment container and
 * the drawer slider once, at construction. AdsTest reads content as the banner's parent and reads
 * the container's bottom margin.
 */
package com.obroza.softskillss.databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import com.obroza.softskillss.R;

/** View binding of activity_main: the drawer, its content layout and the slider. */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final ConstraintLayout content;
    public final FragmentContainerView fragmentContainerView;
    public final MaterialDrawerSliderView slider;

    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        this.content = root.findViewById(R.id.content);
        this.fragmentContainerView = root.findViewById(R.id.fragmentContainerView);
        this.slider = root.findViewById(R.id.slider);
    }

    public DrawerLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast holds only while activity_main's top element is a DrawerLayout. With a null
        // parent, the layout_ attributes on that root are not applied.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
