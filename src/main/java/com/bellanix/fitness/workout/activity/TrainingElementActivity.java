/*
 * Receives one or two ExerciseModel objects serialized in the intent and edits that list in place.
 * WorkoutSetsAdapter turns the list into rows, and reloadSets rebuilds those rows after each
 * direct change. The fields pickedExercise, pickedSet and pickedParameter carry the tapped value
 * from onValueClicked to onActivityResult, where the picker's reply replaces that value. Removing
 * a set goes through the adapter and shows an undo snackbar, and onUndoRemove reloads only when
 * the adapter's commitPending returns a real position.
 */
package com.bellanix.fitness.workout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.WorkoutListAdapter;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.WorkoutParameter;
import com.github.clans.fab.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import java.util.ArrayList;

import app.workout.adapter.WorkoutSetsAdapter;
import base.BaseActivity;
import listener.ExerciseListener;
import listener.ExpandListener;

/**
 * Edits the sets of one exercise, or of the two exercises of a superset ("workout_item"): a set
 * is a group whose children are its values. A tap on a value opens the value picker, a set can be
 * added or deleted (with undo), and OK returns the edited exercises as "workout_items".
 */
public class TrainingElementActivity extends BaseActivity implements ExpandListener, ExerciseListener {
    /**
     * Request code that ties the picker's reply to onValueClicked. onActivityResult ignores
     * replies to any other request.
     */
    private static final int REQUEST_PICK_VALUE = 28;
    /**
     * The picker must return this result code. RESULT_OK or a cancel leaves the value unchanged.
     */
    private static final int RESULT_VALUE_PICKED = 24;

    Toolbar toolbar;
    RecyclerView recyclerView;
    AppCompatImageView btnOK;
    FloatingActionButton fabAddSet;

