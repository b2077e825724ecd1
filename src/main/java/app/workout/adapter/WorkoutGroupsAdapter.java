/*
 * Backs an expandable list of workout groups, with each group's workouts as its children, and
 * mirrors each edit into the Realm store through RealmRepository. loadGroups rebuilds the
 * in-memory list from the active groups. The move methods change the list order and then rewrite
 * stored index positions from it. removeGroup and removeChild delete from the store and keep at
 * most one removed item pending, each clearing the other kind, and commitPending puts that item
 * back into both the list and the store.
 */
package app.workout.adapter;

import android.content.Context;

import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutParameter;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import io.realm.Realm;
import io.realm.RealmList;

import androidx.core.util.Pair;

import app.db.RealmRepository;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import selection.ExpandableSelection;
import selection.ExpandableSelection.ChildItem;
import selection.ExpandableSelection.GroupItem;

public class WorkoutGroupsAdapter extends ExpandableSelection {
    /**
     * Display order of the groups and their workouts; moveGroup and moveChild derive the stored
     * index positions from the positions in these lists.
     */
    private List<Pair<GroupItem, List<ChildItem>>> groups = new LinkedList<>();
    /**
     * Position the pending group was removed from, or -1 when no group is pending.
     */
    private int pendingPosition = -1;
    /**
     * Id of the group the pending workout came from, or -1 when none. The undo finds the group by
     * this id rather than by its position.
     */
    private long pendingGroupId = -1;
    /**
     * Position the pending workout had in its group, or -1 when none.
     */
    private int pendingChildPosition = -1;
    private Pair<GroupItem, List<ChildItem>> pendingGroup;
    private ChildItem pendingChild;
    /**
     * Description and template parameters of the removed workout, saved again by its undo.
     */
    private String pendingDescription;
    private RealmList<WorkoutParameterDB> pendingParameters;

    /**
     * Groups read by the last loadGroups call, with their workouts loaded into them.
     */
    private ArrayList<WorkoutGroupDB> groupDBs;

    public WorkoutGroupsAdapter(Context context) {
    }


