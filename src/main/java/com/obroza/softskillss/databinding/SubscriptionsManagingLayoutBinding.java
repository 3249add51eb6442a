/*
 * Wraps the ad-free dialog's layout, finding its two radio buttons and two action buttons by id
 * once.
 */
package com.obroza.softskillss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.material.button.MaterialButton;
import com.obroza.softskillss.R;

/** View binding of subscriptions_managing_layout, the ad-free dialog. */
public final class SubscriptionsManagingLayoutBinding {
    public final View root;
    /**
     * AdsTest treats this as the purchase option. It expects it GONE while no product details are
     * loaded and VISIBLE once MainActivity.productsLoaded is true.
     */
    public final RadioButton radioButtonSystemDefault;
    public final RadioButton languageRadiobtnEnglish;
    public final MaterialButton abortNoHasty;
    /**
     * In AdsTest, clicking this button with the purchase option hidden starts the rewarded ad and
     * ends in a day without ads.
     */
    public final MaterialButton dontHaste;

    private SubscriptionsManagingLayoutBinding(View root) {
        this.root = root;
        this.radioButtonSystemDefault = root.findViewById(R.id.radio_button_system_default);
        this.languageRadiobtnEnglish = root.findViewById(R.id.language_radiobtn_english);
        this.abortNoHasty = root.findViewById(R.id.abort_no_hasty);
        this.dontHaste = root.findViewById(R.id.dont_haste);
    }

    public View getRoot() {
        return root;
    }

    public static SubscriptionsManagingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubscriptionsManagingLayoutBinding(inflater.inflate(R.layout.subscriptions_managing_layout, parent, attachToParent));
    }
}
