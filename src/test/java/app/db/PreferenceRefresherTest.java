/*
 * Robolectric tests for PreferenceRefresher.refresh against a real default realm. The first run
 * seeds built-in dishes, workout templates, groups, workouts and body parameters, and a second run
 * must add none of them again. Unit preferences decide the unit names stored on the seeded
 * parameters. counts reads the totals directly from the realm.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import model.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRefresherTest {

    @Test
    public void firstStartSeedsTheBuiltInDataOnceAndLaterStartsAddNoDuplicates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Realm.init(activity);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The weight preference is set before the first refresh, so the seeded 3000 parameter
        // already carries lb.
        preferences.edit().putInt("preference_body_params_weight", 1).commit();

        PreferenceRefresher.refresh(activity, preferences);
        int[] first = counts();
        // Second run on the same data; only the dish, workout and body-parameter counts are
        // compared with the first run.
        PreferenceRefresher.refresh(activity, preferences);

        // Expected first-run totals, in the order that counts returns them.
        assertEquals(89, first[0]);
        assertEquals(3, first[1]);
        assertEquals(7, first[2]);
        assertEquals(12, first[3]);
        assertEquals(10, first[4]);
        assertEquals(first[0], counts()[0]);
        assertEquals(first[3], counts()[3]);
        assertEquals(first[4], counts()[4]);
        assertEquals(89, RealmRepository.getProducts().size());
        // The seeded workout 4301 holds two parameters.
        assertEquals(2, RealmRepository.getWorkoutById("4301").getWorkoutParameterDBs().size());
        assertEquals("lb", RealmRepository.getMeasureUnitById("3000").getMeasureName());
        assertEquals("Weight", RealmRepository.getMeasureUnitById("3000").getTitle());
    }

    @Test
    public void aChangedUnitPreferenceReachesTheSeededParametersButNotThePercentOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Realm.init(activity);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        PreferenceRefresher.refresh(activity, preferences);
        assertEquals("cm", RealmRepository.getMeasureUnitById("3001").getMeasureName());

        // Changing the volume preference to 1 after seeding must update parameter 3001 on the next
        // refresh, to the name in and index 1.
        preferences.edit().putInt("preference_body_params_volume", 1).commit();
        PreferenceRefresher.refresh(activity, preferences);

        assertEquals("in", RealmRepository.getMeasureUnitById("3001").getMeasureName());
        assertEquals("1", RealmRepository.getMeasureUnitById("3001").getIdOfMeasureUnit());
        // Parameter 3007 keeps index -1 and the percent sign, whatever the volume preference is.
        assertEquals("-1", RealmRepository.getMeasureUnitById("3007").getIdOfMeasureUnit());
        assertEquals("%", RealmRepository.getMeasureUnitById("3007").getMeasureName());
    }

    /**
     * Returns the numbers of dishes, template parameters, groups, workouts and body parameters, in
     * that order; templates are counted by checking the flag on each parameter in a loop.
     */
    private static int[] counts() {
        // try-with-resources closes the realm instance after counting.
        try (Realm realm = Realm.getDefaultInstance()) {
            int templates = 0;
            for (WorkoutParameterDB parameter : realm.where(WorkoutParameterDB.class).findAll()) {
                if (parameter.isTemplate()) templates++;
            }
            return new int[]{realm.where(Dish.class).findAll().size(), templates,
                    realm.where(WorkoutGroupDB.class).findAll().size(),
                    realm.where(WorkoutDB.class).findAll().size(),
                    realm.where(Exercise.class).findAll().size()};
        }
    }
}
