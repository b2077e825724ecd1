/*
 * Turns a flat list of exercise models into list rows, merging members that share a superset id
 * into one row, and lets rows be reordered, removed, restored and refreshed. Two lists sit side by
 * side: items holds the rows and supersetGroups the WorkoutGroupModel behind each row, and move,
 * remove, addSuperset and undoRemove change both at the same index. Rows of type 55 stand for a
 * single exercise and type 56 for a superset.
 */
package app.workout.adapter;

import android.content.Context;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.WorkoutGroupModel;
import com.bellanix.fitness.workout.model.WorkoutParameter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SupersetListAdapter extends BaseListAdapter {

    /**
     * Row for one exercise or a superset pair: sets belong to the first exercise and supersetSets
     * to the second, with subtitle holding the second exercise's title when there is one.
     */
    public static final class SupersetListItem extends ListItem {
        private final long id;
        private long supersetId;
        private final int type;
        private final String title;
        private String subtitle;
        ArrayList<ArrayList<WorkoutParameter>> sets;
        ArrayList<ArrayList<WorkoutParameter>> supersetSets;
        private boolean selected;

        private static String pickTitle(long id, String title) {
            return title;
        }



        /**
         * Single-exercise form; supersetId stays 0 and subtitle and supersetSets stay null until
         * the setters fill them.
         */
        SupersetListItem(long id, int type, String title, ArrayList<ArrayList<WorkoutParameter>> sets) {
            this.id = id;
            this.type = type;
            this.title = pickTitle(id, title);
            this.sets = sets;
        }

        /**
         * Pair form: the row title comes from title2 and the subtitle from subtitle, while the
         * title and supersetId arguments are not stored, so getSupersetId returns 0 until
         * setSupersetId is called.
         */
        SupersetListItem(long id, long supersetId, int type, String title, String title2, String subtitle, ArrayList<ArrayList<WorkoutParameter>> sets, ArrayList<ArrayList<WorkoutParameter>> supersetSets) {
            this.id = id;
            this.type = type;
            this.title = pickTitle(id, title2);
            this.subtitle = pickTitle(supersetId, subtitle);
            this.sets = sets;
            this.supersetSets = supersetSets;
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
        public String getSubtitle() {
            return subtitle;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getDate() {
            return null;
        }

        @Override
        public String getDuration() {
            return null;
        }

        @Override
        public ArrayList<ArrayList<WorkoutParameter>> getSets() {
            return sets;
        }

        @Override
        public ArrayList<ArrayList<WorkoutParameter>> getSupersetSets() {
            return supersetSets;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getSupersetId() {
            return supersetId;
        }

        public void setExerciseId(long exerciseId) {

        }

        public void setSets(ArrayList<ArrayList<WorkoutParameter>> sets) {
            this.sets = sets;
        }

        public void setSupersetSets(ArrayList<ArrayList<WorkoutParameter>> supersetSets) {
            this.supersetSets = supersetSets;
        }

        public void setSupersetId(long supersetId) {
            this.supersetId = supersetId;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    private int removedPosition = -1;
    /**
     * Holds the group for each row at the same index as items; index-based lookups such as
     * updateSupersetParameters need both lists to stay the same length.
     */
    ArrayList<WorkoutGroupModel> supersetGroups = new ArrayList<>();
    WorkoutGroupModel removedGroup;
    private List<SupersetListItem> items = new LinkedList<>();
    private SupersetListItem removedItem;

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
        if (from == to) {
            return;
        }
        // Reorders items and supersetGroups alike, and the exercise models carry the new
        // positions of their groups.
        final SupersetListItem item = items.remove(from);
        items.add(to, item);
        supersetGroups.add(to, supersetGroups.remove(from));
        // The old slot no longer fits the reordered list, so a pending undo appends at the end.
        removedPosition = -1;
        // Example: moving 2 to 0 in [X, Y, Z] gives [Z, X, Y], so Z's models store 0, X's store 1
        // and Y's store 2.
        for (int g = 0; g < supersetGroups.size(); g++) {
            for (int i = 0; i < supersetGroups.get(g).getExerciseModels().size(); i++) {
                supersetGroups.get(g).getExerciseModels().get(i).setSupersetIndexPosition(g);
            }
        }
    }

    @Override
    public void remove(int position) {
        removedItem = items.remove(position);
        // Reading the group before removing it at the same index keeps removedGroup pointing at
        // this row's group.
        removedGroup = supersetGroups.get(position);
        removedPosition = position;
        supersetGroups.remove(position);
    }

    /**
     * Appends one row and one group; the list must not be empty, or get(0) throws
     * IndexOutOfBoundsException. The group keeps every model and takes the first model's exercise
     * id as its id.
     */
    public void addSuperset(ArrayList<ExerciseModel> exerciseModels, Context context) {
        WorkoutGroupModel workoutGroupModel = new WorkoutGroupModel(context.getString(R.string.superset), exerciseModels, exerciseModels.get(0).getExerciseId());
        SupersetListItem item = new SupersetListItem(Long.parseLong(exerciseModels.get(0).getExerciseId()), 55, exerciseModels.get(0).getTitle(),
                exerciseModels.get(0).getWorkoutParameterOfRepeat());
        // With two or more models the row becomes a type 56 pair built from the first two only; a
        // single model gives a type 55 row.
        if (exerciseModels.size() > 1) {
            item = new SupersetListItem(Long.parseLong(
                    exerciseModels.get(0).getExerciseId()),
                    Long.parseLong(exerciseModels.get(1).getExerciseId()),
                    56, context.getString(R.string.superset),
                    exerciseModels.get(0).getTitle(), exerciseModels.get(1).getTitle(),
                    exerciseModels.get(0).getWorkoutParameterOfRepeat(),
                    exerciseModels.get(1).getWorkoutParameterOfRepeat());
        }
        supersetGroups.add(workoutGroupModel);
        items.add(item);
    }

    /**
     * Copies fresh set lists into every row whose group starts with the same exercise id or, for
     * two or more models, the same first two ids. Rows are reached by the group's index.
     */
    public void updateSupersetParameters(ArrayList<ExerciseModel> exerciseModels) {
        if (exerciseModels.size() == 1) {
            for (int i = 0; i < supersetGroups.size(); i++) {
                if (supersetGroups.get(i).getExerciseModels().get(0).getExerciseId().equals(exerciseModels.get(0).getExerciseId())) {
                    items.get(i).setSets(exerciseModels.get(0).getWorkoutParameterOfRepeat());
                }
            }
        } else {
            for (int i = 0; i < supersetGroups.size(); i++) {
                // A group whose first id matches must hold at least two models, or get(1) throws
                // IndexOutOfBoundsException.
                if (supersetGroups.get(i).getExerciseModels().get(0).getExerciseId().equals(exerciseModels.get(0).getExerciseId()) &&
                        supersetGroups.get(i).getExerciseModels().get(1).getExerciseId().equals(exerciseModels.get(1).getExerciseId())) {
                    items.get(i).setSets(exerciseModels.get(0).getWorkoutParameterOfRepeat());
                    items.get(i).setSupersetSets(exerciseModels.get(1).getWorkoutParameterOfRepeat());
                }
            }
        }
    }

    /**
     * Clears items and supersetGroups, so no groups from before this call
     * stay in place.
     */
    public void rebuildItems(ArrayList<ExerciseModel> exerciseModels, Context context) {
        items = new LinkedList<>();
        supersetGroups = new ArrayList<>();
        SupersetListItem item = null;
        WorkoutGroupModel group = null;
        for (int i = 0; i < exerciseModels.size(); i++) {
            boolean skipAddingItem = false;
            // Example: models A (single), then B and C (both superset id 7) give groups [A] and
            // [B, C] and rows A as type 55 and B as type 56 with C's title as subtitle and C's
            // sets as supersetSets.
            if (exerciseModels.get(i).isPartOfSuperset()) {
                boolean skipAddingNewGroup = false;
                for (int k = 0; k < supersetGroups.size(); k++) {
                    // Group ids are compared as strings with the model's superset id; the first
                    // member of a superset created its group under that id.
                    if (supersetGroups.get(k).getId().equals(exerciseModels.get(i).getSupersetId())) {
                        supersetGroups.get(k).getExerciseModels().add(exerciseModels.get(i));
                        skipAddingNewGroup = true;
                        for (int p = 0; p < items.size(); p++) {
                            // Compares the row's numeric superset id, turned into a string, with
                            // the model's superset id string.
                            if ((items.get(p).getSupersetId() + "").equals(exerciseModels.get(i).getSupersetId())) {
                                items.get(p).setExerciseId(Long.parseLong(exerciseModels.get(i).getExerciseId()));
                                items.get(p).setSubtitle(exerciseModels.get(i).getTitle());
                                items.get(p).setSupersetSets(exerciseModels.get(i).getWorkoutParameterOfRepeat());
                                // A later member merges into the existing row, so no new row is
                                // added for it.
                                skipAddingItem = true;
                            }
                        }
                    }
                }
                if (!skipAddingNewGroup) {
                    // First member of a new superset: the superset id must parse as long, and
                    // unlike pair-constructor rows this row records it so later members can find
                    // it.
                    group = new WorkoutGroupModel(context.getString(R.string.superset), exerciseModels.get(i), exerciseModels.get(i).getSupersetId());
                    item = new SupersetListItem(Long.parseLong(exerciseModels.get(i).getExerciseId()), 56, exerciseModels.get(i).getTitle(), exerciseModels.get(i).getWorkoutParameterOfRepeat());
                    item.setSupersetId(Long.parseLong(exerciseModels.get(i).getSupersetId()));
                    supersetGroups.add(group);
                }
            } else {
                // A non-superset exercise gets its own group and a type 55 row.
                group = new WorkoutGroupModel(context.getString(R.string.superset), exerciseModels.get(i), exerciseModels.get(i).getSupersetId());
                supersetGroups.add(group);
                item = new SupersetListItem(Long.parseLong(exerciseModels.get(i).getExerciseId()), 55, exerciseModels.get(i).getTitle(), exerciseModels.get(i).getWorkoutParameterOfRepeat());
            }
            if (!skipAddingItem) {
                items.add(item);
            }
        }
    }

    /**
     * Flattens groups in list order.
     */
    public ArrayList<ExerciseModel> getAllExerciseModels() {
        // Returns a new list, but its ExerciseModel objects are the same ones the groups hold, so
        // changes to them show in the groups.
        ArrayList<ExerciseModel> exerciseModels = new ArrayList<>();
        for (int i = 0; i < supersetGroups.size(); i++) {
            exerciseModels.addAll(supersetGroups.get(i).getExerciseModels());
        }
        return exerciseModels;
    }

    public int undoRemove() {
        int position = -1;
        if (removedItem != null) {
            // An out-of-range or reset slot, e.g. -1 after a move, appends the row and its group
            // at the end.
            if (removedPosition >= 0 && removedPosition < items.size()) {
                position = removedPosition;
            } else {
                position = items.size();
            }
            items.add(position, removedItem);
            // Same index as the row, so rows and groups stay aligned.
            supersetGroups.add(position, removedGroup);
            removedItem = null;
            removedGroup = null;
            removedPosition = -1;
        }
        return position;
    }
}
