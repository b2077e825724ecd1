/*
 * Backs an expandable list of the sets of one exercise, or of supersets when two exercises are
 * given: each group is one set, and its children show that set's parameter values. loadSets must
 * run first, as it stores the exercises and the Context that insertPendingSet needs for titles.
 * removeGroup takes the set out of each exercise's repeat list at the same index and keeps it
 * pending. commitPending rebuilds the set from the group's flat parameter list and inserts it into
 * the repeat lists and the display list again. Moves reorder the display list and write index
 * positions through RealmRepository.
 */
package app.workout.adapter;

import android.content.Context;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.WorkoutParameter;
import androidx.core.util.Pair;

import app.db.RealmRepository;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import selection.ExpandableSelection;
import selection.ExpandableSelection.ChildItem;
import selection.ExpandableSelection.GroupItem;

import app.ads.ParameterLabels;

public class WorkoutSetsAdapter extends ExpandableSelection {
    /**
     * Each pair holds a group item in first and its children in second; group positions line up
     * with the indexes in each exercise's repeat list.
     */
    private List<Pair<GroupItem, List<ChildItem>>> groups = new LinkedList<>();
    /**
     * Position the pending set was removed from, or -1 when no set is pending.
     */
    private int pendingPosition = -1;
    /**
     * Pair of the removed set; its group item's parameters are what insertPendingSet rebuilds the
     * set from.
     */
    private Pair<GroupItem, List<ChildItem>> pendingGroup;
    private ChildItem pendingChild;
    /**
     * The list object passed to loadSets. The repeat lists read from it are changed in place by
     * removeGroup and insertPendingSet.
     */
    ArrayList<ExerciseModel> exercises;
    Context context;

    public WorkoutSetsAdapter(Context context) {
    }



