/*
 * Persists one named parameter value as a Realm object. It holds its own id, the id of the
 * parameter it was built from, a measure name and unit id, a value kept as text, a template flag,
 * a list position and a deleted flag. Accessors route through realmGet$/realmSet$ so a Realm proxy
 * can take over storage. New instances start with value "0", both flags false and position 0. The
 * converting constructor then overwrites name, template id and value from a WorkoutParameter.
 */
package com.bellanix.fitness.workout.model;

import io.realm.RealmObject;
import io.realm.com_bellanix_fitness_workout_model_WorkoutParameterDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class WorkoutParameterDB extends RealmObject implements com_bellanix_fitness_workout_model_WorkoutParameterDBRealmProxyInterface {

    /**
     * Equals the field name id; change the two together.
     */
    public static final String ID = "id";

    private String id;

    private String name;
    private String measureName;
    /**
     * idOfTemplate receives the source WorkoutParameter's id in the converting constructor, while
     * id is this record's own key and is set separately.
     */
    private String idOfTemplate;
    private String idOfMeasureUnit;
    private String value;
    private boolean isTemplate;
    /**
     * A boxed Integer, unlike the int positions of the other classes. getListPosition unboxes it,
     * so it must not be null when read; both constructors set it to 0.
     */
    private Integer listPosition;
    private boolean deletedFromDB;

    public WorkoutParameterDB() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$value("0");
        realmSet$deletedFromDB(false);
        realmSet$isTemplate(false);
        realmSet$listPosition(0);
    }

    /**
     * Applies the defaults first, so id, measure name and unit id stay null afterwards.
     */
    public WorkoutParameterDB(WorkoutParameter workoutParameter) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$value("0");
        realmSet$deletedFromDB(false);
        realmSet$isTemplate(false);
        realmSet$listPosition(0);

        realmSet$name(workoutParameter.getName());
        // The source's id goes to idOfTemplate, not to id.
        realmSet$idOfTemplate(workoutParameter.getId());
        // Replaces the "0" default with whatever getValue returns, including null.
        realmSet$value(workoutParameter.getValue());
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getIdOfTemplate() {
        return realmGet$idOfTemplate();
    }

    public void setIdOfTemplate(String idOfTemplate) {
        realmSet$idOfTemplate(idOfTemplate);
    }

    public String getIdOfMeasureUnit() {
        return realmGet$idOfMeasureUnit();
    }

    public void setIdOfMeasureUnit(String idOfMeasureUnit) {
        realmSet$idOfMeasureUnit(idOfMeasureUnit);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public String getMeasureName() {
        return realmGet$measureName();
    }

    public void setMeasureName(String measureName) {
        realmSet$measureName(measureName);
    }

    public String getName() {
        return realmGet$name();
    }

    public boolean isTemplate() {
        return realmGet$isTemplate();
    }

    public void setTemplate(boolean template) {
        realmSet$isTemplate(template);
    }

    /**
     * Unboxes the stored Integer; a null listPosition throws NullPointerException here.
     */
    public int getListPosition() {
        return realmGet$listPosition();
    }

    public void setListPosition(int listPosition) {
        realmSet$listPosition(listPosition);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isDeletedFromDB() {
        return realmGet$deletedFromDB();
    }

    public void setDeletedFromDB(boolean deletedFromDB) {
        realmSet$deletedFromDB(deletedFromDB);
    }

    /**
     * Plain field reads behind the public getters; a proxy override reads the database instead.
     */
    @Override
    public boolean realmGet$deletedFromDB() {
        return deletedFromDB;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$idOfMeasureUnit() {
        return idOfMeasureUnit;
    }

    @Override
    public String realmGet$idOfTemplate() {
        return idOfTemplate;
    }

    @Override
    public boolean realmGet$isTemplate() {
        return isTemplate;
    }

    @Override
    public Integer realmGet$listPosition() {
        return listPosition;
    }

    @Override
    public String realmGet$measureName() {
        return measureName;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    /**
     * Plain field writes used by the constructors and setters, so a proxy override sees each
     * write.
     */
    public void realmSet$deletedFromDB(boolean deletedFromDB) {
        this.deletedFromDB = deletedFromDB;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$idOfMeasureUnit(String idOfMeasureUnit) {
        this.idOfMeasureUnit = idOfMeasureUnit;
    }

    public void realmSet$idOfTemplate(String idOfTemplate) {
        this.idOfTemplate = idOfTemplate;
    }

    /**
     * The parameter is named template and the field isTemplate, so the assignment needs no this
     * qualifier.
     */
    public void realmSet$isTemplate(boolean template) {
        isTemplate = template;
    }

    public void realmSet$listPosition(Integer listPosition) {
        this.listPosition = listPosition;
    }

    public void realmSet$measureName(String measureName) {
        this.measureName = measureName;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
