package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** Builds the app's dialogs from a custom view and a cancelable flag set through params. */
public final class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new MaterialAlertDialogBuilder(context)
                .setView(params.customView)
                .setCancelable(params.cancelable)
                .create();
    }
}
