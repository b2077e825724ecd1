/*
 * In-memory training session holding a title, description, workout group, exercise models, start
 * and finish times as strings and a duration. The no-argument constructor gives it an id from the
 * current time. convertFromDbToTrainingModel builds one from a TrainingDB by copying its fields,
 * then replaces the id with a freshly generated one when that record is a template.
 */
package com.bellanix.fitness.workout.model;

import java.util.ArrayList;

import app.ads.InputValidator;

public class TrainingModel {
    private String title;
    private String description;
    private String trainingId;
    private String workoutGroupId;
    private String workoutGroupTitle;
    private int workoutIndexPosition = 0;
    /**
     * Null until set; the no-argument constructor does not create a list.
     */
    private ArrayList<ExerciseModel> exerciseModels;
    private String dateStartInMilliseconds;
    private String dateFinishInMilliseconds;
    private String timeDuration;

    public String getDateFinishInMilliseconds() {
        return dateFinishInMilliseconds;
    }

    public String getDateStartInMilliseconds() {
        return dateStartInMilliseconds;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ExerciseModel> getExerciseModels() {
        return exerciseModels;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public String getWorkoutGroupId() {
        return workoutGroupId;
    }

    public String getWorkoutGroupTitle() {
        return workoutGroupTitle;
    }

    public int getWorkoutIndexPosition() {
        return workoutIndexPosition;
    }

    public void setDateFinishInMilliseconds(String dateFinishInMilliseconds) {
        this.dateFinishInMilliseconds = dateFinishInMilliseconds;
    }

    public void setDateStartInMilliseconds(String dateStartInMilliseconds) {
        this.dateStartInMilliseconds = dateStartInMilliseconds;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExerciseModels(ArrayList<ExerciseModel> exerciseModels) {
        this.exerciseModels = exerciseModels;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void setWorkoutGroupId(String workoutGroupId) {
        this.workoutGroupId = workoutGroupId;
    }

    public void setWorkoutGroupTitle(String workoutGroupTitle) {
        this.workoutGroupTitle = workoutGroupTitle;
    }

    public void setWorkoutIndexPosition(int workoutIndexPosition) {
        this.workoutIndexPosition = workoutIndexPosition;
    }

    /**
     * The id is the current time in milliseconds as text, so two models created in the same
     * millisecond share an id.
     */
    public TrainingModel() {
        this.trainingId = Long.toString(System.currentTimeMillis());
    }

    /**
     * Start and finish times and the duration are not copied and stay null; the exercise list is
     * whatever TrainingDB.getExerciseModels returns.
     */
    public static TrainingModel convertFromDbToTrainingModel(TrainingDB trainingDB) {
        TrainingModel trainingModel = new TrainingModel();
        trainingModel.setTitle(trainingDB.getTitle());
        trainingModel.setDescription(trainingDB.getDescription());
        trainingModel.setExerciseModels(trainingDB.getExerciseModels());
        trainingModel.setWorkoutGroupId(trainingDB.getWorkoutGroupId());
        trainingModel.setWorkoutGroupTitle(trainingDB.getWorkoutGroupTitle());
        // The stored id is copied first, replacing the one from the constructor; for a template it
        // is overwritten below so the result does not carry the template's id.
        trainingModel.setTrainingId(trainingDB.getTrainingId());

        if (trainingDB.isTemplate())
            trainingModel.setTrainingId(InputValidator.generateTimestampId());
        trainingModel.setWorkoutIndexPosition(trainingDB.getWorkoutIndexPosition());
        return  trainingModel;
    }
}
