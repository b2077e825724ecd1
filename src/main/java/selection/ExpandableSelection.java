package selection;

import com.bellanix.fitness.workout.model.WorkoutParameter;

import java.util.ArrayList;

/**
 * Data of an expandable list: groups with their children, moves between them, removals, and the
 * undo of the last removal.
 */
public abstract class ExpandableSelection {

    public abstract static class GroupItem {
        public abstract String getTitle();

        public abstract boolean isSelected();

        public abstract void setSelected(boolean selected);

        public abstract long getId();

        public abstract ArrayList<WorkoutParameter> getParameters();
    }

    public abstract static class ChildItem {
        public abstract String getValue();

        public abstract boolean isSelected();

        public abstract void setSelected(boolean selected);

        public abstract long getId();
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract GroupItem getGroup(int groupPosition);

    public abstract ChildItem getChild(int groupPosition, int childPosition);

    public abstract void moveGroup(int fromGroupPosition, int toGroupPosition);

    /**
     * The from and to positions may name different groups, so a child can change its group.
     */
    public abstract void moveChild(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition);

    /**
     * A removed group or child becomes the pending one that commitPending can restore, and a later
     * removal takes its place.
     */
    public abstract void removeGroup(int groupPosition);

    public abstract void removeChild(int groupPosition, int childPosition);

    /**
     * Puts the last removed group or child back.
     * @return its packed position, or -1 if nothing was pending
     */
    public abstract long commitPending();
}
