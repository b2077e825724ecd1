/*
 * Writes ten body-measurement records with fixed IDs into the Realm store, and on later runs
 * refreshes the stored ones that are not flagged as deleted. seedBodyParams reads the user's
 * weight and volume unit choices from SharedPreferences and turns each into a label from a string
 * array. It then passes the label, the index and a localized title to upsertBodyParam for each
 * record. upsertBodyParam either saves a new Exercise through RealmRepository or edits the stored
 * one inside a write transaction on the default Realm instance.
 */
package app.seed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import io.realm.Realm;

import app.db.RealmRepository;

import model.Exercise;

import java.util.ArrayList;

public class BodyParamsSeeder {

    /**
     * Seed body parameters at IDs 3000-3009.
     */
    public static void seedBodyParams(Context context, SharedPreferences sp) {

        String[] weightArray = context.getResources().getStringArray(R.array.body_param_weight_array);
        String[] volumeArray = context.getResources().getStringArray(R.array.body_param_volume_array);
        // An unset preference falls back to index 0, the first array entry. The same index picks
        // the label and is stored as text, so a stored value of 1 gives weightArray[1] and unit id
        // "1".
        int idOfWeightMU = sp.getInt("preference_body_params_weight", 0);
        int idOfVolumeMU = sp.getInt("preference_body_params_volume", 0);
        String weightMU = weightArray[idOfWeightMU];
        String volumeMU = volumeArray[idOfVolumeMU];

        upsertBodyParam("3000", weightMU, idOfWeightMU + "", context.getString(R.string.weight), 0);
        upsertBodyParam("3001", volumeMU, idOfVolumeMU + "", context.getString(R.string.biceps_right), 1);
        upsertBodyParam("3002", volumeMU, idOfVolumeMU + "", context.getString(R.string.biceps_left), 2);
        upsertBodyParam("3003", volumeMU, idOfVolumeMU + "", context.getString(R.string.workout_group_thighs), 3);
        upsertBodyParam("3004", volumeMU, idOfVolumeMU + "", context.getString(R.string.shin_left), 4);
        upsertBodyParam("3005", volumeMU, idOfVolumeMU + "", context.getString(R.string.shin_right), 5);
        upsertBodyParam("3006", volumeMU, idOfVolumeMU + "", context.getString(R.string.workout_group_chest), 6);
        // The two percentage records carry unit id "-1", which upsertBodyParam never overwrites on
        // an existing record.
        upsertBodyParam("3007", "%", "-1", context.getString(R.string.adipose_tissue), 7);
        upsertBodyParam("3008", "%", "-1", context.getString(R.string.muscle), 8);
        upsertBodyParam("3009", volumeMU, idOfVolumeMU + "", context.getString(R.string.waist), 9);

        ArrayList<WorkoutParameterDB> templates = RealmRepository.getTemplateParameters();
        for (int i = 0; i < templates.size(); i++) {
        }
    }

    public static void upsertBodyParam(String id, String measureName, String measureUnitId, String title, int listPosition) {
        Exercise existing = RealmRepository.getMeasureUnitById(id);
        if (existing == null) {
            Exercise newParam = new Exercise();
            newParam.setMeasureName(measureName);
            newParam.setIdOfMeasureUnit(measureUnitId);
            newParam.setTitle(title);
            newParam.setId(id);
            newParam.setListPosition(listPosition);
            RealmRepository.saveMeasureUnit(newParam);
        } else if (!existing.isDeletedFromDB()) {
            Realm r = Realm.getDefaultInstance();
            try {
                r.beginTransaction();
                existing.setTitle(title);
                existing.setMeasureName(measureName);
                String currentMeasureUnitId = existing.getIdOfMeasureUnit();
                // A stored unit id of "-1" is kept, so percentage records stay in percent. Any
                // other stored id that differs is replaced, e.g. stored "0" with incoming "1"
                // becomes "1". Title and measure name are set before this check, so they change in
                // both cases.
                if (!currentMeasureUnitId.equals("-1") && !currentMeasureUnitId.equals(measureUnitId)) {
                    existing.setIdOfMeasureUnit(measureUnitId);
                    existing.setMeasureName(measureName);
                }
                r.commitTransaction();
            } finally {
                r.close();
            }
        }
    }
}
