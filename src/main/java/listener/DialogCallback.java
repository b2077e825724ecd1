package listener;

import android.app.Dialog;
import android.view.View;

/**
 * Called when the positive button of a group or parameter input dialog is clicked.
 */
public interface DialogCallback {
    /**
     * The implementation must dismiss the dialog itself once it accepts the input.
     */
    void onDialogConfirmed(Dialog dialog, View view, boolean isTitleNull);
}
