/*
 * Realm record of one measurement group: an id, a date string, a title, a deletion flag and a
 * RealmList of entries, each pairing a body parameter id with its value. Callers can add entries
 * by changing the list that getExerciseEntries returns, or replace the whole list with
 * setExerciseEntries.
 */
package model;

import entries.ExerciseEntry;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One measurement group: the date it was taken and one entry (body parameter id, value) per
 * measured body parameter.
 */
public class Workout extends RealmObject {
    private String id;
    private String date;
    private String title;
    /**
     * Starts as an empty unmanaged list, so a newly built object returns an empty list rather than
     * null.
     */
    private RealmList<ExerciseEntry> exerciseEntries = new RealmList<>();
    private boolean deletedFromDB;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<ExerciseEntry> getExerciseEntries() {
        return exerciseEntries;
    }

    public void setExerciseEntries(RealmList<ExerciseEntry> exerciseEntries) {
        this.exerciseEntries = exerciseEntries;
    }

    public boolean isDeletedFromDB() {
        return deletedFromDB;
    }

    public void setDeletedFromDB(boolean deletedFromDB) {
        this.deletedFromDB = deletedFromDB;
    }
}
