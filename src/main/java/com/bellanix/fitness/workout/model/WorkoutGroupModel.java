/*
 * Serializable group of exercise models with a title and an id that stays "-1" whenever the
 * constructors receive a null id.
 */
package com.bellanix.fitness.workout.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkoutGroupModel implements Serializable {
    private String title;
    private ArrayList<ExerciseModel> exerciseModels = new ArrayList<>();
    private String id = "-1";

    public ArrayList<ExerciseModel> getExerciseModels() {
        return exerciseModels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Uses the given list itself, replacing the default empty one; passing null leaves the list
     * null.
     */
    public WorkoutGroupModel(String title, ArrayList<ExerciseModel> exerciseModels, String id) {
        this.title = title;
        this.exerciseModels = exerciseModels;
        if (id != null) this.id = id;
    }

    /**
     * Adds the single exercise to the default empty list.
     */
    public WorkoutGroupModel(String title, ExerciseModel exerciseModel, String id) {
        this.title = title;
        exerciseModels.add(exerciseModel);
        if (id != null) this.id = id;
    }
}
