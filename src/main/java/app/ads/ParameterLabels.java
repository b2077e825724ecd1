/*
 * Maps a parameter code to the unit label shown beside its values. For four codes the label is the
 * entry of a string array picked by an index stored in default SharedPreferences; one code gets a
 * fixed string, and any other code gets the empty string.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bellanix.fitness.R;

/**
 * Utility for resolving parameter unit labels from SharedPreferences and string arrays.
 */
public class ParameterLabels {

    public static String getUnitLabel(String parameterTitle, Context context) {
        // Needed because switching on a null String throws NullPointerException; null thus falls
        // to the default case and yields "".
        if (parameterTitle == null) {
            parameterTitle = "";
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        switch (parameterTitle) {
            case "3100":
                // The stored index defaults to 0, the array's first entry; an index past the end
                // of the array throws ArrayIndexOutOfBoundsException.
                return context.getResources().getStringArray(R.array.body_param_volume_array)[sharedPreferences.getInt("preference_body_params_volume", 0)];
            case "3000":
                return context.getResources().getStringArray(R.array.body_param_weight_array)[sharedPreferences.getInt("preference_body_params_weight", 0)];
            case "4003":
                return context.getResources().getStringArray(R.array.workout_distance_array)[sharedPreferences.getInt("preference_workout_distance", 0)];
            case "4001":
                return context.getString(R.string.set);
            case "4000":
                return context.getResources().getStringArray(R.array.workout_weight_array)[sharedPreferences.getInt("preference_workout_weight", 0)];
            default:
                return "";
        }
    }
}
