/*
 * Copies each NumberPicker selection into the age field of the AgePickerFragment it was built
 * with; oldValue is ignored.
 */
package app.home;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

    public final AgePickerFragment fragment;

    public PickerValueListener(AgePickerFragment ageFragment) {
        this.fragment = ageFragment;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        AgePickerFragment ageFragment = this.fragment;
        // If the listener was built with a null fragment, this throws NullPointerException before
        // age is written.
        Intrinsics.checkNotNullParameter(ageFragment, "this$0");
        ageFragment.age = newValue;
    }
}
