package com.bellanix.fitness.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutParameter;
import com.google.android.material.textfield.TextInputLayout;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.RealmRepository;
import app.workout.WorkoutExerciseList;
import app.workout.WorkoutListAdapter;
import app.workout.adapter.SupersetListAdapter;
import app.workout.adapter.TrainingListAdapter;
import base.BaseActivity;
import entries.ExerciseEntry;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import listener.DragListener;
import listener.ExerciseListener;
import listener.ExpandListener;
import listener.NoteChangeListener;
import model.Exercise;
import model.Workout;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListLayerTest {

    /** A screen holding one list, wired as the training list screen wires it. */
    public static class Host extends BaseActivity implements ExpandListener, ExerciseListener, DragListener,
            NoteChangeListener {
        final List<String> calls = new ArrayList<>();
        TrainingListAdapter trainings;
        RecyclerView.Adapter<?> adapter;
        FrameLayout root;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            setContentView(root);
        }

        @Override
        public void onItemAction(long id, boolean isDelete) {
            calls.add((isDelete ? "delete " : "edit ") + id);
            if (isDelete) {
                RealmRepository.markTemplateTrainingDeleted(id + "");
            }
        }

        @Override
        public void onUndoRemove() {
            int position = trainings.undoRemove();
            if (position >= 0) {
                adapter.notifyItemInserted(position);
            }
        }

        @Override
        public void onValueChanged(String id, float value, int position, int extra) {
            calls.add("open " + id);
        }

        @Override
        public void onItemAction(int position, boolean flag) {
        }

        @Override
        public void onItemClick(int position) {
        }

        @Override
        public void onValueChanged(String id, String value, boolean flag) {
            calls.add("value " + id + " " + value);
        }
    }

    private Host host;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private RecyclerView show(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        host.adapter = adapter;
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.root.removeAllViews();
        host.root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void saveTemplate(final String id, final String title) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                TrainingDB training = r.createObject(TrainingDB.class);
                training.setTrainingId(id);
                training.setTitle(title);
                training.setTemplate(true);
            });
        }
    }

    private static ExerciseModel exercise(String id, String title, String... weights) {
        ExerciseModel model = new ExerciseModel();
        model.setExerciseId(id);
        model.setTitle(title);
        for (String weight : weights) {
            ArrayList<WorkoutParameter> set = new ArrayList<>();
            set.add(new WorkoutParameter("Weight", "4000", weight));
            set.add(new WorkoutParameter("Reps", "4001", "10"));
            model.getWorkoutParameterOfRepeat().add(set);
        }
        return model;
    }

    private static Exercise measureUnit(String id, String title, String unit, int position) {
        Exercise unitOfMeasure = new Exercise();
        unitOfMeasure.setId(id);
        unitOfMeasure.setTitle(title);
        unitOfMeasure.setMeasureName(unit);
        unitOfMeasure.setListPosition(position);
        return unitOfMeasure;
    }

    @Test
    public void rowsAreDrawnForEachViewTypeWithTheirTexts() {
        SupersetListAdapter training = new SupersetListAdapter();
        training.addSuperset(new ArrayList<>(Arrays.asList(exercise("1", "Squats", "60", "70"))), host);
        training.addSuperset(new ArrayList<>(Arrays.asList(exercise("2", "Bench press", "40"),
                exercise("3", "Row", "30"))), host);
        RecyclerView list = show(new RecyclerView(host), new DraggableSwipeableAdapter(training, host, (DragListener) host, host));
        assertEquals("Squats", text(list, 0, R.id.tvTitle));
        assertEquals("60 kg", text(list, 0, R.id.tvFirstSet));
        assertEquals("10", text(list, 0, R.id.tvFirstSetRepeat));
        assertEquals("70 kg", text(list, 0, R.id.tvSecondSet));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llThird).getVisibility());
        assertEquals("Bench press", text(list, 1, R.id.tvTitle));
        assertEquals("Row", text(list, 1, R.id.tvTitle2));
        assertEquals("30 kg", text(list, 1, R.id.tvFirstSet2));

        saveTemplate("11", "Monday");
        host.trainings = new TrainingListAdapter();
        host.trainings.loadItems();
        list = show(new RecyclerView(host), new DraggableSwipeableAdapter(host.trainings, host, (DragListener) host, host));
        assertEquals("Monday", text(list, 0, android.R.id.text1));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.indicator).getVisibility());

        RealmRepository.saveMeasureUnit(measureUnit("3100", "Waist", "cm", 0));
        Workout measure = new Workout();
        measure.setId("21");
        measure.setDate("02.01.2020");
        measure.getExerciseEntries().add(new ExerciseEntry("3000", "80"));
        measure.getExerciseEntries().add(new ExerciseEntry("3100", "90"));
        RealmRepository.saveMeal(measure);
        WorkoutListAdapter params = new WorkoutListAdapter();
        params.loadWorkout(RealmRepository.getMealById("21"));
        list = show(new RecyclerView(host), new DraggableSwipeableAdapter(params, host, (NoteChangeListener) host, host));
        TextInputLayout input = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tilGroupTitle);
        assertEquals("Waist (cm)", input.getHint().toString());
        assertEquals("90", text(list, 0, R.id.etGroupTitle));

        Workout older = new Workout();
        older.setId("20");
        older.setDate("01.01.2020");
        older.getExerciseEntries().add(new ExerciseEntry("3000", "78.5"));
        RealmRepository.saveMeal(older);
        WorkoutExerciseList history = new WorkoutExerciseList();
        history.loadItems("kg");
        list = show(new RecyclerView(host), new MeasureParamsAdapter(history, host, host));
        assertEquals("80 kg", text(list, 0, R.id.tvTitle));
        assertEquals("02.01.2020", text(list, 0, R.id.tvDate));
        assertEquals("+1.5", text(list, 0, R.id.tvValue));
    }

    @Test
    public void aDragSavesTheNewOrderOfTheBodyParameters() {
        RealmRepository.saveMeasureUnit(measureUnit("3100", "Waist", "cm", 0));
        RealmRepository.saveMeasureUnit(measureUnit("3101", "Chest", "cm", 1));
        RealmRepository.saveMeasureUnit(measureUnit("3102", "Hips", "cm", 2));
        WorkoutListAdapter params = new WorkoutListAdapter();
        params.loadWorkout(null);
        DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(params, host, (NoteChangeListener) host, host);
        RecyclerView list = show(new RecyclerView(host), adapter);

        adapter.onMoveItem(0, 2);
        layout(list);

        assertEquals("Chest (cm)", ((TextInputLayout) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tilGroupTitle)).getHint().toString());
        List<String> saved = new ArrayList<>();
        for (Exercise unit : RealmRepository.getSortedMeasureUnits()) {
            saved.add(unit.getTitle());
        }
        assertEquals(Arrays.asList("Chest", "Hips", "Waist"), saved);
    }

    @Test
    public void aDragInATrainingMovesItsExercisesInTheSavedOrder() {
        SupersetListAdapter training = new SupersetListAdapter();
        for (String title : new String[]{"A", "B", "C"}) {
            training.addSuperset(new ArrayList<>(Arrays.asList(exercise(String.valueOf(title.charAt(0) - 'A' + 1), title, "50"))), host);
        }
        DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(training, host, (DragListener) host, host);
        RecyclerView list = show(new RecyclerView(host), adapter);

        adapter.onMoveItem(0, 2);
        layout(list);

        assertEquals("B", text(list, 0, R.id.tvTitle));
        List<String> order = new ArrayList<>();
        for (ExerciseModel model : training.getAllExerciseModels()) {
            order.add(model.getTitle() + model.getSupersetIndexPosition());
        }
        assertEquals(Arrays.asList("B0", "C1", "A2"), order);
    }

    @Test
    public void aSwipePinsTheRowAndItsOptionsCallTheListenerWithItsId() {
        saveTemplate("11", "Monday");
        saveTemplate("12", "Friday");
        host.trainings = new TrainingListAdapter();
        host.trainings.loadItems();
        DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(host.trainings, host, (DragListener) host, host);
        List<Integer> pinned = new ArrayList<>();
        adapter.setOptionListener(new DraggableSwipeableAdapter.OptionClickListener() {
            @Override
            public void onOptionClicked(View view, boolean optionOneClicked) {
            }

            @Override
            public void onOptionRemoved(int position) {
            }

            @Override
            public void onOptionPinned(int position) {
                pinned.add(position);
            }
        });
        RecyclerView list = show(new RecyclerView(host), adapter);
        int friday = host.trainings.getItem(0).getId2() == 12 ? 0 : 1;

        DraggableSwipeableAdapter.DraggableItemViewHolder holder =
                (DraggableSwipeableAdapter.DraggableItemViewHolder) list.findViewHolderForAdapterPosition(friday);
        com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction action =
                adapter.onSwipeItem(holder, friday, SwipeableItemConstants.RESULT_SWIPED_LEFT);
        action.performAction();
        action.slideAnimationEnd();
        layout(list);

        holder = (DraggableSwipeableAdapter.DraggableItemViewHolder) list.findViewHolderForAdapterPosition(friday);
        assertEquals(Arrays.asList(friday), pinned);
        assertEquals(-0.3f, holder.getSwipeItemHorizontalSlideAmount(), 0f);
        holder.itemView.findViewById(R.id.option_view_2).performClick();
        holder.itemView.findViewById(R.id.option_view_1).performClick();
        assertEquals(Arrays.asList("edit 12", "open 12", "delete 12"), host.calls);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Monday", text(list, 0, android.R.id.text1));
    }

    @Test
    public void aRemovedRowComesBackInPlaceOnUndo() {
        saveTemplate("11", "Monday");
        saveTemplate("12", "Wednesday");
        saveTemplate("13", "Friday");
        host.trainings = new TrainingListAdapter();
        host.trainings.loadItems();
        DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(host.trainings, host, (DragListener) host, host);
        final RecyclerView list = new RecyclerView(host);
        adapter.setOptionListener(new DraggableSwipeableAdapter.OptionClickListener() {
            @Override
            public void onOptionClicked(View view, boolean optionOneClicked) {
            }

            @Override
            public void onOptionRemoved(int position) {
                host.showUndoSnackbar(host, list);
            }

            @Override
            public void onOptionPinned(int position) {
            }
        });
        show(list, adapter);
        String middle = text(list, 1, android.R.id.text1);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.option_view_1).performClick();
        layout(list);
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, RealmRepository.getTemplateTrainings().size());

        shadowOf(Looper.getMainLooper()).idle();
        View undo = host.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(host.getString(R.string.undo), ((TextView) undo).getText().toString());
        undo.performClick();
        layout(list);

        assertEquals(3, adapter.getItemCount());
        assertEquals(middle, text(list, 1, android.R.id.text1));
        assertEquals(3, RealmRepository.getTemplateTrainings().size());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        host.trainings = new TrainingListAdapter();
        host.trainings.loadItems();
        RecyclerViewEmptySupport list = new RecyclerViewEmptySupport(host, null);
        TextView empty = new TextView(host);
        empty.setVisibility(View.GONE);
        list.setEmptyView(empty);
        show(list, new DraggableSwipeableAdapter(host.trainings, host, (DragListener) host, host));
        host.root.addView(empty);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
