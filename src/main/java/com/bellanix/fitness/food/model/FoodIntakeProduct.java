package com.bellanix.fitness.food.model;

import entries.ExerciseEntry;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One meal of a day: its time key and title, and the products eaten with their weights.
 */
public class FoodIntakeProduct extends RealmObject {
    /**
     * The meal's time key, held as text.
     */
    private String time;
    private String title;
    /**
     * Starts empty rather than null, so products can be added to a new meal at once.
     */
    private RealmList<ExerciseEntry> foodIntakeParams = new RealmList<>();

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<ExerciseEntry> getFoodIntakeParams() {
        return foodIntakeParams;
    }

    public void setFoodIntakeParams(RealmList<ExerciseEntry> foodIntakeParams) {
        this.foodIntakeParams = foodIntakeParams;
    }
}
