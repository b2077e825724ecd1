/*
 * Runs one workout session screen: it loads a stored training by the id in the launch intent,
 * shows its exercises in a list that supports dragging and swipe removal, and counts elapsed time
 * in the toolbar subtitle. New exercises come back from a workout picker, either alone or as a
 * two-exercise superset, and edits come back from the element screen; each is merged into both the
 * local exercise list and the list helper. Every ordinary exit goes through finish, which asks
 * whether to save. Saving writes the displayed rows and the subtitle's duration text back to the
 * training record.
 */
package com.bellanix.fitness.workout.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.DraggableSwipeableAdapter;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;
import com.bellanix.fitness.workout.model.ExerciseDB;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.TrainingModel;
import com.bellanix.fitness.workout.model.WorkoutDB;

import io.realm.Realm;
import io.realm.RealmList;

import app.db.RealmRepository;
import app.workout.adapter.SupersetListAdapter;

import constants.IntentKeys;
import listener.DragListener;
import listener.ExerciseListener;
import listener.ExpandListener;
import base.BaseActivity;
import app.ads.DateFormatter;
import app.ads.ParameterLabels;
import app.ads.InputValidator;
import app.ads.DeviceUtils;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Acts as its own click, drag, exercise and expand listener, so the adapter built in onCreate
 * calls back into this instance.
 */
