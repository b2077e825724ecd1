/*
 * Realm record of one body parameter: a string id, a title, the display name of its unit, the unit
 * index kept as a string, its position in the list and a deletion flag. As a RealmObject subclass,
 * its fields are read and written only through these getters and setters, which Realm routes to
 * the stored data once the object is managed.
 */
package model;

import io.realm.RealmObject;

/**
 * A body parameter (weight, biceps...): its title, unit name and unit index, and its place in the
 * list.
 */
public class Exercise extends RealmObject {
    private String id;
    private String title;
    private String measureName;
    private String idOfMeasureUnit;
    private int listPosition;
    /**
     * Only stored and returned here; setting it does not remove the object from the realm.
     */
    private boolean deletedFromDB;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public String getIdOfMeasureUnit() {
        return idOfMeasureUnit;
    }

    public void setIdOfMeasureUnit(String idOfMeasureUnit) {
        this.idOfMeasureUnit = idOfMeasureUnit;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public boolean isDeletedFromDB() {
        return deletedFromDB;
    }

    public void setDeletedFromDB(boolean deletedFromDB) {
        this.deletedFromDB = deletedFromDB;
    }
}
