/*
 * Shows the exercise catalogue and, when started as a picker, returns the chosen exercise ids.
 * onCreate reads the intent extras, builds a WorkoutGroupsAdapter and adds the list fragment. Row
 * taps and delete options come back to this activity, which changes the adapter and then asks the
 * fragment to refreshList. Undo restores the removal and scrolls to it. In superset mode the first
 * pick waits in firstWorkoutId until the second tap, and both ids go back in one result.
 */
package com.bellanix.fitness.workout.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.fragment.WorkoutListFragment;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import app.ads.DialogUtils;
import app.workout.adapter.WorkoutGroupsAdapter;
import base.BaseActivity;
import constants.IntentKeys;
import listener.DialogCallback;
import listener.ExerciseListener;
import selection.ExpandableSelection;

/**
 * The exercise catalogue: muscle groups with their exercises, in WorkoutListFragment. Opened as a
 * picker ("exerciseType" exercise or superset) a tap on an exercise returns its id, a superset
 * takes two taps; opened from the trainings list it only edits the catalogue.
 */
public class WorkoutListActivity extends BaseActivity implements View.OnClickListener, DialogCallback,
        ExerciseListener {
    /**
     * Tag under which onCreate adds the fragment and getListFragment finds it again.
     */
    private static final String FRAGMENT_LIST = "list of workouts";

    /**
     * "exercise" or "superset" makes a tap return a workout; null or any other value leaves taps
     * without a result.
     */
    public String exerciseType;
    private WorkoutGroupsAdapter selectionManager;
    /**
     * First pick of a superset; null until then, and set once before the activity finishes.
     */
    private String firstWorkoutId;

    Toolbar toolbar;
    FloatingActionMenu fabMenu;
    FloatingActionButton fabAddGroup;
    FloatingActionButton fabAddWorkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_list_layout);
        toolbar = findViewById(R.id.toolbar);
        fabMenu = findViewById(R.id.fabMenu);
        fabAddGroup = findViewById(R.id.fabAddGroup);
        fabAddWorkout = findViewById(R.id.fabAddWorkout);

        exerciseType = getIntent().getStringExtra("exerciseType");
        String title = getIntent().getStringExtra("exerciseTitle");
        // The catalogue title wins when opened from trainings or when no title was passed.
        if (getIntent().getBooleanExtra(IntentKeys.OPENED_FROM_TRAININGS, false) || title == null) {
            title = getString(R.string.workouts_catalogue);
        }
        setupToolbar(toolbar, title);

        if (getIntent().getBooleanExtra("hide_add_button", false)) {
            fabMenu.setVisibility(View.GONE);
        }
        fabAddGroup.setOnClickListener(this);
        fabAddWorkout.setOnClickListener(this);

        // Loaded here and again by refreshSelection; every tap and delete handler below reads and
        // changes this one instance.
        selectionManager = new WorkoutGroupsAdapter(this);
        selectionManager.loadGroups();

        // After recreation the fragment manager restores the fragment under its tag, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new WorkoutListFragment(), FRAGMENT_LIST)
                    .commit();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a workout may have been created or edited meanwhile
        getListFragment().refreshList();
    }

    public ExpandableSelection getSelectionManager() {
        return selectionManager;
    }

    public void refreshSelection() {
        selectionManager.loadGroups();
    }

    private WorkoutListFragment getListFragment() {
        return (WorkoutListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST);
    }

    /**
     * The delete option of a group: the group and its workouts go, with an undo.
     */
    public void onGroupItemSelected(int groupPosition) {
        selectionManager.removeGroup(groupPosition);
        getListFragment().refreshList();
        // Passing this activity to the snackbar routes its undo action to onUndoRemove.
        showUndoSnackbar(this, findViewById(R.id.container));
    }

    /**
     * The delete option of a workout, with an undo.
     */
    public void onChildItemSelected(int groupPosition, int childPosition) {
        selectionManager.removeChild(groupPosition, childPosition);
        getListFragment().refreshList();
        showUndoSnackbar(this, findViewById(R.id.container));
    }

    /**
     * A tap on a group row closes its options if they are open.
     */
    public void onGroupItemClicked(int groupPosition) {
        ExpandableSelection.GroupItem group = selectionManager.getGroup(groupPosition);
        // Only an open row changes, so a plain tap on a closed group neither alters state nor
        // redraws the list.
        if (group.isSelected()) {
            group.setSelected(false);
            getListFragment().refreshList();
        }
    }

    /**
     * A tap on a workout closes its options if they are open; otherwise the picker returns it.
     */
    public void onChildItemClicked(int groupPosition, int childPosition) {
        ExpandableSelection.ChildItem child = selectionManager.getChild(groupPosition, childPosition);
        if (child.isSelected()) {
            child.setSelected(false);
            getListFragment().refreshList();
            return;
        }
        String workoutId = String.valueOf(child.getId());
        if ("exercise".equals(exerciseType)) {
            Intent result = new Intent();
            result.putExtra(IntentKeys.EXTRA_WORKOUT_ID, workoutId);
            // Result code 23 tells the caller a single exercise was picked; finish returns it at
            // once.
            setResult(IntentKeys.REQUEST_ADD_TRAINING, result);
            finish();
        } else if ("superset".equals(exerciseType)) {
            // First tap of a superset: the name goes to the subtitle as a reminder, and the screen
            // stays open for the partner exercise.
            if (firstWorkoutId == null) {
                firstWorkoutId = workoutId;
                getSubtitleLayout().setVisibility(View.VISIBLE);
                getSubtitleView().setText(child.getValue());
                return;
            }
            // Second tap: the first pick is EXTRA_WORKOUT_ID and this one
            // EXTRA_SUPERSET_WORKOUT_ID, under result code 24.
            Intent result = new Intent();
            result.putExtra(IntentKeys.EXTRA_WORKOUT_ID, firstWorkoutId);
            result.putExtra(IntentKeys.EXTRA_SUPERSET_WORKOUT_ID, workoutId);
            setResult(IntentKeys.REQUEST_ADD_SUPERSET, result);
            finish();
        }
    }

    @Override
    public void onUndoRemove() {
        long result = selectionManager.commitPending();
        // NO_EXPANDABLE_POSITION leaves no row to scroll to.
        if (result == RecyclerViewExpandableItemManager.NO_EXPANDABLE_POSITION) {
            return;
        }
        int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(result);
        int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(result);
        // A packed position with no child part stands for a group: a restored group scrolls to its
        // header, and a restored exercise scrolls to its row.
        if (childPosition == RecyclerView.NO_POSITION) {
            getListFragment().scrollToGroup(groupPosition);
        } else {
            getListFragment().scrollToChild(groupPosition, childPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // The menu closes before either action so it is not still open on return.
        fabMenu.close(true);
        if (v.getId() == R.id.fabAddGroup) {
            DialogUtils.showCreateGroupDialog(this, this, getString(R.string.new_group),
                    getString(R.string.create), null);
        } else if (v.getId() == R.id.fabAddWorkout) {
            // The new exercise shows through the refresh in onRestart when this screen comes to
            // the front again.
            startActivityForResult(new Intent(this, CreateWorkoutActivity.class), 0);
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, View view, boolean isTitleNull) {
        DialogUtils.saveGroupTitle(dialog, view, null, this);
        // Redraws so a group saved by the dialog appears at once.
        getListFragment().refreshList();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only a second back leaves the screen.
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }
}