public class TrainingActivity extends BaseActivity implements View.OnClickListener, DragListener, ExerciseListener,
        ExpandListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fabAddTraining)
    FloatingActionButton fabAddTraining;
    @BindView(R.id.fabAddSuperset)
    FloatingActionButton fabAddSuperset;
    @BindView(R.id.fabMenu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.btnOK)
    AppCompatImageView btnOK;
    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;
    /**
     * Innermost adapter, which draws rows from adapterHelper; change notifications are sent to
     * this one, not to the wrapped adapter given to the list.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Holds the rows as they are grouped on screen; saveTraining reads the rows to store from here
     * rather than from exerciseModels.
     */
    private SupersetListAdapter adapterHelper;

    /**
     * Assigned as a side effect of loadTrainingModel, and onCreate reads it right after that call,
     * so the call has to come first.
     */
    private TrainingDB trainingDb;
    private TrainingModel trainingModel;
    /**
     * Starts as the stored exercises and then gains every exercise added in this session;
     * onValueChanged and the edit result look rows up here by exercise id.
     */
    private ArrayList<ExerciseModel> exerciseModels = new ArrayList<>();
    /**
     * True when the launch intent carries continuation; the clock then starts from the stored
     * duration instead of zero.
     */
    boolean isContinuation;
    /**
     * Cancelled in both saveTraining and onDestroy; calling cancel again on a java.util.Timer has
     * no effect.
     */
    private Timer timer;
    /**
     * Seconds the next tick will display.
     */
    private int elapsedSeconds = 0;
    /**
     * Created on the main thread while the activity is constructed, so its posted runnables run
     * there and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        ButterKnife.bind(this);

        // Shows the intent's title until the stored training is loaded, after which the stored
        // title replaces it.
        setupToolbar(toolbar, getIntent().getStringExtra("title"));

        isContinuation = getIntent().getBooleanExtra("continuation", false);

        fabAddTraining.setOnClickListener(this);
        fabAddSuperset.setOnClickListener(this);
        fabMenu.setOnClickListener(this);

        adapterHelper = new SupersetListAdapter();

        //DRAG AND DROP setup
        final RecyclerViewTouchActionGuardManager touchActionGuardManager = new RecyclerViewTouchActionGuardManager();

        // Swallows vertical scroll gestures while an item animation is still running.
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        final DraggableSwipeableAdapter draggableAdapter = new DraggableSwipeableAdapter(adapterHelper, this, this,
                this);
        draggableAdapter.setOptionListener(new DraggableSwipeableAdapter.OptionClickListener() {
            @Override
            public void onOptionClicked(View v, boolean isOpened) {
                TrainingActivity.this.onItemViewClicked(v, isOpened);
            }

            @Override
            public void onOptionPinned(int position) {
            }

            @Override
            public void onOptionRemoved(int position) {
                // Removal through the option menu takes the same path as a swipe, to the undo
                // snackbar.
                onItemSwipeAction(position, true);
            }
        });
        adapter = draggableAdapter;

        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // Dragged rows draw this nine-patch as their shadow; the cast requires that drawable
        // resource to be a nine-patch.
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z3));
        // The drag-and-drop wrapper goes around the draggable adapter, and the swipe wrapper goes
        // around that. The outermost wrapper is the one handed to the list.
        RecyclerView.Adapter wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);

        RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();
        wrappedAdapter = swipeManager.createWrappedAdapter(wrappedAdapter);

        final SimpleItemAnimator animator = new DraggableItemAnimator(); // manage item animation
        // Keeps change notifications from cross-fading rows, so the notifyDataSetChanged after
        // each add or edit redraws them in place.
        animator.setSupportsChangeAnimations(false);

        // The empty-state view is shown in place of the rows while the list has none.
        recyclerView.setEmptyView(findViewById(R.id.tvListEmpty));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);

        // Draws a separate item shadow only on devices older than Lollipop.
        if (!DeviceUtils.isLollipopOrNewer()) {
            recyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(this,
                    R.drawable.material_shadow_z1)));
        }
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider_h),
                true));

        // The attach order sets which manager sees touches first: the guard, then swipe, then
        // drag.
        touchActionGuardManager.attachRecyclerView(recyclerView);
        swipeManager.attachRecyclerView(recyclerView);
        dragDropManager.attachRecyclerView(recyclerView);

        trainingModel = loadTrainingModel();
        exerciseModels = trainingDb.getExerciseModels();
        // The helper is filled from the stored exercises before the first notify, so the list
        // opens already populated.
        adapterHelper.rebuildItems(exerciseModels, this);
        adapter.notifyDataSetChanged();

        setupToolbar(toolbar, trainingDb.getTitle());

        getSubtitleLayout().setVisibility(View.VISIBLE);
        // The subtitle first gets the finish date as day.month.year, hour.minute; the first timer
        // tick, posted below, overwrites it with the clock.
        String output_date_start = DateFormatter.formatTimestamp(trainingDb.getDateFinished(), "dd.MM.yyyy, HH" +
                ".mm");
        getSubtitleView().setText(output_date_start);

        getToolbarButton().setVisibility(View.VISIBLE);
        getToolbarButton().setOnClickListener(this::onSaveClicked);

        timer = new Timer();

        if (isContinuation) {
            // Expects the stored duration as H:MM:SS, each part weighted by its position; for
            // example "1:02:03" gives 1*3600 + 2*60 + 3*1 = 3723 seconds. A non-numeric part makes
            // parseInt throw.
            String[] time = trainingDb.getTimeDuration().split(":");
            int secondsToAdd = 0;
            int hours = 0;
            int minutes = 0;
            int seconds = 0;

            for (int i = 0; i < time.length; i++) {
                hours = 3600;
                minutes = 60;
                seconds = 1;

                if (i == 1) {
                    secondsToAdd = minutes * Integer.parseInt(time[i]);
                } else if (i == 2) {
                    secondsToAdd = seconds * Integer.parseInt(time[i]);
                } else {
                    secondsToAdd = hours * Integer.parseInt(time[i]);
                }
                elapsedSeconds += secondsToAdd;
            }
        }

        // Ticks on the main thread once a second. It renders first and then increments, so the
        // first display shows the resumed value unchanged. The rescheduling stops
        // when the screen is destroyed.
        handler.post(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // Example: 3723 seconds gives 3723/3600 = 1, (3723 % 3600)/60 = 123/60 = 2 and
                // 3723 % 60 = 3, shown as 1:02:03, the same form the continuation parsing reads
                // back once saveTraining stores this text.
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int seconds = elapsedSeconds % 60;

                String timeString = String.format("%d:%02d:%02d", hours, minutes, seconds);
                getSubtitleView().setText(timeString);

                elapsedSeconds++;
                handler.postDelayed(this, 1000);
            }
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed and therefore through the save prompt in finish.
        toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending callback and message, including the ticking runnable,
        // which would otherwise keep reposting itself and holding this activity.
        handler.removeCallbacksAndMessages(null);
        // Leaving without saving skips saveTraining, so the timer's thread is ended here too.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Dialog callbacks call super.finish directly, because going through this class's finish would
     * open the prompt again.
     */
    private void saveAndFinish(DialogInterface dialog, int which) {
        saveTraining();
        super.finish();
    }

    private void finishWithoutSaving(DialogInterface dialog, int which) {
        super.finish();
    }

    /**
     * The toolbar button saves and closes without showing the prompt.
     */
    private void onSaveClicked(View view) {
        saveTraining();
        super.finish();
    }

    private void onNavigateUpClicked(View view) {
        onBackPressed();
    }

    /**
     * Notifies the adapter about the position restored by the list provider and scrolls to it.
     */
    private void scrollToPendingPosition() {
        // undoRemove gives the restored row's position, or a negative value when nothing was
        // restored, so only a real restore notifies the adapter and scrolls.
        int position = adapterHelper.undoRemove();
        if (position >= 0) {
            adapter.notifyItemInserted(position);
            recyclerView.scrollToPosition(position);
        }
    }

    private void onItemViewClicked(View v, boolean isOpened) {
        recyclerView.getChildAdapterPosition(v);
    }

    @Override
    public void onUndoRemove() {
        scrollToPendingPosition();
    }

    @Override
    public void onValueChanged(String elementId, float repeat, int position, int superset) {
        // Scans every row without stopping, so when two rows share an id the last one wins.
        ExerciseModel clickedExercise = null;
        for (ExerciseModel item : exerciseModels) {
            if (item.getExerciseId().equals(elementId)) {
                clickedExercise = item;
            }
        }
        ArrayList<ExerciseModel> workoutList = new ArrayList<>();
        workoutList.add(clickedExercise);

        // A superset row opens the editor with every row of that superset, in list order, instead
        // of with itself alone.
        if (clickedExercise != null && clickedExercise.getSupersetId() != null) {
            workoutList = new ArrayList<>();
            for (int i = 0; i < exerciseModels.size(); i++) {
                if (exerciseModels.get(i).getSupersetId() != null &&
                        exerciseModels.get(i).getSupersetId().equals(clickedExercise.getSupersetId())) {
                    workoutList.add(exerciseModels.get(i));
                }
            }
        }

        Intent intent = new Intent(this, TrainingElementActivity.class);
        intent.putExtra("workout_item", workoutList);
        // clickedExercise is null when no id matched, and this line then throws.
        intent.putExtra("title", clickedExercise.getTitle());
        // The edited rows come back through onActivityResult under this request code.
        startActivityForResult(intent, IntentKeys.REQUEST_TRAINING_ELEMENT);
    }

    /**
     * Overridden so that every ordinary close, including back and up, first asks whether to save;
     * nothing closes until a button is chosen.
     */
    @Override
    public void finish() {
        AlertDialog.Builder builder;

        // On Lollipop and newer the dialog uses the platform's material light alert theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

            builder.setMessage(R.string.do_you_want_to_save_progress)
                    .setPositiveButton(android.R.string.yes, this::saveAndFinish)
                    .setNegativeButton(R.string.no, this::finishWithoutSaving)
                    .show();
    }

    TrainingModel loadTrainingModel() {
        // Assigns trainingDb as a side effect and returns a model converted from it; the id comes
        // from the trainingId intent extra.
        trainingDb = RealmRepository.getTrainingByTrainingId(getIntent().getStringExtra("trainingId"));

        return TrainingModel.convertFromDbToTrainingModel(trainingDb);
    }

    public void onItemSwipeAction(int position, boolean swiped) {
        showUndoSnackbar(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            // Both add branches are chosen by the result code the picker sets, since both picks
            // are started with the same request code; the edit branch is chosen by request code.
            if (resultCode == IntentKeys.REQUEST_ADD_TRAINING) {
                WorkoutDB workoutDB = RealmRepository.getWorkoutById(intent.getStringExtra(IntentKeys.EXTRA_WORKOUT_ID));

                ExerciseModel model = new ExerciseModel();
                model.setTitle(workoutDB.getTitle());
                model.setDescription(workoutDB.getDescription());
                model.setWorkoutGroupId(workoutDB.getWorkoutGroupId());
                // This path labels the first parameter by its template id, as the superset path
                // does, and both require at least one parameter.
                String firstParamLabel = ParameterLabels.getUnitLabel(workoutDB.getWorkoutParameterDBs().get(0).getIdOfTemplate(), this);
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    // Parameters are built for 4 sets, matching setSets below, inside a write
                    // transaction on the default Realm; try-with-resources closes that instance
                    // afterwards.
                    model.setWorkoutParameters(workoutDB.getWorkoutParameterDBs(), 4, firstParamLabel, preferences);
                    realm.commitTransaction();
                }
                model.setWorkoutId(workoutDB.getWorkoutId());
                model.setExerciseId(InputValidator.generateTimestampId());
                model.setSets(4);
                exerciseModels.add(model);

                ArrayList<ExerciseModel> list = new ArrayList<>();
                list.add(model);

                // Passed as a one-row group, so a single exercise goes through the same helper
                // path as a superset.
                adapterHelper.addSuperset(list, this);
                adapter.notifyDataSetChanged();
            } else if (resultCode == IntentKeys.REQUEST_ADD_SUPERSET) {
                WorkoutDB workoutDB = RealmRepository.getWorkoutById(intent.getStringExtra(IntentKeys.EXTRA_WORKOUT_ID));
                // Both exercises of this superset share this id; the remainder keeps it below
                // 21474836.
                String supersetId = Long.toString(System.currentTimeMillis() % 21474836L);

                ExerciseModel model = new ExerciseModel();
                model.setTitle(workoutDB.getTitle());
                model.setDescription(workoutDB.getDescription());
                model.setWorkoutGroupId(workoutDB.getWorkoutGroupId());
                String firstParamLabel = ParameterLabels.getUnitLabel(workoutDB.getWorkoutParameterDBs().get(0).getIdOfTemplate(), this);
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    model.setWorkoutParameters(workoutDB.getWorkoutParameterDBs(), 4, firstParamLabel, preferences);
                    realm.commitTransaction();
                }

                model.setWorkoutId(workoutDB.getWorkoutId());
                model.setExerciseId(InputValidator.generateTimestampId());
                model.setSets(4);
                model.setSupersetId(supersetId);
                model.setPartOfSuperset(true);
                exerciseModels.add(model);

                WorkoutDB workoutDBExtra = RealmRepository.getWorkoutById(intent.getStringExtra
                        (IntentKeys.EXTRA_SUPERSET_WORKOUT_ID));

                ExerciseModel modelExtra = new ExerciseModel();
                modelExtra.setTitle(workoutDBExtra.getTitle());
                modelExtra.setDescription(workoutDBExtra.getDescription());
                modelExtra.setWorkoutGroupId(workoutDBExtra.getWorkoutGroupId());
                // The second exercise is labelled with the weight unit chosen in preferences,
                // indexed by the stored int, where the default 0 picks the first entry; an index
                // past the array's end throws.
                String[] weightType = this.getResources().getStringArray(R.array.workout_weight_array);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                String secondParam = weightType[sharedPreferences.getInt("preference_workout_weight", 0)];
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    modelExtra.setWorkoutParameters(workoutDBExtra.getWorkoutParameterDBs(), 4, secondParam, sharedPreferences);
                    realm.commitTransaction();
                }
                modelExtra.setWorkoutId(workoutDBExtra.getWorkoutId());
                modelExtra.setExerciseId(InputValidator.generateTimestampId());
                modelExtra.setSets(4);
                modelExtra.setSupersetId(supersetId);
                modelExtra.setPartOfSuperset(true);
                // Both rows go into exerciseModels, so onValueChanged can later gather them by
                // their shared superset id.
                exerciseModels.add(modelExtra);

                ArrayList<ExerciseModel> list = new ArrayList<>();
                list.add(model);
                list.add(modelExtra);

                adapterHelper.addSuperset(list, this);
                adapter.notifyDataSetChanged();
            } else if (requestCode == IntentKeys.REQUEST_TRAINING_ELEMENT) {
                // Each returned row's per-repeat parameters are copied onto the row with the same
                // exercise id, comparing every pair of rows.
                ArrayList<ExerciseModel> list = (ArrayList<ExerciseModel>) intent.getSerializableExtra("workout_items");

                for (int i = 0; i < exerciseModels.size(); i++) {
                    for (int ins = 0; ins < list.size(); ins++) {
                        if (list.get(ins).getExerciseId().equals(exerciseModels.get(i).getExerciseId())) {
                            exerciseModels.get(i).setWorkoutParametersOfRepeat(list.get(ins).getWorkoutParameterOfRepeat());
                        }
                    }
                }

                // The helper gets the same edits, so the drawn rows match exerciseModels.
                adapterHelper.updateSupersetParameters(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onClick(View v) {
        // Both buttons open the workout picker with request code 26, and the exerciseType extra
        // tells it which kind of pick this is; a click on the menu itself matches no case.
        switch (v.getId()) {
            case R.id.fabAddTraining:
                // Closes the menu with animation before leaving the screen.
                fabMenu.close(true);
                Intent intent = new Intent(this, WorkoutListActivity.class);
                intent.putExtra("exerciseType", "exercise");
                intent.putExtra("exerciseTitle", getString(R.string.choosing_workout));
                startActivityForResult(intent, 26);
                break;

            case R.id.fabAddSuperset:
                fabMenu.close(true);
                Intent intentSuperset = new Intent(this, WorkoutListActivity.class);
                intentSuperset.putExtra("exerciseType", "superset");
                intentSuperset.putExtra("exerciseTitle", getString(R.string.choosing_workouts));
                startActivityForResult(intentSuperset, 26);
                break;
        }
    }

    void saveTraining() {
        // The stored duration is whatever the subtitle currently shows, which is the clock's
        // H:MM:SS text.
        trainingModel.setTimeDuration(getSubtitleView().getText().toString());
        // The finish time is the current epoch milliseconds, stored as a string.
        String date_finish = String.valueOf(System.currentTimeMillis());
        trainingModel.setDateFinishInMilliseconds(date_finish);
        // Updates the record in place when it exists; otherwise a new one is created from the
        // model and the rows.
        TrainingDB storedTraining = RealmRepository.getTrainingByTrainingId(trainingModel.getTrainingId());

        if (storedTraining != null) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                storedTraining.setTitle(trainingModel.getTitle());
                storedTraining.setTimeDuration(trainingModel.getTimeDuration());
                storedTraining.setDateStartInMilliseconds(trainingModel.getDateStartInMilliseconds());
                storedTraining.setDateFinishInMillis(trainingModel.getDateFinishInMilliseconds());

                // Replaces the stored exercise list wholesale with the rows on screen.
                storedTraining.setExerciseModelDBs(new RealmList<ExerciseDB>());
                // Rows come from the list helper in its order, not from exerciseModels.
                ArrayList<ExerciseModel> arrayOfExerciseModels = adapterHelper.getAllExerciseModels();
                for (int i = 0; i < arrayOfExerciseModels.size(); i++) {
                    storedTraining.getExerciseModelDBs().add(new ExerciseDB(arrayOfExerciseModels.get(i)));
                }
                realm.commitTransaction();
            }
        } else {
            RealmRepository.saveTrainingFromSession(trainingModel, adapterHelper.getAllExerciseModels());
        }
        timer.cancel();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemAction(long expandedGroupId, boolean expand) {

    }

    @Override
    public void onItemAction(int i, boolean b) {

    }
}
