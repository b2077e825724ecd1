/*
 * Realm-persisted exercise record holding a title, ids that tie it to a workout and workout group,
 * its superset placement and per-repeat parameter lists. The model-based constructor converts an
 * ExerciseModel under a fresh id, turning each repeat's parameter list into a RepeatParameterDB of
 * WorkoutParameterDB entries. The copy constructor carries over only title, workout id and repeat
 * count, also under a fresh id. The no-argument constructor leaves every field at its default.
 */
package com.bellanix.fitness.workout.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import app.ads.InputValidator;

import database.ExerciseQuantityDB;
import database.RepeatParameterDB;

public class ExerciseDB extends RealmObject {
    private String exerciseId;
    private String title;
    private String description;
    private String workoutId;
    private String workoutGroupId;
    private int repeat;
    /**
     * One RepeatParameterDB per repeat, each holding that repeat's parameters in order.
     */
    private RealmList<RepeatParameterDB> workoutParameterDBs;
    private RealmList<ExerciseQuantityDB> execiseQuantity;
    private boolean isPartOfSuperset;
    private boolean parentSet;
    private boolean subgroup;
    private String subgroupId;
    /**
     * This field and the next default to 0: the exercise's position inside its superset and the
     * superset's own position.
     */
    private int indexPositionInsideSuperset = 0;
    private int supersetIndexPosition = 0;
    private String supersetId;
    /**
     * Constants equal to the exerciseId and supersetId field names.
     */
    public static final String EXERCISE_ID = "exerciseId";
    public static final String SUPERSET_ID = "supersetId";

    public String getDescription() {
        return this.description;
    }

    public RealmList<ExerciseQuantityDB> getExeciseQuantity() {
        return this.execiseQuantity;
    }

    public String getExerciseId() {
        return this.exerciseId;
    }

    public int getIndexPositionInsideSuperset() {
        return this.indexPositionInsideSuperset;
    }

    public int getRepeat() {
        return this.repeat;
    }

    public String getSubgroupId() {
        return this.subgroupId;
    }

    public String getSupersetId() {
        return this.supersetId;
    }

    public int getSupersetIndexPosition() {
        return this.supersetIndexPosition;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWorkoutGroupId() {
        return this.workoutGroupId;
    }

    public String getWorkoutId() {
        return this.workoutId;
    }

    public RealmList<RepeatParameterDB> getWorkoutParameterDBs() {
        return this.workoutParameterDBs;
    }

    public boolean isParentSet() {
        return this.parentSet;
    }

    public boolean isPartOfSuperset() {
        return this.isPartOfSuperset;
    }

    public boolean isSubgroup() {
        return this.subgroup;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExeciseQuantity(RealmList<ExerciseQuantityDB> execiseQuantity) {
        this.execiseQuantity = execiseQuantity;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setIndexPositionInsideSuperset(int indexPositionInsideSuperset) {
        this.indexPositionInsideSuperset = indexPositionInsideSuperset;
    }

    public void setParentSet(boolean parentSet) {
        this.parentSet = parentSet;
    }

    public void setPartOfSuperset(boolean partOfSuperset) {
        this.isPartOfSuperset = partOfSuperset;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSubgroup(boolean subgroup) {
        this.subgroup = subgroup;
    }

    public void setSubgroupId(String subgroupId) {
        this.subgroupId = subgroupId;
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

    public void setWorkoutParameterDBs(RealmList<WorkoutParameterDB> workoutParameterDBs) {
    }

    public ExerciseDB() {
    }

    /**
     * Builds a new record from an in-memory model; description, the subgroup fields and the
     * parent-set flag are not copied and keep their defaults.
     */
    public ExerciseDB(ExerciseModel exerciseModel) {
        this.title = exerciseModel.getTitle();
        // A new timestamp id is generated instead of copying the model's exerciseId, so each
        // conversion yields a distinct record id.
        this.exerciseId = InputValidator.generateTimestampId();
        this.workoutId = exerciseModel.getWorkoutId();
        this.workoutGroupId = exerciseModel.getWorkoutGroupId();
        this.isPartOfSuperset = exerciseModel.isPartOfSuperset();
        this.supersetId = exerciseModel.getSupersetId();
        this.indexPositionInsideSuperset = exerciseModel.getIndexPositionInsideSuperset();
        this.supersetIndexPosition = exerciseModel.getSupersetIndexPosition();
        this.repeat = exerciseModel.getRepeat();
        // Starts a fresh list so the loop below can add to it; the outer loop follows the size of
        // the model's nested list, not the repeat field. For example, two inner lists of three
        // parameters give two RepeatParameterDB entries of three WorkoutParameterDB each.
        this.workoutParameterDBs = new RealmList<>();
        for (int i = 0; i < exerciseModel.getWorkoutParameterOfRepeat().size(); i++) {
            RepeatParameterDB repeatParameterDB = new RepeatParameterDB();
            for (int j = 0; j < exerciseModel.getWorkoutParameterOfRepeat().get(i).size(); j++) {
                repeatParameterDB.addParameter(new WorkoutParameterDB(exerciseModel.getWorkoutParameterOfRepeat().get(i).get(j)));
            }
            this.workoutParameterDBs.add(repeatParameterDB);
        }
    }

    /**
     * Copies only title, workout id and repeat count under a new id; group, superset, description
     * and parameter fields stay null, false or 0.
     */
    public ExerciseDB(ExerciseDB exerciseDB) {
        this.title = exerciseDB.getTitle();
        this.workoutId = exerciseDB.getWorkoutId();
        this.exerciseId = InputValidator.generateTimestampId();
        this.repeat = exerciseDB.getRepeat();
    }
}
