package database;

import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One set (repeat) of a stored exercise: its parameter values in order.
 */
public class RepeatParameterDB extends RealmObject {
    /**
     * Starts as an empty list, so parameters can be added at once; reading order is adding order.
     */
    private RealmList<WorkoutParameterDB> parameters = new RealmList<>();

    public void addParameter(WorkoutParameterDB parameter) {
        parameters.add(parameter);
    }

    public int getParametersCount() {
        return parameters.size();
    }

    /**
     * Index runs from 0 to getParametersCount() - 1; any other index throws.
     */
    public WorkoutParameterDB getParameter(int index) {
        return parameters.get(index);
    }
}
