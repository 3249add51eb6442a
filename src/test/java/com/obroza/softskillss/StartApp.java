/*
 * Prints the visible views of the fragment container depth-first, one line each, all at the same
 * indent because print never deepens it.
 */
package com.obroza.softskillss;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The host's part: launches MainActivity as Android would and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("First screen of " + activity.getString(R.string.app_name) + ":");
        print(activity.findViewById(R.id.fragmentContainerView), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextInputLayout and NumberPicker are view groups, so they must be tested before the
        // ViewGroup branch. Each prints one line and returns, which leaves its inner edit text
        // unprinted.
        if (view instanceof TextInputLayout) {
            System.out.println(indent + "text field: " + ((TextInputLayout) view).getHint());
            return;
        }
        if (view instanceof NumberPicker) {
            System.out.println(indent + "number picker: " + ((NumberPicker) view).getValue());
            return;
        }
        // Buttons are TextViews too, so the class name is what tells a MaterialButton apart from a
        // plain label.
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            return;
        }
        // Any other view that is not a group, such as an image, prints nothing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
