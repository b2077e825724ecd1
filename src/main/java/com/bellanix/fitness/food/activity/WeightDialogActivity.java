/*
 * Base activity that asks for a food weight in a dialog and hands the validated text to the
 * subclass's saveWeightedFood. The dialog is built, shown, and only then is the OK button given
 * its own listener, so an empty weight keeps the dialog open with an error instead of closing it.
 * The keyboard is forced up when the dialog opens and hidden on cancel; on OK the subclass is
 * responsible for dismissing the dialog and hiding the keyboard.
 */
package com.bellanix.fitness.food.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;

import base.BaseActivity;
import app.ads.InputValidator;

public abstract class WeightDialogActivity extends BaseActivity {

     /**
      * Passes an empty last selection, so the field shows only defaultWeight.
      */
     void showWeightDialog(Context context, String foodTitle, String foodId,
                                 String defaultWeight, int weightedPosition) {
        showWeightDialogWithDefault(context, foodTitle, foodId, defaultWeight, "", weightedPosition);
    }

    void showWeightDialogWithDefault(final Context context, String foodTitle, final String foodId,
                                 String defaultWeight, String lastSelection, final int weightedPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be an Activity; any other context fails this cast.
        final Activity activityRef = ((Activity) context);
        @SuppressLint("InflateParams") View dialogView = activityRef.getLayoutInflater().inflate(R.layout.food_weight_dialog, null);
        builder.setView(dialogView);

        final TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        final EditText etWeight = dialogView.findViewById(R.id.etWeight);
        final TextInputLayout tilWeight = dialogView.findViewById(R.id.tilWeight);
        tvTitle.setText(foodTitle);

        // Show soft keyboard for input
        if (etWeight.requestFocus())
            activityRef.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // defaultWeight wins; lastSelection is used only when it is empty, e.g. default "" and
        // last "150" shows "150". A null defaultWeight would fail at isEmpty().
        etWeight.setText(defaultWeight);
        if (defaultWeight.isEmpty())
            etWeight.setText(lastSelection);
        // Places the cursor after the prefilled text.
        etWeight.setSelection(etWeight.getText().length());

        builder.setPositiveButton(context.getString(android.R.string.ok),
                (dialog, which) -> {
                });

        // Cancel closes the dialog by default; this listener only hides the keyboard.
        builder.setNegativeButton(context.getString(android.R.string.no),
                (dialog, which) -> {
                    // Hide keyboard
                    activityRef.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                });

        AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show() so it replaces the default closing behaviour of OK.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new WeightConfirmListener(dialog, foodId, context, tilWeight, etWeight,
                        weightedPosition));

        // Show keyboard automatically
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the dialog was just shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private class WeightConfirmListener implements View.OnClickListener {
        private final Dialog dialog;
        String foodId;
        TextInputLayout layout;
        EditText input;
        Context context;
        int position;

        WeightConfirmListener(Dialog dialog, String foodId, Context context, TextInputLayout layout,
                              EditText input, int position){
            this.dialog = dialog;
            this.foodId = foodId;
            this.layout = layout;
            this.input = input;
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // An empty weight returns here, leaving the dialog open with the validator's message.
            if (!InputValidator.validateNotEmpty(input, layout, context, getString(R.string.weight)))
                return;

            saveWeightedFood(dialog, foodId, input.getText().toString(), position);
        }
    }

    /**
     * Implementations receive the dialog and must close it themselves.
     */
    abstract void saveWeightedFood(Dialog dialog, String foodId, String weight, int position);
}
