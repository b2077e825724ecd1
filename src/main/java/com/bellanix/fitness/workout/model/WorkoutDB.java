/*
 * Persists one workout as a Realm object: id, title, description, owning group id, a list of
 * WorkoutParameterDB entries, an index position and a deleted flag. Public getters and setters
 * pass through realmGet$/realmSet$ accessors so a Realm proxy can take over storage. Both
 * constructors start the flag false, the position 0 and the parameter list empty.
 */
package com.bellanix.fitness.workout.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellanix_fitness_workout_model_WorkoutDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class WorkoutDB extends RealmObject implements com_bellanix_fitness_workout_model_WorkoutDBRealmProxyInterface {
    /**
     * Each string equals the name of the field it stands for; change them together with those
     * fields.
     */
    public static final String WORKOUT_ID = "workoutId";
    public static final String WORKOUT_GROUP_ID = "workoutGroupId";
    private String workoutId;

    private String title;

    private String description;

    private String workoutGroupId;

    private RealmList<WorkoutParameterDB> workoutParameterDBs;

    private int workoutIndexPosition;

    private boolean deletedFromDB;

    /**
     * With no explicit super() call, Java inserts the implicit one. No id is generated here, so
     * workoutId stays null until setWorkoutId is called.
     */
    public WorkoutDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$deletedFromDB(false);
        realmSet$workoutIndexPosition(0);
        realmSet$workoutParameterDBs(new RealmList<>());
    }

    /**
     * The id comes from the caller. The parameter list starts empty rather than null, so the list
     * from getWorkoutParameterDBs can be appended to at once.
     */
    public WorkoutDB(String title,
                     String description,
                     String workoutId,
                     String workoutGroupId) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$deletedFromDB(false);
        realmSet$workoutIndexPosition(0);

        realmSet$workoutParameterDBs(new RealmList<>());

        realmSet$title(title);
        realmSet$workoutId(workoutId);
        realmSet$description(description);
        realmSet$workoutGroupId(workoutGroupId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getWorkoutGroupId() {
        return realmGet$workoutGroupId();
    }

    public void setWorkoutGroupId(String workoutGroupId) {
        realmSet$workoutGroupId(workoutGroupId);
    }

    public String getWorkoutId() {
        return realmGet$workoutId();
    }

    public void setWorkoutId(String workoutId) {
        realmSet$workoutId(workoutId);
    }

    public int getWorkoutIndexPosition() {
        return realmGet$workoutIndexPosition();
    }

    public void setWorkoutIndexPosition(int workoutIndexPosition) {
        realmSet$workoutIndexPosition(workoutIndexPosition);
    }

    public RealmList<WorkoutParameterDB> getWorkoutParameterDBs() {
        return realmGet$workoutParameterDBs();
    }

    /**
     * On a plain instance, the caller's list reference is kept without copying its elements,
     * unlike TrainingDB.setExerciseModelDBs.
     */
    public void setWorkoutParameterDBs(RealmList<WorkoutParameterDB> pWorkoutParameterList) {
        realmSet$workoutParameterDBs(pWorkoutParameterList);
    }

    public boolean isDeletedFromDB() {
        return realmGet$deletedFromDB();
    }

    public void setDeletedFromDB(boolean deletedFromDB) {
        realmSet$deletedFromDB(deletedFromDB);
    }

    /**
     * Plain field reads behind the public getters; a Realm proxy overrides them, so public methods
     * must keep going through them.
     */
    @Override
    public boolean realmGet$deletedFromDB() {
        return deletedFromDB;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$workoutGroupId() {
        return workoutGroupId;
    }

    @Override
    public String realmGet$workoutId() {
        return workoutId;
    }

    @Override
    public int realmGet$workoutIndexPosition() {
        return workoutIndexPosition;
    }

    /**
     * Returns the raw RealmList type; getWorkoutParameterDBs narrows it to
     * RealmList<WorkoutParameterDB>.
     */
    @Override
    public RealmList realmGet$workoutParameterDBs() {
        return workoutParameterDBs;
    }

    /**
     * Plain field writes used by the constructors and setters, so a proxy override sees each
     * write.
     */
    public void realmSet$deletedFromDB(boolean deletedFromDB) {
        this.deletedFromDB = deletedFromDB;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$workoutGroupId(String workoutGroupId) {
        this.workoutGroupId = workoutGroupId;
    }

    public void realmSet$workoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public void realmSet$workoutIndexPosition(int workoutIndexPosition) {
        this.workoutIndexPosition = workoutIndexPosition;
    }

    public void realmSet$workoutParameterDBs(RealmList workoutParameterDBs) {
        this.workoutParameterDBs = workoutParameterDBs;
    }
}