    // Puts the last removed set back at its old position and rebuilds its parameters.
    private long insertPendingSet() {
        int groupPos;
        // An old position past the current end appends the set. For example, set 5 removed from a
        // list that now holds 3 sets goes back at 3.
        if (pendingPosition >= 0 && pendingPosition < groups.size()) {
            groupPos = pendingPosition;
        } else {
            groupPos = groups.size();
        }

        GroupItem addedGroup = null;
        List<ChildItem> addedChildren = new ArrayList<>();
        // Single exercise: the title numbers the set by its new position, so groupPos 0 gives №1.
        // The first parameter is always copied into a new WorkoutParameter, and the second only
        // when it is present.
        if (exercises.size() == 1) {
            addedGroup = new SetGroupItem(
                    groupPos,
                    context.getString(R.string.sets) + " №" + (groupPos + 1),
                    pendingGroup.first.getParameters()
                    , 0, "");
            ArrayList<WorkoutParameter> workoutParameters = new ArrayList<>();
            workoutParameters.add(new WorkoutParameter(pendingGroup.first.getParameters().get(0).getName(),
                    pendingGroup.first.getParameters().get(0).getId(), pendingGroup.first.getParameters().get(0).getValue()));
            if (pendingGroup.first.getParameters().size() > 1) {
                workoutParameters.add(new WorkoutParameter(pendingGroup.first.getParameters().get(1).getName(),
                        pendingGroup.first.getParameters().get(1).getId(), pendingGroup.first.getParameters().get(1).getValue()));
            }
            // Inserting at groupPos keeps each repeat-list index equal to its group position.
            exercises.get(0).getWorkoutParameterOfRepeat().add(groupPos, workoutParameters);
            // The children are built from the restored set.
            for (int i=0; i < exercises.get(0).getWorkoutParameterOfRepeat().get(groupPos).size(); i++) {
                addedChildren.add(new SetChildItem(
                        i,
                        exercises.get(0).getWorkoutParameterOfRepeat().get(groupPos).get(i).getValue(),
                        exercises.get(0).getWorkoutParameterOfRepeat()));
            }
        } else if (exercises.size() == 2) {
            addedGroup = new SetGroupItem(
                    groupPos,
                    context.getString(R.string.superset) + " #" + (groupPos + 1),
                    pendingGroup.first.getParameters()
                    , 0, "");
            // The parameter counts come from each exercise's set 0, so each exercise must still
            // have a set. These counts decide where the flat list is split.
            int first = exercises.get(0).getWorkoutParameterOfRepeat().get(0).size();
            int second = exercises.get(1).getWorkoutParameterOfRepeat().get(0).size();
            // The group's parameters hold the first exercise's values followed by the second's.
            ArrayList<WorkoutParameter> workoutParameters1 = new ArrayList<>();
            ArrayList<WorkoutParameter> workoutParameters2 = new ArrayList<>();
            workoutParameters1.add(new WorkoutParameter(pendingGroup.first.getParameters().get(0).getName(),
                    pendingGroup.first.getParameters().get(0).getId(), pendingGroup.first.getParameters().get(0).getValue()));
            // Splits by count. With first 2 and second 2, [a, b, c, d] becomes [a, b] and [c, d];
            // with first 2 and second 1, [a, b, c] becomes [a, b] and [c].
            if (first == 2) {
                workoutParameters1.add(new WorkoutParameter(pendingGroup.first.getParameters().get(1).getName(),
                        pendingGroup.first.getParameters().get(1).getId(), pendingGroup.first.getParameters().get(1).getValue()));
                workoutParameters2.add(new WorkoutParameter(pendingGroup.first.getParameters().get(2).getName(),
                        pendingGroup.first.getParameters().get(2).getId(), pendingGroup.first.getParameters().get(2).getValue()));
                if (second == 2) {
                    workoutParameters2.add(new WorkoutParameter(pendingGroup.first.getParameters().get(3).getName(),
                            pendingGroup.first.getParameters().get(3).getId(), pendingGroup.first.getParameters().get(3).getValue()));
                }
            }
            // With first 1, the rest goes to the second exercise: [a, b, c] with second 2 becomes
            // [a] and [b, c], and [a, b] with second 1 becomes [a] and [b].
            if (first == 1) {
                workoutParameters2.add(new WorkoutParameter(pendingGroup.first.getParameters().get(1).getName(),
                        pendingGroup.first.getParameters().get(1).getId(), pendingGroup.first.getParameters().get(1).getValue()));
                if (second == 2) {
                    workoutParameters2.add(new WorkoutParameter(pendingGroup.first.getParameters().get(2).getName(),
                            pendingGroup.first.getParameters().get(2).getId(), pendingGroup.first.getParameters().get(2).getValue()));
                }
            }
            // Both repeat lists get the set at the same index, so positions stay aligned across
            // the two exercises.
            exercises.get(0).getWorkoutParameterOfRepeat().add(groupPos, workoutParameters1);
            exercises.get(1).getWorkoutParameterOfRepeat().add(groupPos, workoutParameters2);
            // Children list the first exercise's values and then the second's, with ids counting
            // from 0 within each exercise.
            for (int i=0; i < first; i++) {
                addedChildren.add(new SetChildItem(
                        i,
                        exercises.get(0).getWorkoutParameterOfRepeat().get(groupPos).get(i).getValue(),
                        exercises.get(0).getWorkoutParameterOfRepeat()));
            }
            for (int i=0; i < second; i++) {
                addedChildren.add(new SetChildItem(
                        i,
                        exercises.get(1).getWorkoutParameterOfRepeat().get(groupPos).get(i).getValue(),
                        exercises.get(1).getWorkoutParameterOfRepeat()));
            }
        }
        groups.add(groupPos, new Pair(addedGroup, addedChildren));

        // Clearing the pending set makes a second commitPending return -1.
        pendingGroup = null;
        pendingPosition = -1;

        return RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPos);
    }

    /**
     * Packed position that commitPending returns when only a child is pending; no child is
     * inserted again.
     */
    private long noChangeId() {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).second.size();
    }

    /**
     * Bad positions throw with the offending position in the message.
     */
    @Override
    public GroupItem getGroup(int groupPosition) {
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

    @Override
    public void removeChild(int groupPosition, int childPosition) {
    }

    /**
     * Rewrites each group's stored index from its new list position. The index is keyed by the
     * group id, which is the set index given at load or insert time.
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
     * Moves the child in the display list, gives it the destination group's id in the store and
     * renumbers only the destination group's children. Children built by loadSets carry their
     * exercise's id.
     */
    @Override
    public void moveChild(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        if (fromGroupPosition == toGroupPosition && fromChildPosition == toChildPosition) {
            return;
        }

        Pair<GroupItem, List<ChildItem>> fromGroup = groups.get(fromGroupPosition);
        Pair<GroupItem, List<ChildItem>> toGroup = groups.get(toGroupPosition);
        SetChildItem item = (SetChildItem) fromGroup.second.remove(fromChildPosition);
        toGroup.second.add(toChildPosition, item);
        RealmRepository.moveWorkoutToGroup(String.valueOf(toGroup.second.get(toChildPosition).getId()), String.valueOf(toGroup.first.getId()));

        for (int i = 0; i < toGroup.second.size(); i++) {
            RealmRepository.setWorkoutIndexPosition(String.valueOf(getChild(toGroupPosition, i).getId()), i);
        }
    }

    /**
     * Removes the set at this index from the first exercise's repeat list and, for a superset,
     * from the second's, which keeps positions aligned. A later removal replaces the pending set,
     * so only the last one removed can be restored.
     */
    @Override
    public void removeGroup(int groupPosition) {
        exercises.get(0).getWorkoutParameterOfRepeat().remove(groupPosition);
        if (exercises.size() == 2) {
            exercises.get(1).getWorkoutParameterOfRepeat().remove(groupPosition);
        }
        pendingGroup = groups.remove(groupPosition);
        pendingPosition = groupPosition;
        pendingChild = null;
    }


    /**
     * A pending set is restored first; -1 is returned when nothing is pending.
     */
    @Override
    public long commitPending() {
        if (pendingGroup != null) {
            return insertPendingSet();
        } else if (pendingChild != null) {
            return noChangeId();
        }

        return -1;
    }

    // Builds one group per set; with two exercises each group is a superset holding both exercises' values.
    public void loadSets(ArrayList<ExerciseModel> exerciseList, Context context) {
        this.context = context;
        groups = new LinkedList<>();
        exercises = exerciseList;
        int setNumber;
        // setNumber is the 1-based set number and also the next i, so the loop steps one set at a
        // time: i 0 gives set №1. The set count comes from the first exercise, so a second
        // exercise needs at least as many sets.
        for (int i = 0; i < exerciseList.get(0).getWorkoutParameterOfRepeat().size(); i = setNumber) {
            setNumber = i + 1;
            // The group id is the set index, and the group's parameters start as the first
            // exercise's set i.
            SetGroupItem group = new SetGroupItem(i, context.getString(R.string.sets) + " №" + setNumber,
                    exerciseList.get(0).getWorkoutParameterOfRepeat().get(i), 0, exerciseList.get(0).getExerciseId());
            List<ChildItem> children = new ArrayList<>();
            for (int j = 0; j < exerciseList.get(0).getWorkoutParameterOfRepeat().get(i).size(); j++) {
                // Each child shows the value, a space and the unit label for the parameter's id.
                // Its id is the exercise id, parsed with Long.parseLong.
                String label = ParameterLabels.getUnitLabel(
                        exerciseList.get(0).getWorkoutParameterOfRepeat().get(i).get(j).getId(), context);
                children.add(new SetChildItem(Long.parseLong(exerciseList.get(0).getExerciseId()),
                        exerciseList.get(0).getWorkoutParameterOfRepeat().get(i).get(j).getValue() + " " + label,
                        exerciseList.get(0).getWorkoutParameterOfRepeat()));
            }
            // Only the first two exercises are read. For a superset, the group's parameters become
            // the first exercise's values followed by the second's, the layout that
            // insertPendingSet splits again, and the title becomes a superset number.
            if (exerciseList.size() > 1) {
                ArrayList<WorkoutParameter> parameters = new ArrayList<>();
                parameters.addAll(exerciseList.get(0).getWorkoutParameterOfRepeat().get(i));
                parameters.addAll(exerciseList.get(1).getWorkoutParameterOfRepeat().get(i));
                group.setParameters(parameters);
                group.setTitle(context.getString(R.string.superset) + " #" + setNumber);
                for (int j = 0; j < exerciseList.get(1).getWorkoutParameterOfRepeat().get(i).size(); j++) {
                    String label = ParameterLabels.getUnitLabel(
                            exerciseList.get(1).getWorkoutParameterOfRepeat().get(i).get(j).getId(), context);
                    children.add(new SetChildItem(Long.parseLong(exerciseList.get(1).getExerciseId()),
                            exerciseList.get(1).getWorkoutParameterOfRepeat().get(i).get(j).getValue() + " " + label,
                            exerciseList.get(0).getWorkoutParameterOfRepeat()));
                }
            }
            groups.add(new Pair(group, children));
        }
    }


    /**
     * Set group row whose title and parameters can be replaced after construction, which loadSets
     * does for supersets.
     */
    private static final class SetGroupItem extends GroupItem {
        private final long id;
        private String title;
        private boolean selected;
        private ArrayList<WorkoutParameter> parameters;

        SetGroupItem(long id,  String title, ArrayList<WorkoutParameter> parameters, int pos, String id2) {
            this.id = id;
            this.title = title;
            this.parameters = parameters;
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
            return parameters;
        }

        public void setParameters(ArrayList<WorkoutParameter> parameters) {
            this.parameters = parameters;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Set row holding an id, its display text and a selection flag.
     */
    private static final class SetChildItem extends ChildItem {
        private long id;
        private final String value;
        private boolean selected;

        SetChildItem(long id, String value, ArrayList<ArrayList<WorkoutParameter>> parameters) {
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
