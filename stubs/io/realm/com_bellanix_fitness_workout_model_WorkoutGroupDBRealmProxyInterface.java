// Stand-in for the interface that Realm Java generates for the model class WorkoutGroupDB: the
// accessors through which a managed object reads and writes its fields.
package io.realm;

public interface com_bellanix_fitness_workout_model_WorkoutGroupDBRealmProxyInterface {
    public boolean realmGet$deletedFromDB();
    public void realmSet$deletedFromDB(boolean value);
    public boolean realmGet$expanded();
    public void realmSet$expanded(boolean value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupTitle();
    public void realmSet$groupTitle(String value);
    public int realmGet$indexPosition();
    public void realmSet$indexPosition(int value);
    public RealmList realmGet$workoutModels();
    public void realmSet$workoutModels(RealmList value);
}
