/*
 * Wraps the theme dialog's layout, finding its three mode buttons and two action buttons by id
 * once. On confirm, DialogClickListener tests buttonLight, buttonDark and buttonSystem in that
 * order and applies the first checked one as night mode NO, YES or FOLLOW_SYSTEM.
 */
package com.obroza.softskillss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.material.button.MaterialButton;
import com.obroza.softskillss.R;

/** View binding of subscriptions_layout, the theme dialog. */
public final class SubscriptionsLayoutBinding {
    public final View root;
    public final RadioButton buttonLight;
    public final RadioButton buttonDark;
    public final RadioButton buttonSystem;
    public final MaterialButton abortNoHasty;
    public final MaterialButton dontHaste;

    private SubscriptionsLayoutBinding(View root) {
        this.root = root;
        this.buttonLight = root.findViewById(R.id.button_light);
        this.buttonDark = root.findViewById(R.id.button_dark);
        this.buttonSystem = root.findViewById(R.id.button_system);
        this.abortNoHasty = root.findViewById(R.id.abort_no_hasty);
        this.dontHaste = root.findViewById(R.id.dont_haste);
    }

    public View getRoot() {
        return root;
    }

    public static SubscriptionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // For a dialog's custom view, pass no parent and false. The dialog builder then supplies
        // the window that holds the view.
        return new SubscriptionsLayoutBinding(inflater.inflate(R.layout.subscriptions_layout, parent, attachToParent));
    }
}
