// Stand-in for the interface that Realm Java generates for the model class WorkoutParameterDB: the
// accessors through which a managed object reads and writes its fields.
package io.realm;

public interface com_bellanix_fitness_workout_model_WorkoutParameterDBRealmProxyInterface {
    public boolean realmGet$deletedFromDB();
    public void realmSet$deletedFromDB(boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$idOfMeasureUnit();
    public void realmSet$idOfMeasureUnit(String value);
    public String realmGet$idOfTemplate();
    public void realmSet$idOfTemplate(String value);
    public boolean realmGet$isTemplate();
    public void realmSet$isTemplate(boolean value);
    public Integer realmGet$listPosition();
    public void realmSet$listPosition(Integer value);
    public String realmGet$measureName();
    public void realmSet$measureName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
