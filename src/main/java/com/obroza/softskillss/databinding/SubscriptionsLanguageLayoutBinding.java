/*
 * Wraps the language dialog's layout: the radio group, its English, Russian and Ukrainian buttons,
 * and two action buttons, each found by id once. The three dialog bindings share the ids
 * dont_haste and abort_no_hasty. Where FragmentClickListener and AdsTest use them, dont_haste
 * confirms and abort_no_hasty dismisses.
 */
package com.obroza.softskillss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.obroza.softskillss.R;

/** View binding of subscriptions_language_layout, the language dialog. */
public final class SubscriptionsLanguageLayoutBinding {
    public final View root;
    public final RadioGroup languageRadioGroup;
    public final RadioButton englishRadioButton;
    public final RadioButton russianRadioButton;
    public final RadioButton ukranianRadioButton;
    public final MaterialButton abortNoHasty;
    public final MaterialButton dontHaste;

    private SubscriptionsLanguageLayoutBinding(View root) {
        this.root = root;
        this.languageRadioGroup = root.findViewById(R.id.language_radio_group);
        this.englishRadioButton = root.findViewById(R.id.english_radio_button);
        this.russianRadioButton = root.findViewById(R.id.russian_radio_button);
        this.ukranianRadioButton = root.findViewById(R.id.ukranian_radio_button);
        this.abortNoHasty = root.findViewById(R.id.abort_no_hasty);
        this.dontHaste = root.findViewById(R.id.dont_haste);
    }

    public View getRoot() {
        return root;
    }

    public static SubscriptionsLanguageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent rather than the layout's own
        // root. Then root is parent, and the lookups search all of it.
        return new SubscriptionsLanguageLayoutBinding(inflater.inflate(R.layout.subscriptions_language_layout, parent, attachToParent));
    }
}
