/*
 * Click handler that dismisses the AlertDialog it was built with. Every type value ends in the
 * same dismiss call. type only chooses which dialog name the null check reports, and 2 behaves the
 * same as any unknown value.
 */
package app.home;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obroza.softskillss.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * 0, 1 and 2 pick the age, ads and dark dialog names for the null check; any other value falls
     * to default.
     */
    public final int type;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        switch (this.type) {
            case 0:
                // If the dialog is null, this throws NullPointerException naming it, so dismiss is
                // never reached.
                Intrinsics.checkNotNullParameter(alertDialog, "$ageDialog");
                alertDialog.dismiss();
                break;
            case 1:
                MaterialToolbar toolbar = MainActivity.toolbar;
                Intrinsics.checkNotNullParameter(alertDialog, "$adsDialog");
                alertDialog.dismiss();
                break;
            case 2:
                MaterialToolbar toolbar2 = MainActivity.toolbar;
                Intrinsics.checkNotNullParameter(alertDialog, "$darkDialog");
                alertDialog.dismiss();
                break;
            default:
                MaterialToolbar toolbar3 = MainActivity.toolbar;
                Intrinsics.checkNotNullParameter(alertDialog, "$darkDialog");
                alertDialog.dismiss();
                break;
        }
    }
}
