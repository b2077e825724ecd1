package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;

/**
 * Utility for EditText input validation and ID generation.
 */
public class InputValidator {

    private static long lastTime;

    public static String generateTimestampId() {
        // Ids run from 0 to 21474835 and repeat every 21474836 ms, roughly 5.97 hours. Two calls
        // in the same millisecond still differ: the later one takes the next millisecond.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        long time = lastTime % 21474836;
        return Long.toString(time);
    }

    public static void focusWithSoftInput(View view, Context context) {
        // The soft-input mode changes only if the view actually took focus.
        if (view.requestFocus()) {
            ((Activity) context).getWindow().setSoftInputMode(
                    LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static boolean validateNotEmpty(EditText editText, TextInputLayout errorLayout,
                                           Context context, String fieldName) {
        // Trimmed only for the check, so whitespace-only input counts as empty.
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            // On failure the error is set, the field is focused and the keyboard is forced
            // visible. On success the error is cleared and the keyboard mode set to hidden.
            errorLayout.setError(context.getString(R.string.fill) + " " + fieldName);
            focusWithSoftInput(editText, context);
            return false;
        } else {
            errorLayout.setErrorEnabled(false);
            ((Activity) context).getWindow().setSoftInputMode(
                    LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            return true;
        }
    }
}
