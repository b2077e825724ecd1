/*
 * Loads template trainings from RealmRepository into an in-memory list of titled rows of type 0
 * and serves them through the BaseListAdapter contract. A move stores the new index of every row
 * through RealmRepository; a remove only takes the row out of memory and remembers it, and
 * undoRemove reinserts it and clears its stored deletedFromDb flag in a Realm transaction. The
 * list stays empty until loadItems runs.
 */
package app.workout.adapter;

import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutParameter;

import app.db.RealmRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TrainingListAdapter extends BaseListAdapter {

    /**
     * Only id, title and type carry data; subtitle, date, duration and both set lists are always
     * null.
     */
    public static final class TrainingListItem extends ListItem {
        private final long id;
        private final int type;
        private final String title;
        private boolean selected;

        private static String pickTitle(long id, String title) {
            return title;
        }



        TrainingListItem(long id, int type, String title) {
            this.id = id;
            this.type = type;
            this.title = pickTitle(id, title);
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
            return null;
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
            return null;
        }

        @Override
        public ArrayList<ArrayList<WorkoutParameter>> getSupersetSets() {
            return null;
        }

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
    }

    /**
     * -1 means there is no valid slot for undo, either because nothing was removed or because a
     * move happened since.
     */
    private int removedPosition = -1;
    private List<TrainingListItem> items = new LinkedList<>();
    private TrainingListItem removedItem;
    private ArrayList<TrainingDB> trainings;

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
        // Example: from 2 to 0 turns [A, B, C] into [C, A, B], after which C, A and B store
        // indices 0, 1 and 2.
        final TrainingListItem item = items.remove(from);
        items.add(to, item);
        // Resetting here makes a pending undo append at the end, since the old slot no longer
        // matches the reordered list.
        removedPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            RealmRepository.setTrainingIndexPosition(String.valueOf(items.get(i).getId()), i);
        }
    }

    @Override
    public void remove(int position) {
        // Overwrites any earlier removed row, so only the latest remove can be undone.
        removedItem = items.remove(position);
        removedPosition = position;
    }

    public void loadItems() {
        TrainingListItem item;
        // removedItem survives a reload, so a later undo still reinserts it into the fresh list.
        items = new LinkedList<>();
        trainings = RealmRepository.getTemplateTrainings();
        for (int i = 0; i < trainings.size(); i++) {
            // Long.parseLong throws NumberFormatException if a stored training id is not numeric.
            item = new TrainingListItem(Long.parseLong(trainings.get(i).getTrainingId()), 0, trainings.get(i).getTitle());
            items.add(item);
        }
    }

    public int undoRemove() {
        int position = -1;
        if (removedItem != null) {
            if (removedPosition >= 0 && removedPosition < items.size()) {
                position = removedPosition;
            } else {
                position = items.size();
            }
            items.add(position, removedItem);
            // Looks the training up by the row's id as a string, the same form loadItems parsed it
            // from.
            final TrainingDB trainingDB = RealmRepository.getTrainingByTrainingId(removedItem.getId() + "");
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                trainingDB.setDeletedFromDb(false);
                realm.commitTransaction();
            }
            removedItem = null;
            removedPosition = -1;
        }
        return position;
    }
}