    // Puts the last removed workout back into its group and saves it again.
    private long insertPendingWorkout() {
        // The group is found by its id, so the position it holds now is used even if groups were
        // moved after the removal.
        int groupPos = -1;
        Pair<GroupItem, List<ChildItem>> group = null;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).first.getId() == pendingGroupId) {
                group = groups.get(i);
                groupPos = i;
                break;
            }
        }
        // When the group is no longer listed, nothing is restored and -1 is returned.
        if (group == null) {
            return -1;
        }

        // An out-of-range old position appends the workout instead. For example, a workout removed
        // at 3 from a group that now has 2 workouts goes back at 2.
        int childPos = pendingChildPosition >= 0 && pendingChildPosition < group.second.size()
                ? pendingChildPosition
                : group.second.size();

        group.second.add(childPos, pendingChild);
        // The workout is saved as a new record built from the child's title and id and the group's
        // id, with the removed workout's description and parameters.
        WorkoutDB workout = new WorkoutDB(getChild(groupPos, childPos).getValue(), pendingDescription,
                String.valueOf(getChild(groupPos, childPos).getId()), String.valueOf(getGroup(groupPos).getId()));
        workout.setWorkoutParameterDBs(pendingParameters);
        // The stored index is the position the workout actually went back to, which need not be
        // its old one.
        workout.setWorkoutIndexPosition(childPos);
        RealmRepository.saveWorkout(workout);

        // Clearing these makes a second commitPending return -1 instead of inserting the same
        // workout twice.
        pendingGroupId = -1;
        pendingChildPosition = -1;
        pendingChild = null;

        // Packed position of the restored child, in the form the expandable item manager expects.
        return RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPos, childPos);
    }

    // Puts the last removed group back and clears the deleted flag of it and its workouts.
    private long insertPendingGroup() {
        int groupPos;
        // Same clamping as for workouts: an old position beyond the current end appends the group.
        if (pendingPosition >= 0 && pendingPosition < groups.size()) {
            groupPos = pendingPosition;
        } else {
            groupPos = groups.size();
        }

        groups.add(groupPos, pendingGroup);
        WorkoutGroupDB workoutGroup = new WorkoutGroupDB(String.valueOf(getGroup(groupPos).getTitle()), String.valueOf(getGroup(groupPos).getId()));
        workoutGroup.setIndexPosition(pendingPosition);
        // Try-with-resources closes the Realm instance. The group's flag and its workouts' flags
        // change inside one transaction, so they are committed together.
        try (Realm realm = Realm.getDefaultInstance()) {
            // The group must still exist in the store for this undo, since only its deleted flag
            // is changed here.
            WorkoutGroupDB groupDB = RealmRepository.getGroupByGroupId(getGroup(groupPos).getId() + "");
            realm.beginTransaction();
            groupDB.setDeletedFromDB(false);
            ArrayList<WorkoutDB> workoutDBs = RealmRepository.getWorkoutsOfGroup(getGroup(groupPos).getId() + "");
            for (int i = 0; i < workoutDBs.size(); i++) {
                workoutDBs.get(i).setDeletedFromDB(false);
            }
            realm.commitTransaction();
        }

        // Clearing the pending group lets commitPending fall through to -1 on a second call.
        pendingGroup = null;
        pendingPosition = -1;

        return RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPos);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).second.size();
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        // Bad positions fail with the offending position in the message instead of a plain list
        // error.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        return groups.get(groupPosition).first;
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        List<ChildItem> children = groups.get(groupPosition).second;
        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return children.get(childPosition);
    }

    /**
     * After the list move, every group's stored index is rewritten from its list position. For
     * example, moving 0 to 2 in [A, B, C] gives [B, C, A] and stores B=0, C=1, A=2.
     */
    @Override
    public void moveGroup(int fromGroupPosition, int toGroupPosition) {
        if (fromGroupPosition == toGroupPosition) {
            return;
        }

        Pair<GroupItem, List<ChildItem>> movedObj = groups.remove(fromGroupPosition);
        groups.add(toGroupPosition, movedObj);
        for (int i = 0; i < groups.size(); i++) {
            RealmRepository.setGroupIndexPosition(String.valueOf(getGroup(i).getId()), i);
        }
    }

    /**
     * The workout takes the destination group's id in the store, then both groups are renumbered;
     * when both positions are in the same group, that group is renumbered twice. The cast holds
     * for children built by loadGroups, which are all WorkoutChildItem.
     */
    @Override
    public void moveChild(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        if (fromGroupPosition == toGroupPosition && fromChildPosition == toChildPosition) {
            return;
        }

        Pair<GroupItem, List<ChildItem>> fromGroup = groups.get(fromGroupPosition);
        Pair<GroupItem, List<ChildItem>> toGroup = groups.get(toGroupPosition);
        WorkoutChildItem item = (WorkoutChildItem) fromGroup.second.remove(fromChildPosition);
        toGroup.second.add(toChildPosition, item);
        RealmRepository.moveWorkoutToGroup(String.valueOf(toGroup.second.get(toChildPosition).getId()), String.valueOf(toGroup.first.getId()));

        // Both groups are reindexed, so neither keeps a gap in its stored positions.
        for (int i = 0; i < toGroup.second.size(); i++) {
            RealmRepository.setWorkoutIndexPosition(String.valueOf(getChild(toGroupPosition, i).getId()), i);
        }
        for (int i = 0; i < fromGroup.second.size(); i++) {
            RealmRepository.setWorkoutIndexPosition(String.valueOf(getChild(fromGroupPosition, i).getId()), i);
        }
    }

    /**
     * The stored workout is read before it is deleted, because its description and template
     * parameters are needed to save it again on undo. The pending group is cleared so that
     * commitPending restores only this workout.
     */
    @Override
    public void removeChild(int groupPosition, int childPosition) {
        WorkoutDB removed = RealmRepository.getWorkoutById(String.valueOf(getChild(groupPosition, childPosition).getId()));
        pendingDescription = removed.getDescription();
        // saveWorkout links each parameter to the template whose id it is given.
        pendingParameters = new RealmList<>();
        for (WorkoutParameterDB parameter : removed.getWorkoutParameterDBs()) {
            pendingParameters.add(RealmRepository.getTemplateParameterById(parameter.getIdOfTemplate()));
        }
        RealmRepository.deleteWorkoutsById(String.valueOf(getChild(groupPosition, childPosition).getId()));
        // The workout leaves the list only after the store calls above, which read its id through
        // getChild at this same position.
        pendingChild = groups.get(groupPosition).second.remove(childPosition);
        pendingGroupId = groups.get(groupPosition).first.getId();
        pendingChildPosition = childPosition;
        pendingGroup = null;
        pendingPosition = -1;
    }

    /**
     * Deletes the group and its workouts from the store by id and keeps the group's pair, with its
     * children, for undo. Any pending workout is dropped, so only this group can be restored.
     */
    @Override
    public void removeGroup(int groupPosition) {
        RealmRepository.deleteGroupAndWorkouts(String.valueOf(getGroup(groupPosition).getId()));
        pendingGroup = groups.remove(groupPosition);
        pendingPosition = groupPosition;
        pendingChild = null;
        pendingGroupId = -1;
        pendingChildPosition = -1;
    }


    /**
     * A pending group wins over a pending workout, though the remove methods keep at most one of
     * them set. Returns the restored item's packed position, or -1 when nothing is pending.
     */
    @Override
    public long commitPending() {
        if (pendingGroup != null) {
            return insertPendingGroup();
        } else if (pendingChild != null) {
            return insertPendingWorkout();
        }
        return -1;
    }

    /**
     * Replaces the whole list, so earlier positions and selections are lost. Ids are stored as
     * strings and parsed with Long.parseLong, which throws NumberFormatException on a non-numeric
     * id.
     */
    public void loadGroups() {
        groups = new LinkedList<>();
        groupDBs = RealmRepository.getActiveGroups();
        RealmRepository.loadWorkoutsIntoGroups(groupDBs);

        for (int i = 0; i < groupDBs.size(); i++) {
            GroupItem group = new WorkoutGroupItem(Long.parseLong(groupDBs.get(i).getGroupId()), groupDBs.get(i).getGroupTitle(), null
                    , 0, "");
            List<ChildItem> children = new ArrayList<>();
            for (int j = 0; j < groupDBs.get(i).getWorkoutModels().size(); j++) {
                children.add(new WorkoutChildItem(
                        Long.parseLong(groupDBs.get(i).getWorkoutModels().get(j).getWorkoutId()),
                        groupDBs.get(i).getWorkoutModels().get(j).getTitle(),
                        groupDBs.get(i).getWorkoutModels().get(j).getWorkoutParameterDBs()));
            }
            // Groups keep the order in which getActiveGroups returned them.
            groups.add(new Pair(group, children));
        }
    }

    /**
     * Group row holding an id, a title and a selection flag; it gives no parameters.
     */
    private static final class WorkoutGroupItem extends GroupItem {
        private final long id;
        private final String title;
        private boolean selected;

        WorkoutGroupItem(long id, String title, ArrayList<ArrayList<WorkoutParameter>> parameters, int pos, String id2) {
            this.id = id;
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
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
        public long getId() {
            return id;
        }

        @Override
        public ArrayList<WorkoutParameter> getParameters() {
            return null;
        }
    }

    /**
     * Workout row holding the workout's id, its title and a selection flag.
     */
    private static final class WorkoutChildItem extends ChildItem {
        private final long id;
        private final String value;
        private boolean selected;

        WorkoutChildItem(long id, String value, RealmList<WorkoutParameterDB> parameters) {
            this.id = id;
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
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
        public long getId() {
            return id;
        }
    }
}
