/*
 * Serializable in-memory counterpart of ExerciseDB that keeps parameters as one list per repeat.
 * The ExerciseDB constructor rebuilds those lists from stored RepeatParameterDB entries.
 * setWorkoutParameters instead resets a set of stored parameter templates and clones them once per
 * repeat, and setWorkoutParametersOfRepeat replaces the nested list wholesale; the rest is plain
 * accessors.
 */
package com.bellanix.fitness.workout.model;

import android.content.SharedPreferences;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseModel implements Serializable {
    private String description;
    private String exerciseId;
    private int sets;
    private int repeat;
    private int indexPositionInsideSuperset = 0;
    private int supersetIndexPosition = 0;
    private String supersetId;
    private String title;
    private String workoutId;
    private String workoutGroupId;
    private boolean isPartOfSuperset;
    /**
     * Outer index is the repeat, inner list that repeat's parameters; starts empty so the getter
     * returns a list until a setter stores null.
     */
    ArrayList<ArrayList<WorkoutParameter>> workoutParametersOfRepeat = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public int getIndexPositionInsideSuperset() {
        return indexPositionInsideSuperset;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getSets() {
        return sets;
    }

    public String getSupersetId() {
        return supersetId;
    }

    public int getSupersetIndexPosition() {
        return supersetIndexPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkoutGroupId() {
        return workoutGroupId;
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public ArrayList<ArrayList<WorkoutParameter>> getWorkoutParameterOfRepeat() {
        return workoutParametersOfRepeat;
    }

    public boolean isPartOfSuperset() {
        return isPartOfSuperset;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setIndexPositionInsideSuperset(int indexPositionInsideSuperset) {
        this.indexPositionInsideSuperset = indexPositionInsideSuperset;
    }

    public void setPartOfSuperset(boolean partOfSuperset) {
        isPartOfSuperset = partOfSuperset;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public void setSupersetId(String supersetId) {
        this.supersetId = supersetId;
    }

    public void setSupersetIndexPosition(int supersetIndexPosition) {
        this.supersetIndexPosition = supersetIndexPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkoutGroupId(String workoutGroupId) {
        this.workoutGroupId = workoutGroupId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    /**
     * Replaces the nested list: each passed parameter's value is overwritten in place, then repeat
     * lists of fresh WorkoutParameter copies are built from them. Every template id must be
     * non-null because equals is called on it.
     */
    public void setWorkoutParameters(RealmList<WorkoutParameterDB> workoutParameterDBs, int repeat, String unitLabel, SharedPreferences preferences) {
        this.workoutParametersOfRepeat = new ArrayList<>();
        // Reset values; some templates get a stored or default starting value
        for (int i = 0; i < workoutParameterDBs.size(); i++) {
            // Every value is first reset to "0"; templates "4000", "4001" and "4003" then take the
            // preference stored under their template id, defaulting to "55", "12" and "1000". For
            // example, a "4001" parameter with null preferences, or with nothing stored, ends as
            // "12", while any other template stays "0".
            workoutParameterDBs.get(i).setValue("0");
            if (workoutParameterDBs.get(i).getIdOfTemplate().equals("4000")) {
                String value = "55";
                if (preferences != null)
                    value = preferences.getString(workoutParameterDBs.get(i).getIdOfTemplate(), "55");
                workoutParameterDBs.get(i).setValue(value);
            } else if (workoutParameterDBs.get(i).getIdOfTemplate().equals("4001")) {
                String value = "12";
                if (preferences != null)
                    value = preferences.getString(workoutParameterDBs.get(i).getIdOfTemplate(), "12");
                workoutParameterDBs.get(i).setValue(value);
            } else if (workoutParameterDBs.get(i).getIdOfTemplate().equals("4003")) {
                String value = "1000";
                if (preferences != null)
                    value = preferences.getString(workoutParameterDBs.get(i).getIdOfTemplate(), "1000");
                workoutParameterDBs.get(i).setValue(value);
            }
        }
        // Each repeat gets its own WorkoutParameter objects with identical name, template id and
        // value, so changing one repeat's objects leaves the others unchanged. Repeat 3 with 2
        // parameters gives 3 lists of 2; repeat 0 or less gives an empty list.
        for (int i = 0; i < repeat; i++) {
            ArrayList<WorkoutParameter> workoutParameters = new ArrayList<>();
            for (int j = 0; j < workoutParameterDBs.size(); j++) {
                WorkoutParameter workoutParameter = new WorkoutParameter(workoutParameterDBs.get(j).getName(),
                        workoutParameterDBs.get(j).getIdOfTemplate(),
                        workoutParameterDBs.get(j).getValue());
                workoutParameters.add(workoutParameter);
            }
            this.workoutParametersOfRepeat.add(workoutParameters);
        }
    }

    public void setWorkoutParametersOfRepeat(ArrayList<ArrayList<WorkoutParameter>> workoutParametersOfRepeat) {
        this.workoutParametersOfRepeat = workoutParametersOfRepeat;
    }

    public ExerciseModel() {
    }

    /**
     * Keeps the stored exerciseId, unlike the ExerciseDB(ExerciseModel) direction, which makes a
     * new one; description, workoutId, sets and indexPositionInsideSuperset are not copied and
     * stay null or 0.
     */
    public ExerciseModel(ExerciseDB exercise) {
        this.title = exercise.getTitle();
        this.exerciseId = exercise.getExerciseId();
        this.workoutGroupId = exercise.getWorkoutGroupId();
        this.repeat = exercise.getRepeat();
        this.isPartOfSuperset = exercise.isPartOfSuperset();
        this.supersetId = exercise.getSupersetId();
        this.supersetIndexPosition = exercise.getSupersetIndexPosition();
        this.workoutParametersOfRepeat = new ArrayList<>();
        // One inner list per stored RepeatParameterDB, filled by index up to getParametersCount,
        // so the number of repeats follows the stored lists rather than the repeat field.
        for (int i = 0; i < exercise.getWorkoutParameterDBs().size(); i++) {
            ArrayList<WorkoutParameter> workoutParameters = new ArrayList<>();
            for (int j = 0; j < exercise.getWorkoutParameterDBs().get(i).getParametersCount(); j++) {
                workoutParameters.add(new WorkoutParameter(exercise.getWorkoutParameterDBs().get(i).getParameter(j)));
            }
            this.workoutParametersOfRepeat.add(workoutParameters);
        }
    }
}
