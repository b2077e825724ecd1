/*
 * Shows the dialog used to create or rename a workout group and saves what is typed into it.
 * showGroupDialog inflates the title field, optionally prefills it and sets a hint, shows the
 * dialog, then replaces the positive button's listener with a GroupDialogClickListener built from
 * the dialog, the callback and the view. saveGroupTitle validates the field and either stores a
 * new group or renames an existing one before dismissing. The context is cast to Activity, so
 * callers must pass an Activity.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;

import io.realm.Realm;

import app.db.RealmRepository;

import listener.DialogCallback;
import dialogs.GroupDialogClickListener;

/**
 * Utility for showing group create/edit dialogs.
 */
public class DialogUtils {

    /**
     * Delegates with a null hint, so the layout's own hint stays in place.
     */
    public static AlertDialog showCreateGroupDialog(
            Context context,
            DialogCallback onExecuteDialog,
            String dialogTitle,
            String positiveBtnTitle,
            String groupTitle) {
        return showGroupDialog(context,
                onExecuteDialog,
                dialogTitle,
                positiveBtnTitle,
                groupTitle, null);
    }

    public static AlertDialog showGroupDialog(
            Context context,
            DialogCallback onExecuteDialog,
            String dialogTitle,
            String positiveBtnTitle,
            String groupTitle, String hint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated without a parent because the dialog supplies its own container.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.create_workout_group_layout, null);
        builder.setView(view);
        builder.setTitle(dialogTitle);
        // When a title is given, the cursor is placed after its last character so typing appends
        // to it.
        if (groupTitle != null) {
            EditText editText = view.findViewById(R.id.etGroupTitle);
            editText.setText(groupTitle);
            editText.setSelection(editText.getText().length());
        }
        if (hint != null) {
            TextInputLayout textInputLayout = view.findViewById(R.id.tilGroupTitle);
            textInputLayout.setHint(hint);
        }
        // The real click handler is attached after show() so that the dialog is not closed automatically
        builder.setPositiveButton(positiveBtnTitle, DialogUtils::doNothing);

        // AlertDialog dismisses itself on this button; the handler additionally sets the activity
        // window's soft input mode to always hidden.
        builder.setNegativeButton(android.R.string.cancel,
                (dialog, which) -> restoreSoftInputMode(context, dialog, which));
        AlertDialog dialog = builder.create();
        // Must come before getButton: AlertDialog builds its button views only when shown, and
        // getButton returns null before that.
        dialog.show();
        GroupDialogClickListener groupDialogClickListener = new GroupDialogClickListener(
                dialog, onExecuteDialog, view);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(groupDialogClickListener);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open so the title can be typed at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return dialog;
    }

    private static void restoreSoftInputMode(Context context, DialogInterface dialog, int which) {

        ((Activity) context).getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * An empty or blank title returns early, leaving the dialog open with the validator's error
     * shown. A null workoutGroup means a new group is created; anything else is renamed in place.
     */
    public static void saveGroupTitle(Dialog dialog, View view, WorkoutGroupDB workoutGroup,
                                      Context context) {
        TextInputLayout textInputLayout = view.findViewById(R.id.tilGroupTitle);
        EditText editText = view.findViewById(R.id.etGroupTitle);
        String title = null;
        if (InputValidator.validateNotEmpty(editText, textInputLayout, context, context.getString(R.string.title))) {
            title = editText.getText().toString();
        } else {
            return;
        }
        if (workoutGroup == null) {
            // New groups get InputValidator's timestamp-based id, which cycles roughly every six
            // hours.
            String id = InputValidator.generateTimestampId();
            WorkoutGroupDB group = new WorkoutGroupDB(title, id);
            RealmRepository.saveGroup(group);
            dialog.dismiss();
        } else {
            // Realm accepts changes to managed objects only inside a write transaction;
            // try-with-resources closes this Realm instance afterwards.
            try (Realm realmDB = Realm.getDefaultInstance()) {
                realmDB.beginTransaction();
                workoutGroup.setGroupTitle(title);
                realmDB.commitTransaction();
            }
            dialog.dismiss();
        }
    }

    private static void doNothing(DialogInterface dialog, int which) {
    }
}
