// Stand-in for the interface that Realm Java generates for the model class WorkoutDB: the
// accessors through which a managed object reads and writes its fields.
package io.realm;

public interface com_bellanix_fitness_workout_model_WorkoutDBRealmProxyInterface {
    public boolean realmGet$deletedFromDB();
    public void realmSet$deletedFromDB(boolean value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$workoutGroupId();
    public void realmSet$workoutGroupId(String value);
    public String realmGet$workoutId();
    public void realmSet$workoutId(String value);
    public int realmGet$workoutIndexPosition();
    public void realmSet$workoutIndexPosition(int value);
    public RealmList realmGet$workoutParameterDBs();
    public void realmSet$workoutParameterDBs(RealmList value);
}
