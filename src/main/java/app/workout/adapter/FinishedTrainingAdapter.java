/*
 * Loads finished trainings from RealmRepository into an in-memory list of rows holding id, title,
 * formatted finish date and duration, and serves them through the BaseListAdapter contract. A move
 * writes every row's new index back through RealmRepository, while a remove only takes the row out
 * of memory and remembers it. undoRemove reinserts that row and clears the deletedFromDb flag of
 * its stored training inside a Realm transaction. The list stays empty until loadItems runs.
 */
package app.workout.adapter;

import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutParameter;

import app.db.RealmRepository;

import io.realm.Realm;

import app.ads.DateFormatter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FinishedTrainingAdapter extends BaseListAdapter {

    /**
     * Immutable row data apart from the selection flag; subtitle and both set lists are always
     * null for a finished training.
     */
    public static final class FinishedTrainingItem extends ListItem {
        private final long id;
        private final int type;
        private final String title;
        private final String date;
        private final String duration;
        private boolean selected;

        private static String pickTitle(long id, String title) {
            return title;
        }



        FinishedTrainingItem(long id, int type, String title, String date, String duration) {
            this.id = id;
            this.type = type;
            this.title = pickTitle(id, title);
            this.date = date;
            this.duration = duration;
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
            return date;
        }

        @Override
        public String getDuration() {
            return duration;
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
     * Slot of the last removed row, or -1 when no remove is pending or a move has happened since.
     */
    private int removedPosition = -1;
    private List<FinishedTrainingItem> items = new LinkedList<>();
    private FinishedTrainingItem removedItem;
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
        // Remove-then-insert shifts the rows between the two indices, e.g. from 0 to 2 turns [A,
        // B, C] into [B, C, A].
        final FinishedTrainingItem item = items.remove(from);
        items.add(to, item);
        // The old slot no longer fits the reordered list, so a pending undo will append the row at
        // the end.
        removedPosition = -1;
        // Stores the index of every row, not only the moved one, so the example above stores B=0,
        // C=1 and A=2.
        for (int i = 0; i < items.size(); i++) {
            RealmRepository.setTrainingIndexPosition(String.valueOf(items.get(i).getId()), i);
        }
    }

    @Override
    public void remove(int position) {
        // Only one row is remembered; a second remove replaces the first, which then can no longer
        // be undone. Nothing is written to Realm here.
        removedItem = items.remove(position);
        removedPosition = position;
    }

    public void loadItems() {
        FinishedTrainingItem item;
        items = new LinkedList<>();
        trainings = RealmRepository.getFinishedTrainings();
        for (int i = 0; i < trainings.size(); i++) {
            String date = DateFormatter.formatTimestamp(trainings.get(i).getDateFinished(), "dd.MM.yyyy, HH.mm");
            // Ids must parse as long, or Long.parseLong throws NumberFormatException; every row
            // gets type 44 and a date formatted as day.month.year, hour.minute.
            item = new FinishedTrainingItem(Long.parseLong(trainings.get(i).getTrainingId()), 44, trainings.get(i).getTitle(), date, trainings.get(i).getTimeDuration());
            items.add(item);
        }
    }

    /**
     * Returns the index where the row went back in, or -1 when no removed row is pending.
     */
    public int undoRemove() {
        int position = -1;
        if (removedItem != null) {
            // An out-of-range slot, e.g. 5 with 3 rows left, or -1 after a move, falls back to
            // appending at index 3.
            if (removedPosition >= 0 && removedPosition < items.size()) {
                position = removedPosition;
            } else {
                position = items.size();
            }
            items.add(position, removedItem);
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
