package app.dialogs;

import android.view.View;

/** What DialogBuilder puts in the dialog: its view, and whether Back or a tap outside closes it. */
public final class DialogParams {
    public View customView;
    public boolean cancelable = true;
}
