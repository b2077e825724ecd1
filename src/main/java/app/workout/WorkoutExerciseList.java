/*
 * Builds one list row per workout from RealmRepository, using the weight of the exercise entry
 * whose id is "3000" as the row's title and value. After loading, each row's weight becomes its
 * difference from the next row's, and the last row gets 0. remove keeps the removed row and its
 * index in memory only; restoreRemoved reinserts it and clears the workout's deleted flag in
 * Realm.
 */
package app.workout;

import app.db.RealmRepository;
import model.Workout;
import app.workout.adapter.BaseListAdapter;

import com.bellanix.fitness.workout.model.WorkoutParameter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WorkoutExerciseList extends BaseListAdapter {

    private List<ExerciseItem> items = new LinkedList<>();

    /**
     * One-level undo slot: each remove overwrites it, so only the latest removal can be restored;
     * removedIndex -1 means no position is saved.
     */
    private ExerciseItem removedItem;
    private int removedIndex = -1;

    ArrayList<Workout> workouts;

    /**
     * Row for one workout; title holds the formatted weight text, and weight is mutable because
     * loadItems replaces it with a difference.
     */
    public static final class ExerciseItem extends ListItem {

        private final long id;

        private final int viewType;

        private final String title;

        private String date;

        private double weight;

        ExerciseItem(long id, int viewType, String name, String date, double weight) {
            this.id = id;
            this.viewType = viewType;
            this.title = formatTitle(id, name);
            this.date = date;
            this.weight = weight;
        }

        /**
         * This row type has no duration, subtitle or sets, so these getters and the two set
         * getters below return null.
         */
        @Override
        public String getDuration() {
            return null;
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
        public String getDate() { return date; }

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

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight)
        {
            this.weight = weight;
        }


        @Override
        public String toString() {
            return title;
        }

        /**
         * Returns name unchanged; id is not used.
         */
        private static String formatTitle(long id, String name) {
            return name;
        }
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
    public void remove(int index) {
        // items.remove throws on a bad index before the undo slot changes, so a failed call keeps
        // the previous undo state; the database is not touched here.
        removedItem = items.remove(index);
        removedIndex = index;
    }

    @Override
    public void move(int from, int to) {

    }

    public void loadItems(String unit){
        items = new LinkedList<>();

        // read from DB, refresh
        try (Realm realm = Realm.getDefaultInstance()){

            this.workouts = RealmRepository.getMealsSortedByDate(true);

            for(int i = 0; i < this.workouts.size() ; i++){
                String weight = "";
                double weightValue = 0.0;
                // The inner loop does not stop at a match, so the last entry with id "3000" wins,
                // and a workout without one gets an empty title and 0.0. For weight "80" and unit
                // "kg", the title is "80 kg" and the value 80.0.
                for(int j = 0; j < this.workouts.get(i).getExerciseEntries().size(); j++){

                    if(this.workouts.get(i).getExerciseEntries().get(j).getId().equals("3000")){
                        weight = this.workouts.get(i).getExerciseEntries().get(j).getWeight()+ " " + unit;
                        // A weight that Double.parseDouble cannot read throws
                        // NumberFormatException and aborts the load; the try-with-resources still
                        // closes the Realm.
                        weightValue = Double.parseDouble(this.workouts.get(i).getExerciseEntries().get(j).getWeight());
                    }
                }
                // Note the argument order: the formatted weight becomes the title and the workout
                // date fills the date field.
                ExerciseItem exerciseItem = new ExerciseItem(Long.parseLong(workouts.get(i).getId()), 22, weight, workouts.get(i).getDate(), weightValue);
                items.add(exerciseItem);
            }

            //calculate DIF to the next item; the last item gets 0
            for(int i = 0; i < items.size() ; i++){
                // Walking forward matters: item i+1 still holds its raw weight when item i is
                // processed, so weights 80, 78.5 and 77 become 1.5, 1.5 and 0.
                if(i == items.size() - 1){
                    items.get(i).setWeight(0.0);
                } else {
                    if(items.get(i + 1) != null) {
                        // String.format uses the default locale, which may write a comma decimal;
                        // the comma is swapped for a dot so parseDouble accepts it, e.g. 1.5
                        // becomes "1,50", then "1.50", then 1.5.
                        Double dif = Double.parseDouble(String.format("%.2f", items.get(i).getWeight() - items.get(i + 1).getWeight()).replaceAll(",", "."));

                        items.get(i).setWeight(dif);
                    }
                }
            }
        }
    }

    /**
     * Restores the last removed item, if any.
     * @return location where the item was inserted, or -1 if nothing is undone.
     */
    public int restoreRemoved() {
        if (removedItem != null) {
            // The saved index is reused while it still lies inside the list; otherwise the item is
            // appended. Removing index 2 and then restoring puts the row back at 2.
            int index = removedIndex >= 0 && removedIndex < items.size()
                    ? removedIndex
                    : items.size();
            items.add(index, removedItem);

            Workout workout = RealmRepository.getMealById(removedItem.getId()+"");

            try (Realm realm = Realm.getDefaultInstance()) {
                // Realm only allows changes to managed objects inside a write transaction, so the
                // deleted flag is cleared between begin and commit.
                realm.beginTransaction();

                workout.setDeletedFromDB(false);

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
