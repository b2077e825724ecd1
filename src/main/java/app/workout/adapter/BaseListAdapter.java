/*
 * Defines the contract shared by the list adapters: an indexed list of ListItem rows that can be
 * counted, read, reordered and removed. Each ListItem carries an id, title, numeric type and
 * selection flag, plus sets, subtitle, date and duration that a subclass may return as null.
 */
package app.workout.adapter;

import com.bellanix.fitness.workout.model.WorkoutParameter;

import java.util.ArrayList;

public abstract class BaseListAdapter {

    public abstract static class ListItem {
        public abstract long getId();

        public abstract String getTitle();
        public abstract int getType();
        public abstract boolean isSelected();
        public abstract void setSelected(boolean selected);

        // to use in SupersetListAdapter
        public abstract ArrayList<ArrayList<WorkoutParameter>> getSets();

        public abstract ArrayList<ArrayList<WorkoutParameter>> getSupersetSets();

        public abstract String getSubtitle();

        public abstract String getDate();

        public abstract String getDuration();

    }

    public abstract int getItemCount();

    public abstract ListItem getItem(int index);

    public abstract void move(int from, int to);

    public abstract void remove(int position);

}
