/*
 * Screen that builds or edits a training template as a list of exercises and supersets. The list
 * is held twice: workoutItems, a flat list of ExerciseModel used for lookups and for passing items
 * to the editor, and workoutListHelper, the SupersetListAdapter the list adapter is built on. Each
 * add and each edit result updates both and then calls notifyDataSetChanged. Exercises are picked
 * in WorkoutListActivity and edited in TrainingElementActivity, and both send their results back
 * through onActivityResult. The OK button writes the title and exercises into a TrainingDB inside
 * a Realm transaction, and stores it as a new template when no trainingId was passed.
 */
package com.bellanix.fitness.workout.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.db.RealmRepository;
import app.workout.adapter.SupersetListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.DraggableSwipeableAdapter;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutDB;

import io.realm.Realm;

import java.util.ArrayList;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import constants.IntentKeys;
import listener.DragListener;
import listener.ExerciseListener;
import listener.ExpandListener;
import base.BaseActivity;
import app.ads.DeviceUtils;
import app.ads.InputValidator;
import app.ads.ParameterLabels;

public class CreateTrainingActivity extends BaseActivity implements View.OnClickListener, DragListener, ExerciseListener, ExpandListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnOK)
    AppCompatImageView btnOK;
    @BindView(R.id.fabAddTraining)
    FloatingActionButton fabAddTraining;
    @BindView(R.id.fabAddSuperset)
    FloatingActionButton fabAddSuperset;
    @BindView(R.id.fabMenu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.rvListOfWorkouts)
    RecyclerViewEmptySupport rvListOfWorkouts;
    @BindView(R.id.etNotice)
    EditText etNotice;
    @BindView(R.id.tilTitle)
    TextInputLayout tilTitle;
    /**
     * A fresh unsaved TrainingDB, replaced in onCreate by the stored training when a trainingId is
     * passed; saveTraining fills in whichever one is held.
     */
    private TrainingDB training;
    private RecyclerView.Adapter recyclerAdapter;
    private SupersetListAdapter workoutListHelper;
    /**
     * Flat list of every exercise on screen. When editing, it becomes the list returned by
     * training.getExerciseModels(), so later adds and edits go into that list object.
     */
    private ArrayList<ExerciseModel> workoutItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_training_layout);
        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.creating_training));

        fabAddTraining.setOnClickListener(this);
        fabAddSuperset.setOnClickListener(this);

        workoutListHelper = new SupersetListAdapter();

        // Blocks vertical scrolling while item animations run, so a drag or swipe can't start on a
        // row that is still moving.
        final RecyclerViewTouchActionGuardManager touchActionGuardManager = new RecyclerViewTouchActionGuardManager();

        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        final RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // Shadow drawn under the row being dragged; the cast requires this resource to be a
        // nine-patch.
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z3));

        final RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();
        // The activity is passed to the adapter in three listener roles, so its onValueChanged,
        // onUndoRemove and item callbacks are driven from the rows.
        final DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(this.workoutListHelper, this, this, this);
        // Option clicks and removals are sent back into the activity, which for a removal shows
        // the undo snackbar.
        adapter.setOptionListener(new DraggableSwipeableAdapter.OptionClickListener() {
            @Override
            public void onOptionClicked(View view, boolean pinned) {
                onItemViewClicked(view, pinned);
            }

            @Override
            public void onOptionPinned(int position) {

            }

            @Override
            public void onOptionRemoved(int position) {
                onItemRemoved(position, true);
            }
        });
        recyclerAdapter = adapter;
        // The drag-and-drop wrapper goes inside the swipe wrapper. The plain adapter is kept apart
        // so its notify calls reach the inner list.
        final RecyclerView.Adapter wrappedAdapter = swipeManager.createWrappedAdapter(dragDropManager.createWrappedAdapter(adapter));

        final SimpleItemAnimator animator = new DraggableItemAnimator();
        // With change animations off, an updated row is rebound in place instead of being
        // cross-faded between two view holders.
        animator.setSupportsChangeAnimations(false);
        rvListOfWorkouts.setEmptyView(findViewById(R.id.tvListEmpty));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvListOfWorkouts.setLayoutManager(layoutManager);
        rvListOfWorkouts.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        rvListOfWorkouts.setItemAnimator(animator);

        // Only devices older than Lollipop get a drawn shadow decoration under items.
        if (!DeviceUtils.isLollipopOrNewer()) {
            rvListOfWorkouts.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z1)));
        }

        rvListOfWorkouts.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider_h), true));

        touchActionGuardManager.attachRecyclerView(rvListOfWorkouts);
        swipeManager.attachRecyclerView(rvListOfWorkouts);
        dragDropManager.attachRecyclerView(rvListOfWorkouts);
        training = new TrainingDB();
        // A null trainingId means a new training. This same value later decides whether
        // saveTraining stores a new template.
        final String training_id = getIntent().getStringExtra("trainingId");
        if (training_id != null) {
            training = RealmRepository.getTrainingByTrainingId(training_id);
            // Loading fills both the flat list and the helper, then refreshes the unwrapped
            // adapter so the wrappers pick up the change.
            workoutItems = training.getExerciseModels();
            // etNotice holds the training title and is the field checked through tilTitle when
            // saving.
            etNotice.setText(training.getTitle());
            workoutListHelper.rebuildItems(workoutItems, this);
            recyclerAdapter.notifyDataSetChanged();
        }

        btnOK.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // training_id is captured here, so the save always uses the id the screen was
                // opened with.
                saveTraining(training_id, v);
            }
        });


    }

    /**
     * Stops without saving when the title is empty. The setters run inside a Realm write
     * transaction because a training loaded from Realm can only be changed in one. A new training
     * is then handed to saveTrainingTemplate, and the screen finishes with result code 8.
     */
    private void saveTraining(String training_id, View v) {
        if (!InputValidator.validateNotEmpty(etNotice, tilTitle, this, this.getString(R.string.training_name))) {
            return;
        }
        // try-with-resources closes this Realm instance even when a setter throws.
        try (Realm r = Realm.getDefaultInstance()) {
            r.beginTransaction();
            training.setTitle(etNotice.getText().toString());
            training.setExerciseModelDBs(workoutListHelper.getAllExerciseModels(), training);
            training.setTemplate(true);
            r.commitTransaction();
        }
        if (training_id == null) {
            RealmRepository.saveTrainingTemplate(training);
        }
        setResult(8);
        finish();
    }

    /**
     * undoRemove gives the restored row's position, or a negative value when there is nothing to
     * restore; only a real position is announced as an insert and scrolled into view.
     */
    private void scrollToSelectedItem() {

        final int position = workoutListHelper.undoRemove();
        if (position >= 0) {
            recyclerAdapter.notifyItemInserted(position);
            rvListOfWorkouts.scrollToPosition(position);
        }
    }

    private void onItemViewClicked(final View v, boolean pinned) {
        rvListOfWorkouts.findContainingViewHolder(v);
    }

    @Override
    public void onUndoRemove() {
        scrollToSelectedItem();
    }

    /**
     * Opens the parameter editor for the exercise with this id. The last item with a matching id
     * wins. If that item has a superset id, every item sharing that id is sent, in list order and
     * including the item itself; otherwise only the item is sent. For example, with A and B in
     * superset s1 and C alone, tapping B sends [A, B] and tapping C sends [C]. The weight, reps
     * and sets arguments are not read here.
     */
    @Override
    public void onValueChanged(String exerciseId, float weight, int reps, int sets) {
        ExerciseModel workoutItem = null;
        for (ExerciseModel item : workoutItems) {
            if (item.getExerciseId().equals(exerciseId)) {
                workoutItem = item;
            }
        }

        ArrayList<ExerciseModel> supersetItems = new ArrayList<>();
        supersetItems.add(workoutItem);
        if (workoutItem != null && workoutItem.getSupersetId() != null) {
            supersetItems = new ArrayList<>();
            for (int i = 0; i < workoutItems.size(); i++) {
                if (workoutItems.get(i).getSupersetId() != null) {
                    if (workoutItems.get(i).getSupersetId().equals(workoutItem.getSupersetId())) {
                        supersetItems.add(workoutItems.get(i));
                    }
                }
            }
        }

        final Intent intent = new Intent(this, TrainingElementActivity.class);

        intent.putExtra("workout_item", supersetItems);
        intent.putExtra("create_workout_item", true);
        // The title is read without a null check, so an exerciseId that matches no item throws
        // here.
        intent.putExtra("title", workoutItem.getTitle());
        // The result comes back under REQUEST_TRAINING_ELEMENT, which onActivityResult matches on
        // the request code.
        startActivityForResult(intent, IntentKeys.REQUEST_TRAINING_ELEMENT);
    }

    public void onItemRemoved(int position, boolean pinned) {
        showUndoSnackbar(this, null);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemAction(long position, boolean up) {

    }

    @Override
    public void onItemAction(int position, boolean expanded) {

    }

    /**
     * A null data intent is ignored. The two add branches are chosen by resultCode equal to the
     * request constants, while the editor branch is chosen by requestCode, so the picker must
     * finish with that same constant as its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            // A single exercise is built from the picked WorkoutDB with 4 sets, which is the same
            // count passed to setWorkoutParameters.
            if (resultCode == IntentKeys.REQUEST_ADD_TRAINING) {
                final WorkoutDB workoutItem = RealmRepository.getWorkoutById(data.getStringExtra(IntentKeys.EXTRA_WORKOUT_ID));
                final ExerciseModel mainWorkoutItem = new ExerciseModel();
                mainWorkoutItem.setTitle(workoutItem.getTitle());
                mainWorkoutItem.setDescription(workoutItem.getDescription());
                mainWorkoutItem.setWorkoutGroupId(workoutItem.getWorkoutGroupId());
                // The unit label comes from the first parameter's template id, so a workout with
                // no parameters throws at get(0).
                final String firstLabel = ParameterLabels.getUnitLabel(workoutItem.getWorkoutParameterDBs().get(0).getIdOfTemplate(), this);
                try (Realm r = Realm.getDefaultInstance()) {
                    r.beginTransaction();
                    mainWorkoutItem.setWorkoutParameters(workoutItem.getWorkoutParameterDBs(), 4, firstLabel, preferences);
                    r.commitTransaction();
                }
                mainWorkoutItem.setWorkoutId(workoutItem.getWorkoutId());
                // This timestamp id is what onValueChanged and the editor result later use to find
                // the item.
                mainWorkoutItem.setExerciseId(InputValidator.generateTimestampId());
                mainWorkoutItem.setSets(4);
                workoutItems.add(mainWorkoutItem);

                final ArrayList<ExerciseModel> items = new ArrayList<>();
                items.add(mainWorkoutItem);
                // A single exercise still goes to the helper as a one-item list, the same call
                // used for a pair.
                workoutListHelper.addSuperset(items, this);
                recyclerAdapter.notifyDataSetChanged();
            } else if (resultCode == IntentKeys.REQUEST_ADD_SUPERSET) {
                final WorkoutDB firstWorkoutItem = RealmRepository.getWorkoutById(data.getStringExtra(IntentKeys.EXTRA_WORKOUT_ID));
                // Both items of the pair share this id. For example, 1000000000123 ms modulo
                // 21474836 gives "2786947", and any result stays below 21474836.
                final String supersetId = Long.toString(System.currentTimeMillis() % 21474836L);
                final ExerciseModel mainWorkoutItem = new ExerciseModel();
                mainWorkoutItem.setTitle(firstWorkoutItem.getTitle());
                mainWorkoutItem.setDescription(firstWorkoutItem.getDescription());
                mainWorkoutItem.setWorkoutGroupId(firstWorkoutItem.getWorkoutGroupId());
                // As for a single exercise, this label comes from the parameter's
                // template id.
                final String firstLabel = ParameterLabels.getUnitLabel(firstWorkoutItem.getWorkoutParameterDBs().get(0).getIdOfTemplate(), this);
                try (Realm r = Realm.getDefaultInstance()) {
                    r.beginTransaction();
                    mainWorkoutItem.setWorkoutParameters(firstWorkoutItem.getWorkoutParameterDBs(), 4, firstLabel, preferences);
                    r.commitTransaction();
                }
                mainWorkoutItem.setWorkoutId(firstWorkoutItem.getWorkoutId());
                // This id comes from the same clock as the superset id, yet differs from the second
                // item's id if made in the same millisecond.
                mainWorkoutItem.setExerciseId(InputValidator.generateTimestampId());
                mainWorkoutItem.setSets(4);
                mainWorkoutItem.setSupersetId(supersetId);
                mainWorkoutItem.setPartOfSuperset(true);
                workoutItems.add(mainWorkoutItem);

                // The second exercise comes from a different extra, EXTRA_SUPERSET_WORKOUT_ID.
                final WorkoutDB secondWorkoutItem = RealmRepository.getWorkoutById(data.getStringExtra(IntentKeys.EXTRA_SUPERSET_WORKOUT_ID));
                final ExerciseModel extraWorkoutItem = new ExerciseModel();
                extraWorkoutItem.setTitle(secondWorkoutItem.getTitle());
                extraWorkoutItem.setDescription(secondWorkoutItem.getDescription());
                extraWorkoutItem.setWorkoutGroupId(secondWorkoutItem.getWorkoutGroupId());
                // Unlike the first item, the second item's label is the entry of the weight array
                // chosen by the stored "preference_workout_weight" index, which defaults to 0. An
                // index past the end of the array throws.
                final String[] workout_weight_array = getResources().getStringArray(R.array.workout_weight_array);
                final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                final String secondLabel = workout_weight_array[sharedPref.getInt("preference_workout_weight", 0)];
                try (Realm r2 = Realm.getDefaultInstance()) {
                    r2.beginTransaction();
                    // This call gets the default SharedPreferences read just above, while the
                    // first item got the preferences field.
                    extraWorkoutItem.setWorkoutParameters(secondWorkoutItem.getWorkoutParameterDBs(), 4, secondLabel, sharedPref);
                    r2.commitTransaction();
                }
                extraWorkoutItem.setWorkoutId(secondWorkoutItem.getWorkoutId());
                extraWorkoutItem.setExerciseId(InputValidator.generateTimestampId());
                extraWorkoutItem.setSets(4);
                extraWorkoutItem.setSupersetId(supersetId);
                extraWorkoutItem.setPartOfSuperset(true);
                workoutItems.add(extraWorkoutItem);

                final ArrayList<ExerciseModel> items = new ArrayList<>();
                items.add(mainWorkoutItem);
                items.add(extraWorkoutItem);
                // Both items are added together so the helper keeps them as one superset group.
                workoutListHelper.addSuperset(items, this);
                recyclerAdapter.notifyDataSetChanged();
            } else if (requestCode == IntentKeys.REQUEST_TRAINING_ELEMENT) {
                // The editor returns the edited items under "workout_items". Each one is matched
                // to workoutItems by exercise id, and only its repeat parameters are copied over;
                // items with no match keep their values.
                final ArrayList<ExerciseModel> result = (ArrayList<ExerciseModel>) data.getSerializableExtra("workout_items");
                for (int i = 0; i < workoutItems.size(); i++) {
                    for (int j = 0; j < result.size(); j++) {
                        if (result.get(j).getExerciseId().equals(workoutItems.get(i).getExerciseId())) {
                            workoutItems.get(i).setWorkoutParametersOfRepeat(result.get(j).getWorkoutParameterOfRepeat());
                        }
                    }
                }

                // The helper holds its own copies of the items, so it is updated from the same
                // result separately.
                workoutListHelper.updateSupersetParameters(result);
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open FAB menu, and only leaves the screen when the menu is already
        // closed.
        if (fabMenu.isOpened()) {
            fabMenu.close(true);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Both buttons close the menu and open WorkoutListActivity, and differ only in the
            // mode string, the title and the request code.
            case R.id.fabAddTraining:
                fabMenu.close(true);
                final Intent intent = new Intent(this, WorkoutListActivity.class);
                intent.putExtra("exerciseType", "exercise");
                intent.putExtra("exerciseTitle", getString( R.string.choosing_workout));
                // onActivityResult recognizes this pick by the result code, so WorkoutListActivity
                // must finish with REQUEST_ADD_TRAINING as its result code.
                startActivityForResult(intent, IntentKeys.REQUEST_ADD_TRAINING);
                break;
            case R.id.fabAddSuperset:
                fabMenu.close(true);
                final Intent i = new Intent(this, WorkoutListActivity.class);
                i.putExtra("exerciseType", "superset");
                i.putExtra("exerciseTitle", getString(R.string.choosing_workouts));
                startActivityForResult(i, IntentKeys.REQUEST_ADD_SUPERSET);
                break;
            default:
                break;
        }

    }

}
