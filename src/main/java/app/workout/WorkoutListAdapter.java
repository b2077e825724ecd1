/*
 * Lists every exercise from RealmRepository, each paired with the weight recorded for it in one
 * workout. items and workouts are kept index-aligned: loadWorkout builds both, and move, remove
 * and restoreRemoved change both in step. move also writes each exercise's new position to Realm
 * in one transaction, and restoreRemoved reinserts the last removed row and clears its deleted
 * flag.
 */
package app.workout;

import app.db.RealmRepository;
import model.Exercise;
import model.Workout;
import app.workout.adapter.BaseListAdapter;

import com.bellanix.fitness.workout.model.WorkoutParameter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WorkoutListAdapter extends BaseListAdapter {

    private List<WorkoutItem> items = new LinkedList<>();

    private WorkoutItem removedItem;
    private int removedIndex = -1;

    /**
     * Exercises in display order, index-aligned with items; getWorkouts hands out this same list.
     */
    ArrayList<Exercise> workouts;

    /**
     * Row for one exercise: getDate returns the weight text, and getDuration returns the measure
     * name.
     */
    public static final class WorkoutItem extends ListItem {

        private final long id;

        private final int viewType;

        private final String title;

        private String weight;

        private String measureName;

        WorkoutItem(long id, int viewType, String name, String weight, String measureUnitId, String measureName) {
            this.id = id;
            this.viewType = viewType;
            this.title = formatTitle(id, name);
            this.weight = weight;
            this.measureName = measureName;
        }

        @Override
        public String getDuration() {
            return measureName;
        }

        @Override
        public String getSubtitle() {
            return null;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDate() { return weight; }

        @Override
        public int getType() {
            return viewType;
        }

        @Override
        public ArrayList<ArrayList<WorkoutParameter>> getSets() {
            return null;
        }

        @Override
        public ArrayList<ArrayList<WorkoutParameter>> getSupersetSets() {
            return null;
        }

        private boolean selected;

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return title;
        }

        private static String formatTitle(long id, String name) {
            return name;
        }
    }

    public WorkoutListAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int index) {
        if (index < 0 || index >= getItemCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }
        return items.get(index);
    }

    @Override
    public void move(int from, int to) {
        if (from == to){
            return;
        }
        // change in list
        WorkoutItem tmp = items.remove(from);
        items.add(to, tmp);
        removedIndex = -1;

        // change in DB
        Exercise ex = workouts.get(from);
        workouts.remove(from);
        workouts.trimToSize();
        workouts.add(to, ex);

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // Every exercise gets its index as listPosition, since all rows between from and to
            // shift, not only the moved one.
            for(int i = 0; i < workouts.size(); i++){
                Exercise exe = workouts.get(i);
                exe.setListPosition(i);
            }
            realm.commitTransaction();
        }

    }

    @Override
    public void remove(int index) {
        // Both lists drop the same index to stay aligned; the single undo slot keeps only this
        // latest removal, and nothing is written to Realm here.
        removedItem = items.remove(index);
        workouts.remove(index);
        removedIndex = index;
    }

    public void loadWorkout(Workout workout) {
        // A null argument is swapped for a new Workout, so workout itself is never null below.
        if(workout == null)
            workout = new Workout();

        items = new LinkedList<>();

        // read from DB, refresh

        this.workouts = RealmRepository.getSortedMeasureUnits();

        for(int i = 0; i < this.workouts.size() ; i++){
            String weight = "";
            // There is no break on a match, so the last entry with the exercise's id supplies the
            // weight; with no match, the weight stays empty.
            for(int j = 0; j < workout.getExerciseEntries().size(); j++){

                if(workouts.get(i).getId().equals(workout.getExerciseEntries().get(j).getId())){
                    weight = workout.getExerciseEntries().get(j).getWeight();
                }
            }
            // Every row gets view type 22, and Long.parseLong throws NumberFormatException for a
            // non-numeric exercise id.
            WorkoutItem workoutItem = new WorkoutItem(Long.parseLong(workouts.get(i).getId()), 22, workouts.get(i).getTitle(), weight, workouts.get(i).getIdOfMeasureUnit(), workouts.get(i).getMeasureName());
            items.add(workoutItem);
        }
    }

    public ArrayList<Exercise> getWorkouts() {
        return this.workouts;
    }

    /**
     * Restores the last removed item, if any.
     * @return location where the item was inserted, or -1 if nothing is undone.
     */
    public int restoreRemoved() {
        if (removedItem != null) {
            int index = removedIndex >= 0 && removedIndex < items.size()
                    ? removedIndex
                    : items.size();
            items.add(index, removedItem);

            // The exercise is fetched again by id and inserted at the same index as the row,
            // keeping both lists aligned; Realm requires the flag change to happen inside a write
            // transaction.
            Exercise exercise = RealmRepository.getMeasureUnitById(removedItem.getId()+"");
            workouts.add(index, exercise);

            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();

                exercise.setDeletedFromDB(false);

                realm.commitTransaction();
            }

            // Clearing the slot makes a second restore return -1.
            removedItem = null;
            removedIndex = -1;

            return index;
        }
        return -1;
    }
}
