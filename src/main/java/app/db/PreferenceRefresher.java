package app.db;

import android.app.Activity;
import android.content.SharedPreferences;

import app.seed.BodyParamsSeeder;
import app.seed.FoodSeeder;
import app.seed.WorkoutSeeder;

/**
 * Brings the built-in data in line with the app's strings and the unit preferences: inserts the
 * built-in foods, workouts and body parameters that are missing, and refreshes the titles and
 * units of those already stored.
 */
public class PreferenceRefresher {

    /**
     * Only the workout and body parameter seeders read the unit preferences; foods are seeded from
     * the activity alone.
     */
    public static void refresh(Activity activity, SharedPreferences preferences) {
        FoodSeeder.seedFoods(activity);
        WorkoutSeeder.seedWorkouts(activity, preferences);
        BodyParamsSeeder.seedBodyParams(activity, preferences);
    }
}
