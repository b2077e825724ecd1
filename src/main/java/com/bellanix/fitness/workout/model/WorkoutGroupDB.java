/*
 * Persists a named group of workouts as a Realm object, holding the group id, title, a list of
 * WorkoutDB entries, an index position, an expanded flag and a deleted flag. Accessors route
 * through realmGet$/realmSet$ so a Realm proxy can take over storage. Both constructors set the
 * position to 0 and the deleted flag to false.
 */
package com.bellanix.fitness.workout.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellanix_fitness_workout_model_WorkoutGroupDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class WorkoutGroupDB extends RealmObject implements com_bellanix_fitness_workout_model_WorkoutGroupDBRealmProxyInterface {

    /**
     * Equals the field name groupId rather than the constant's own wording; update it if that
     * field is renamed.
     */
    public static final String GROUP_MODEL_ID = "groupId";

    private String groupId;

    private boolean expanded;

    private String groupTitle;

    /**
     * Neither constructor sets this, so on a plain instance getWorkoutModels returns null until
     * setWorkoutModels is called. expanded likewise keeps Java's default of false.
     */
    private RealmList<WorkoutDB> workoutModels;

    private int indexPosition;

    private boolean deletedFromDB;

    public WorkoutGroupDB() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$indexPosition(0);
        realmSet$deletedFromDB(false);
    }

    /**
     * Writes the same defaults as the no-argument constructor, then the given title and id. No id
     * is generated, so a null groupId stays null.
     */
    public WorkoutGroupDB(String groupTitle, String groupId) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$indexPosition(0);
        realmSet$deletedFromDB(false);

        realmSet$groupTitle(groupTitle);
        realmSet$groupId(groupId);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String pGroup_id) {
        realmSet$groupId(pGroup_id);
    }

    public String getGroupTitle() {
        return realmGet$groupTitle();
    }

    public void setGroupTitle(String pGroupTitle) {
        realmSet$groupTitle(pGroupTitle);
    }

    public RealmList<WorkoutDB> getWorkoutModels() {
        return realmGet$workoutModels();
    }

    /**
     * On a plain instance, the given list reference is kept without copying.
     */
    public void setWorkoutModels(RealmList<WorkoutDB> pWorkoutModels) {
        realmSet$workoutModels(pWorkoutModels);
    }

    public boolean isExpanded() {
        return realmGet$expanded();
    }

    public void setExpanded(boolean expanded) {
        realmSet$expanded(expanded);
    }

    public boolean isDeletedFromDB() {
        return realmGet$deletedFromDB();
    }

    public void setDeletedFromDB(boolean deletedFromDB) {
        realmSet$deletedFromDB(deletedFromDB);
    }

    public int getIndexPosition() {
        return realmGet$indexPosition();
    }

    public void setIndexPosition(int indexPosition) {
        realmSet$indexPosition(indexPosition);
    }

    /**
     * Plain field reads behind the public getters; a proxy override reads the database instead.
     */
    @Override
    public boolean realmGet$deletedFromDB() {
        return deletedFromDB;
    }

    @Override
    public boolean realmGet$expanded() {
        return expanded;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$groupTitle() {
        return groupTitle;
    }

    @Override
    public int realmGet$indexPosition() {
        return indexPosition;
    }

    @Override
    public RealmList realmGet$workoutModels() {
        return workoutModels;
    }

    /**
     * Plain field writes used by the constructors and setters.
     */
    public void realmSet$deletedFromDB(boolean deletedFromDB) {
        this.deletedFromDB = deletedFromDB;
    }

    public void realmSet$expanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    public void realmSet$groupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void realmSet$indexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public void realmSet$workoutModels(RealmList workoutModels) {
        this.workoutModels = workoutModels;
    }
}
