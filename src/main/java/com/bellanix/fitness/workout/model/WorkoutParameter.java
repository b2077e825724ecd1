package com.bellanix.fitness.workout.model;

import java.io.Serializable;

/**
 * A parameter value of one set in a session (weight, reps, distance...), keyed by the id of its
 * template parameter ("4000", "4001"...). Plain twin of WorkoutParameterDB.
 */
public class WorkoutParameter implements Serializable {
    /**
     * Serializable so it can travel in an Intent or Bundle; every field is a String, which keeps
     * that working.
     */
    private String name;
    private String id;
    private String value;

    public WorkoutParameter(String name, String id, String value) {
        this.name = name;
        this.id = id;
        this.value = value;
    }

    /**
     * The stored parameter's template id becomes this parameter's id.
     */
    public WorkoutParameter(WorkoutParameterDB workoutParameterDB) {
        this.name = workoutParameterDB.getName();
        // The template's id, not the stored row's, so this value matches its template parameter.
        this.id = workoutParameterDB.getIdOfTemplate();
        this.value = workoutParameterDB.getValue();
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
