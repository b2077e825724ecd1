/*
 * Seeds workout template parameters, muscle groups and exercises into the Realm store with fixed
 * string IDs in the 4000s. seedWorkouts reads the user's weight and distance unit choices from
 * SharedPreferences. It then calls three upsert helpers in a required order: parameters first,
 * groups next and workouts last, because upsertWorkout looks up its group and attaches template
 * parameters that must already exist. Each helper saves a new record through RealmRepository when
 * its ID is missing, or rewrites names on the stored one inside a write transaction on the default
 * Realm instance.
 */
package app.seed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import io.realm.Realm;
import io.realm.RealmList;

import app.db.RealmRepository;

import java.util.ArrayList;

public class WorkoutSeeder {

    /**
     * Seed workout parameters, groups and workouts at IDs 4000-4701.
     */
    public static void seedWorkouts(Context context, SharedPreferences sp) {

        String[] workoutWeightArray = context.getResources().getStringArray(R.array.workout_weight_array);
        String[] workoutDistanceArray = context.getResources().getStringArray(R.array.workout_distance_array);

        // Unset preferences default to index 0, which picks the first label of each array. A
        // stored index past the array end throws ArrayIndexOutOfBoundsException when the array is
        // read.
        int workoutWeightID = sp.getInt("preference_workout_weight", 0);
        int workoutDistanceID = sp.getInt("preference_workout_distance", 0);
        String workoutWeight = workoutWeightArray[workoutWeightID];
        String workoutDistance = workoutDistanceArray[workoutDistanceID];

        // Parameters
        upsertWorkoutParameter("4000", workoutWeight, workoutWeightID + "", context.getString(R.string.weight), 0);
        // Reps takes the localized set string as its measure name instead of a unit label.
        upsertWorkoutParameter("4001", context.getString(R.string.set), "-1", context.getString(R.string.reps), 1);
        upsertWorkoutParameter("4003", workoutDistance, "-1", context.getString(R.string.distance), 2);

        // Groups
        upsertWorkoutGroup("4100", context.getString(R.string.workout_group_biceps));
        upsertWorkoutGroup("4200", context.getString(R.string.workout_group_triceps));
        upsertWorkoutGroup("4300", context.getString(R.string.workout_group_chest));
        upsertWorkoutGroup("4600", context.getString(R.string.workout_group_press));
        upsertWorkoutGroup("4500", context.getString(R.string.workout_group_back));
        upsertWorkoutGroup("4400", context.getString(R.string.workout_group_thighs));
        upsertWorkoutGroup("4700", context.getString(R.string.bench_group_shin));

        // Workouts
        upsertWorkout("4101", context.getString(R.string.bench_biceps_sitting), "4100");
        upsertWorkout("4201", context.getString(R.string.bench_triceps_simulator_down), "4200");
        upsertWorkout("4301", context.getString(R.string.bench_press), "4300");
        upsertWorkout("4302", context.getString(R.string.hands_down_simulator), "4300");
        upsertWorkout("4303", context.getString(R.string.chest_dips), "4300");
        upsertWorkout("4401", context.getString(R.string.squats), "4400");
        upsertWorkout("4501", context.getString(R.string.vertical_traction), "4500");
        upsertWorkout("4502", context.getString(R.string.deadlift), "4500");
        upsertWorkout("4503", context.getString(R.string.bent_over_barbell_row), "4500");
        upsertWorkout("4601", context.getString(R.string.hands_press_bench), "4600");
        upsertWorkout("4602", context.getString(R.string.hanging_leg_raises), "4600");
        upsertWorkout("4701", context.getString(R.string.bench_shin_sitting), "4700");
    }

    /**
     * Creates or refreshes one template parameter. The measure unit id is set to the record's own
     * ID, so "4000" stores "4000". An existing record is rewritten without any deletion check.
     */
    private static void upsertWorkoutParameter(String id, String measureName, String unused, String name, int listPosition) {
        WorkoutParameterDB existing = RealmRepository.getTemplateParameterById(id);
        if (existing == null) {
            WorkoutParameterDB newParam = new WorkoutParameterDB();
            newParam.setMeasureName(measureName);
            newParam.setIdOfMeasureUnit(id);
            newParam.setName(name);
            newParam.setId(id);
            newParam.setTemplate(true);
            newParam.setListPosition(listPosition);
            RealmRepository.saveTemplateParameter(newParam);
        } else {
            Realm r = Realm.getDefaultInstance();
            try {
                r.beginTransaction();
                existing.setName(name);
                existing.setIdOfMeasureUnit(id);
                existing.setMeasureName(measureName);
                r.commitTransaction();
            } finally {
                r.close();
            }
        }
    }

    private static void upsertWorkoutGroup(String id, String title) {
        WorkoutGroupDB existing = RealmRepository.getGroupByGroupId(id);
        if (existing == null) {
            WorkoutGroupDB group = new WorkoutGroupDB();
            group.setGroupTitle(title);
            group.setGroupId(id);
            RealmRepository.saveGroup(group);
        } else if (!existing.isDeletedFromDB()) {
            Realm r = Realm.getDefaultInstance();
            try {
                r.beginTransaction();
                existing.setGroupTitle(title);
                r.commitTransaction();
            } finally {
                r.close();
            }
        }
    }

    private static void upsertWorkout(String id, String title, String groupId) {
        WorkoutGroupDB group = RealmRepository.getGroupByGroupId(groupId);
        if (group != null && !group.isDeletedFromDB()) {
            WorkoutDB existing = RealmRepository.getWorkoutById(id);
            if (existing == null) {
                WorkoutDB workout = new WorkoutDB(title, "", id, groupId);

                // A new workout gets the first two entries returned by getTemplateParameters. This
                // needs at least two template parameters to exist, which is why parameters are
                // seeded before any workout; with fewer, get throws IndexOutOfBoundsException.
                ArrayList<WorkoutParameterDB> templates = RealmRepository.getTemplateParameters();
                RealmList<WorkoutParameterDB> parameterDBRealmList = new RealmList<>();
                parameterDBRealmList.add(templates.get(0));
                parameterDBRealmList.add(templates.get(1));

                workout.setWorkoutParameterDBs(parameterDBRealmList);
                RealmRepository.saveWorkout(workout);
            } else if (!existing.isDeletedFromDB()) {
                Realm r = Realm.getDefaultInstance();
                try {
                    r.beginTransaction();
                    existing.setTitle(title);
                    r.commitTransaction();
                } finally {
                    r.close();
                }
            }
        }
    }
}
