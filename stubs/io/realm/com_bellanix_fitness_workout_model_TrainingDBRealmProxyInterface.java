// Stand-in for the interface that Realm Java generates for the model class TrainingDB: the
// accessors through which a managed object reads and writes its fields.
package io.realm;

public interface com_bellanix_fitness_workout_model_TrainingDBRealmProxyInterface {
    public String realmGet$dateFinishInMillis();
    public void realmSet$dateFinishInMillis(String value);
    public String realmGet$dateStartInMilliseconds();
    public void realmSet$dateStartInMilliseconds(String value);
    public boolean realmGet$deletedFromDb();
    public void realmSet$deletedFromDb(boolean value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public RealmList realmGet$exerciseModelDBs();
    public void realmSet$exerciseModelDBs(RealmList value);
    public boolean realmGet$finishedTraining();
    public void realmSet$finishedTraining(boolean value);
    public int realmGet$positionInList();
    public void realmSet$positionInList(int value);
    public boolean realmGet$template();
    public void realmSet$template(boolean value);
    public String realmGet$timeDuration();
    public void realmSet$timeDuration(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$trainingId();
    public void realmSet$trainingId(String value);
    public String realmGet$workoutGroupId();
    public void realmSet$workoutGroupId(String value);
    public String realmGet$workoutGroupTitle();
    public void realmSet$workoutGroupTitle(String value);
    public int realmGet$workoutIndexPosition();
    public void realmSet$workoutIndexPosition(int value);
}
