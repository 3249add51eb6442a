/*
 * Builds an age and name entry screen: v inflates fragment_age, checks that each required view is
 * present, wraps the button, text input and number picker in an ActivityBinding and configures
 * them, and x drops that binding again. The picker starts at the age field, and the button and
 * picker listeners are both given this fragment. ButtonClickListener kind 0 reads age and binding
 * to save the chosen age and name, so it relies on v having set binding and x not yet having
 * cleared it.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obroza.softskillss.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.ActivityBinding;
import listeners.FragmentClickListener;
import I5.Intrinsics;

public final class AgePickerFragment extends androidx.fragment.app.n_2 {
    public ActivityBinding binding;
    public Context context;
    /**
     * Starts at 25, which becomes the picker's first value; the kind 0 ButtonClickListener saves
     * this field as AGE_VALUE and turns it into an age group.
     */
    public int age = 25;

    @Override // androidx.fragment.app.n_2
    public final void u(Bundle bundle) {
        super.u(bundle);
        this.context = I();
    }

    @Override // androidx.fragment.app.n_2
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.e(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_age, viewGroup, false);
        // missingId is advanced before each lookup, so if one fails the exception at the end
        // reports the resource name of the first view that was not found.
        int missingId = R.id.age_button;
        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.c_2.j(R.id.age_button, inflate);
        if (materialButton != null) {
            missingId = R.id.auth_input;
            TextInputEditText textInputEditText = (TextInputEditText) com.bumptech.glide.c_2.j(R.id.auth_input, inflate);
            if (textInputEditText != null) {
                missingId = R.id.auth_input_layout;
                // The TextInputLayout and textView5 are only checked for presence; the binding
                // keeps just the root, button, input and picker.
                if (((TextInputLayout) com.bumptech.glide.c_2.j(R.id.auth_input_layout, inflate)) != null) {
                    missingId = R.id.number_picker;
                    NumberPicker numberPicker = (NumberPicker) com.bumptech.glide.c_2.j(R.id.number_picker, inflate);
                    if (numberPicker != null) {
                        missingId = R.id.textView5;
                        if (((TextView) com.bumptech.glide.c_2.j(R.id.textView5, inflate)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            this.binding = new ActivityBinding(constraintLayout, materialButton, textInputEditText, numberPicker);
                            Intrinsics.d(constraintLayout, "getRoot(...)");
                            ActivityBinding activityBinding = this.binding;
                            Intrinsics.b(activityBinding);
                            ((MaterialButton) activityBinding.button).setOnClickListener(new FragmentClickListener(this, 3));
                            // The picker covers ages 8 to 90, and the initial age of 25 lies
                            // inside that range.
                            ActivityBinding activityBinding2 = this.binding;
                            Intrinsics.b(activityBinding2);
                            ((NumberPicker) activityBinding2.picker).setMinValue(8);
                            ActivityBinding activityBinding3 = this.binding;
                            Intrinsics.b(activityBinding3);
                            ((NumberPicker) activityBinding3.picker).setMaxValue(90);
                            ActivityBinding activityBinding4 = this.binding;
                            Intrinsics.b(activityBinding4);
                            ((NumberPicker) activityBinding4.picker).setValue(this.age);
                            // Wrapping lets the wheel go from 90 straight to 8 and back.
                            ActivityBinding activityBinding5 = this.binding;
                            Intrinsics.b(activityBinding5);
                            ((NumberPicker) activityBinding5.picker).setWrapSelectorWheel(true);
                            ActivityBinding activityBinding6 = this.binding;
                            Intrinsics.b(activityBinding6);
                            ((NumberPicker) activityBinding6.picker).setOnValueChangedListener(new PickerValueListener(this));
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.n_2
    public final void x() {
        this.F = true;
        // Once binding is null, code that reads it later, such as the age button handler, finds it
        // null.
        this.binding = null;
    }
}