    private ArrayList<ExerciseModel> exercises;
    private WorkoutSetsAdapter sets;
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * The unwrapped adapter, which receives the change notifications after edits.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Written by onValueClicked and read in onActivityResult. Together they address
     * exercises[pickedExercise], then set pickedSet, then value pickedParameter.
     */
    private int pickedExercise;
    private int pickedSet;
    private int pickedParameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_element_layout);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        btnOK = findViewById(R.id.btnOK);
        fabAddSet = findViewById(R.id.fabAddSet);
        setupToolbar(toolbar, getIntent().getStringExtra("title"));

        // The caller must put an ArrayList of ExerciseModel under this key. This list is edited
        // directly and returned on OK.
        exercises = (ArrayList<ExerciseModel>) getIntent().getSerializableExtra("workout_item");
        sets = new WorkoutSetsAdapter(this);
        sets.loadSets(exercises, this);

        expandableManager = new RecyclerViewExpandableItemManager(null);
        // Groups start expanded, so every set shows its values without a tap.
        expandableManager.setDefaultGroupsExpandedState(true);
        RecyclerViewTouchActionGuardManager touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);
        RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();

        WorkoutListAdapter setsAdapter = new WorkoutListAdapter(expandableManager, sets, this, null);
        setsAdapter.setItemListener(new WorkoutListAdapter.ItemListener() {
            @Override
            public void onItemViewClicked(View view, boolean pinned) {
                onValueClicked(view);
            }

            @Override
            public void onGroupOptionClicked(int groupPosition) {
                removeSet(groupPosition);
            }

            @Override
            public void onChildItemRemoved(int groupPosition, int childPosition) {
            }

            @Override
            public void onChildOptionClicked(int groupPosition, int childPosition) {
            }
        });
        adapter = setsAdapter;
        // Expandable wrapper first, then swipe around it. The RecyclerView gets the outer adapter,
        // so onValueClicked maps positions back through expandableManager.
        RecyclerView.Adapter wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
        wrappedAdapter = swipeManager.createWrappedAdapter(wrappedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wrappedAdapter);
        touchActionGuardManager.attachRecyclerView(recyclerView);
        swipeManager.attachRecyclerView(recyclerView);
        expandableManager.attachRecyclerView(recyclerView);

        fabAddSet.setOnClickListener(v -> addSet());
        // Made visible here because OK is the only path that returns the edits to the caller.
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(v -> saveSets());
    }

    /**
     * Rebuilds the adapter's groups from exercises and redraws them. It is called after each edit
     * that changes those lists directly.
     */
    private void reloadSets() {
        sets.loadSets(exercises, this);
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap on a value opens the picker for its parameter; a tap on a set row does nothing.
     */
    private void onValueClicked(View view) {
        // The position in the wrapped adapter. It is NO_POSITION when the view has no current
        // adapter position.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Converts the flat position into a group and child pair. A set row gives child
        // NO_POSITION, which returns early below.
        long expandablePosition = expandableManager.getExpandablePosition(position);
        int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);
        if (childPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // the children of a superset set list the first exercise's values, then the second's
        pickedExercise = 0;
        pickedSet = groupPosition;
        pickedParameter = childPosition;
        // For example, if the first exercise's set 2 has 3 values and child 4 is tapped, then 4 >=
        // 3 selects the second exercise's value at index 1 in set 2. This requires the first
        // exercise to have a set at groupPosition.
        int firstCount = exercises.get(0).getWorkoutParameterOfRepeat().get(groupPosition).size();
        if (childPosition >= firstCount) {
            pickedExercise = 1;
            pickedParameter = childPosition - firstCount;
        }
        WorkoutParameter parameter = exercises.get(pickedExercise).getWorkoutParameterOfRepeat()
                .get(pickedSet).get(pickedParameter);
        Intent intent = new Intent(this, WorkoutListParamsActivity.class);
        intent.putExtra("values_type", parameter.getId());
        intent.putExtra("current_value", parameter.getValue());
        // The picker gets the parameter id and its current value. Its reply arrives in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_PICK_VALUE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data is skipped, just like a cancel.
        if (requestCode == REQUEST_PICK_VALUE && resultCode == RESULT_VALUE_PICKED && data != null) {
            String value = data.getStringExtra("param_value");
            ArrayList<WorkoutParameter> set = exercises.get(pickedExercise).getWorkoutParameterOfRepeat().get(pickedSet);
            WorkoutParameter old = set.get(pickedParameter);
            set.set(pickedParameter, new WorkoutParameter(old.getName(), old.getId(), value));
            // the last picked value is where the next new exercise starts
            editor.putString(old.getId(), value).apply();
            reloadSets();
        }
    }

    /**
     * A new set repeats the values of the last one.
     */
    private void addSet() {
        // First pass: if any exercise has no sets, nothing is added. This keeps the two exercises
        // of a superset at the same set count.
        for (ExerciseModel exercise : exercises) {
            ArrayList<ArrayList<WorkoutParameter>> repeats = exercise.getWorkoutParameterOfRepeat();
            if (repeats.isEmpty()) {
                return;
            }
        }
        for (ExerciseModel exercise : exercises) {
            ArrayList<ArrayList<WorkoutParameter>> repeats = exercise.getWorkoutParameterOfRepeat();
            // New WorkoutParameter objects, so a later edit to the new set leaves the copied set
            // unchanged.
            ArrayList<WorkoutParameter> copy = new ArrayList<>();
            for (WorkoutParameter parameter : repeats.get(repeats.size() - 1)) {
                copy.add(new WorkoutParameter(parameter.getName(), parameter.getId(), parameter.getValue()));
            }
            repeats.add(copy);
            // Keeps the stored set count equal to the list length, so 3 sets become 4.
            exercise.setSets(repeats.size());
        }
        reloadSets();
    }

    private void removeSet(int groupPosition) {
        // removeGroup works on the adapter's groups. This method does not change exercises itself.
        sets.removeGroup(groupPosition);
        adapter.notifyDataSetChanged();
        showUndoSnackbar(this, recyclerView);
    }

    @Override
    public void onUndoRemove() {
        // Reloads only when commitPending returns a real expandable position.
        // NO_EXPANDABLE_POSITION leaves the rows as they are.
        if (sets.commitPending() != RecyclerViewExpandableItemManager.NO_EXPANDABLE_POSITION) {
            reloadSets();
        }
    }

    private void saveSets() {
        Intent result = new Intent();
        // Returns the list edited in place, with picked values and added sets.
        result.putExtra("workout_items", exercises);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Empty, because this screen does not use ExerciseListener's item actions.
     */
    @Override
    public void onItemAction(long id, boolean isDelete) {
    }
}
