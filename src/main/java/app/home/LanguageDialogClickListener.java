/*
 * Handles a click for the language dialog. When the checked radio button differs from checkedId,
 * it dismisses the dialog and switches the app language to ru, en or uk according to the checked
 * button. When the checked button equals checkedId, it only dismisses the dialog.
 */
package app.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.databinding.SubscriptionsLanguageLayoutBinding;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageDialogClickListener implements View.OnClickListener {
    public final SubscriptionsLanguageLayoutBinding bindingDialog;
    public final int checkedId;
    public final AlertDialog darkDialog;
    public final MainActivity activity;

    public LanguageDialogClickListener(SubscriptionsLanguageLayoutBinding bindingDialog, int checkedId, AlertDialog darkDialog, MainActivity activity) {
        this.bindingDialog = bindingDialog;
        this.checkedId = checkedId;
        this.darkDialog = darkDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MaterialToolbar materialToolbar = MainActivity.toolbar;
        SubscriptionsLanguageLayoutBinding bindingDialog = this.bindingDialog;
        Intrinsics.checkNotNullParameter(bindingDialog, "$bindingDialog");
        AlertDialog darkDialog = this.darkDialog;
        Intrinsics.checkNotNullParameter(darkDialog, "$darkDialog");
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Choosing the same button as checkedId leaves the language alone and falls through to the
        // plain dismiss below.
        if (((RadioGroup) bindingDialog.languageRadioGroup).getCheckedRadioButtonId() != this.checkedId) {
            if (((RadioButton) bindingDialog.russianRadioButton).isChecked()) {
                // In each of the three branches the dialog is dismissed before changeLanguage
                // runs.
                darkDialog.dismiss();
                MainActivity.changeLanguage("ru");
                return;
            } else if (((RadioButton) bindingDialog.englishRadioButton).isChecked()) {
                darkDialog.dismiss();
                MainActivity.changeLanguage("en");
                return;
            } else {
                if (((RadioButton) bindingDialog.ukranianRadioButton).isChecked()) {
                    darkDialog.dismiss();
                    MainActivity.changeLanguage("uk");
                    return;
                }
                // If the selection changed but none of the three buttons is checked, the method
                // returns without dismissing, so the dialog stays open.
                return;
            }
        }
        darkDialog.dismiss();
    }
}
