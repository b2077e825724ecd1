package dialogs;

import android.app.Dialog;
import android.view.View;

import listener.DialogCallback;

/**
 * Positive-button click of the group dialog: hands the dialog and its view to the callback,
 * which validates and decides whether the dialog closes.
 */
public class GroupDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DialogCallback callback;
    private final View view;

    public GroupDialogClickListener(Dialog dialog, DialogCallback callback, View view) {
        this.dialog = dialog;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // isTitleNull is always false from here, and the dialog is not dismissed; it stays open
        // unless the callback closes it.
        callback.onDialogConfirmed(dialog, view, false);
    }
}
