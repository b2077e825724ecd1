/*
 * Checks the list adapters as the screens use them: each test fills Realm or an adapter, places
 * one RecyclerView in the Host activity through show(), and reads the laid-out rows. Rows are
 * measured and laid out at a fixed 1080 by 1920, so view holders exist for
 * findViewHolderForAdapterPosition, which text() relies on. Host serves as every listener the
 * adapters take and logs the relevant calls, in order, in calls, which the swipe and catalogue
 * tests compare whole. Covered are the texts of each row type, drags that save a new order, swipe
 * to pin with option buttons, removal with undo, the empty view and the expandable group
 * catalogue.
 */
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
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutParameter;
import com.google.android.material.textfield.TextInputLayout;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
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

import app.ads.DateFormatter;
import app.db.RealmRepository;
import app.workout.WorkoutExerciseList;
import app.workout.WorkoutListAdapter;
import app.workout.adapter.FinishedTrainingAdapter;
import app.workout.adapter.SupersetListAdapter;
import app.workout.adapter.TrainingListAdapter;
import app.workout.adapter.WorkoutGroupsAdapter;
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
        /**
         * Listener calls logged as text, such as edit 12 or delete 4302, in the order they happen.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * A test must set this before an undo can happen, since onUndoRemove calls it.
         */
        TrainingListAdapter trainings;
        /**
         * The adapter actually set on the list, possibly a wrapper; show() keeps it so an undo
         * notifies the adapter that the RecyclerView observes.
         */
        RecyclerView.Adapter<?> adapter;
        /**
         * The container that show() empties and refills with the list under test.
         */
        FrameLayout root;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            setContentView(root);
        }

        @Override
        public void onItemAction(long id, boolean isDelete) {
            // Ids arrive as long, so the template saved with id string 12 is logged as edit 12 or
            // delete 12.
            calls.add((isDelete ? "delete " : "edit ") + id);
            if (isDelete) {
                // A delete also flags the template in Realm, which is why the stored template
                // count drops along with the row.
                RealmRepository.markTemplateTrainingDeleted(id + "");
            }
        }

        @Override
        public void onUndoRemove() {
            // A negative position is skipped, so only a row that undoRemove put back is announced
            // as inserted.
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
        // Same Realm setup as in the repository test; writes must be allowed because Robolectric
        // runs everything on the main thread.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        // setup() runs Host.onCreate, so root exists before any show().
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private RecyclerView show(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        // Stored before the adapter is set, so a later undo notifies exactly this adapter.
        host.adapter = adapter;
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Only one list is kept in root; anything added before show() is removed here.
        host.root.removeAllViews();
        host.root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Pending main-thread work runs first so adapter changes are in place; the exact measure
        // and layout then bind rows, because findViewHolderForAdapterPosition returns null for
        // positions that were never laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the row at that position was not laid out or lacks the
        // view id.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void saveTemplate(final String id, final String title) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Writes the TrainingDB row directly with the template flag set;
            // TrainingListAdapter.loadItems lists rows like this.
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
        // Each weight adds one set of two parameters, Weight with that value and Reps of 10;
        // exercise("1", "Squats", "60", "70") gives two sets, 60 by 10 and 70 by 10.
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
        // The list position fixes the order that getSortedMeasureUnits returns.
        unitOfMeasure.setListPosition(position);
        return unitOfMeasure;
    }

    @Test
    public void rowsAreDrawnForEachViewTypeWithTheirTexts() {
        SupersetListAdapter training = new SupersetListAdapter();
        // The first superset holds one exercise; the second holds two, whose second exercise fills
        // the views with the 2 suffix.
        training.addSuperset(new ArrayList<>(Arrays.asList(exercise("1", "Squats", "60", "70"))), host);
        training.addSuperset(new ArrayList<>(Arrays.asList(exercise("2", "Bench press", "40"),
                exercise("3", "Row", "30"))), host);
        // The cast picks which of host's listener interfaces the adapter receives, since Host
        // implements both DragListener and NoteChangeListener.
        RecyclerView list = show(new RecyclerView(host), new DraggableSwipeableAdapter(training, host, (DragListener) host, host));
        assertEquals("Squats", text(list, 0, R.id.tvTitle));
        // Squats has two sets, so the first two set rows show 60 kg and 70 kg with 10 repeats, and
        // the third row is hidden.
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
        // Measure 21 holds entry 3000 at 80 and unit 3100 Waist at 90; the first row shows Waist
        // with its unit in the hint and 90 as its value.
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
        // History of entry 3000 in kg, newest first: 80 on 02.01.2020 against 78.5 the day before
        // gives +1.5.
        history.loadItems("kg");
        list = show(new RecyclerView(host), new MeasureParamsAdapter(history, host, host));
        assertEquals("80 kg", text(list, 0, R.id.tvTitle));
        assertEquals("02.01.2020", text(list, 0, R.id.tvDate));
        assertEquals("+1.5", text(list, 0, R.id.tvValue));

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                TrainingDB finished = r.createObject(TrainingDB.class);
                finished.setTrainingId("31");
                finished.setTitle("Legs");
                finished.setFinishedTraining(true);
                finished.setDateFinishInMillis("1000");
                finished.setDateFinished("1000");
                finished.setTimeDuration("00:45:00");
            });
        }
        FinishedTrainingAdapter trainings = new FinishedTrainingAdapter();
        trainings.loadItems();
        list = show(new RecyclerView(host), new MeasureParamsAdapter(trainings, host, host));
        assertEquals("Legs", text(list, 0, R.id.tvTitle));
        // The date row shows the finish time formatted with the pattern dd.MM.yyyy, HH.mm, and the
        // duration goes in the value view.
        assertEquals(DateFormatter.formatTimestamp("1000", "dd.MM.yyyy, HH.mm"), text(list, 0, R.id.tvDate));
        assertEquals("00:45:00", text(list, 0, R.id.tvValue));
    }

    @Test
    public void aDragSavesTheNewOrderOfTheBodyParameters() {
        RealmRepository.saveMeasureUnit(measureUnit("3100", "Waist", "cm", 0));
        RealmRepository.saveMeasureUnit(measureUnit("3101", "Chest", "cm", 1));
        RealmRepository.saveMeasureUnit(measureUnit("3102", "Hips", "cm", 2));
        WorkoutListAdapter params = new WorkoutListAdapter();
        // With no measure passed, the adapter lists every saved unit in saved position order:
        // Waist, Chest, Hips.
        params.loadWorkout(null);
        DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(params, host, (NoteChangeListener) host, host);
        RecyclerView list = show(new RecyclerView(host), adapter);

        // Moving position 0 to 2 takes Waist to the end; the new order must show on screen and be
        // saved in Realm as Chest, Hips, Waist.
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
            // Ids come from the titles, A to 1, B to 2 and C to 3, with one exercise per superset.
            training.addSuperset(new ArrayList<>(Arrays.asList(exercise(String.valueOf(title.charAt(0) - 'A' + 1), title, "50"))), host);
        }
        DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter(training, host, (DragListener) host, host);
        RecyclerView list = show(new RecyclerView(host), adapter);

        // Moving A from 0 to 2 gives B, C, A, and each superset's index position is renumbered 0,
        // 1, 2, as the list B0, C1, A2 checks.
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
        // The test does not fix the load order of the two templates, so Friday's row is found by
        // its id, 12.
        int friday = host.trainings.getItem(0).getId() == 12 ? 0 : 1;

        DraggableSwipeableAdapter.DraggableItemViewHolder holder =
                (DraggableSwipeableAdapter.DraggableItemViewHolder) list.findViewHolderForAdapterPosition(friday);
        com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction action =
                adapter.onSwipeItem(holder, friday, SwipeableItemConstants.RESULT_SWIPED_LEFT);
        // Running the action and ending its slide animation by hand replaces the animation a real
        // swipe would run.
        action.performAction();
        action.slideAnimationEnd();
        layout(list);

        holder = (DraggableSwipeableAdapter.DraggableItemViewHolder) list.findViewHolderForAdapterPosition(friday);
        // The swipe reports Friday's position as pinned, and the rebound holder keeps the pinned
        // slide offset instead of springing back to zero.
        assertEquals(Arrays.asList(friday), pinned);
        assertEquals(-0.3f, holder.getSwipeItemHorizontalSlideAmount(), 0f);
        // The two option clicks log edit, open and delete for id 12, in that order; the delete
        // also flags the template in Realm, so only Monday is left.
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
                // The undo snackbar is shown over the list when a removal is reported.
                host.showUndoSnackbar(host, list);
            }

            @Override
            public void onOptionPinned(int position) {
            }
        });
        show(list, adapter);
        // The middle title is kept because the load order is not fixed; undo must put that same
        // title back at position 1.
        String middle = text(list, 1, android.R.id.text1);

        // Option one removes the row: the adapter and, through Host's delete, the stored templates
        // both drop to two.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.option_view_1).performClick();
        layout(list);
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, RealmRepository.getTemplateTrainings().size());

        // Idling lets the snackbar be added to the window before its action view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View undo = host.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(host.getString(R.string.undo), ((TextView) undo).getText().toString());
        // The click reaches Host.onUndoRemove, which restores the row through undoRemove and
        // notifies the list.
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
        // Added after show() because show() empties root; with no rows the list makes the empty
        // view visible and hides itself.
        host.root.addView(empty);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
    @Test
    public void theCatalogueShowsGroupsThatExpandToTheirExercisesWithTheirOptions() {
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));
        RealmRepository.saveGroup(new WorkoutGroupDB("Back", "4400"));
        RealmRepository.saveWorkout(new WorkoutDB("Bench press", "", "4301", "4300"));
        RealmRepository.saveWorkout(new WorkoutDB("Dips", "", "4302", "4300"));
        RealmRepository.saveWorkout(new WorkoutDB("Row", "", "4401", "4400"));
        WorkoutGroupsAdapter catalogue = new WorkoutGroupsAdapter(host);
        catalogue.loadGroups();
        // Null means no saved expand state, so both groups start collapsed and the list counts 2
        // rows.
        RecyclerViewExpandableItemManager manager = new RecyclerViewExpandableItemManager(null);
        com.bellanix.fitness.adapter.WorkoutListAdapter adapter =
                new com.bellanix.fitness.adapter.WorkoutListAdapter(manager, catalogue, host, "exercise");
        final List<String> options = new ArrayList<>();
        adapter.setItemListener(new com.bellanix.fitness.adapter.WorkoutListAdapter.ItemListener() {
            @Override
            public void onItemViewClicked(View view, boolean pinned) {
            }

            @Override
            public void onGroupOptionClicked(int groupPosition) {
                options.add("group " + groupPosition);
            }

            @Override
            public void onChildItemRemoved(int groupPosition, int childPosition) {
            }

            @Override
            public void onChildOptionClicked(int groupPosition, int childPosition) {
                options.add("child " + groupPosition + " " + childPosition);
            }
        });
        RecyclerView list = new RecyclerView(host);
        // The list shows the manager's wrapping adapter, which flattens groups and children into
        // positions; the manager is attached to the list afterwards.
        show(list, manager.createWrappedAdapter(adapter));
        manager.attachRecyclerView(list);
        // The test does not fix the group order, so Chest's index is found by its title.
        int chest = "Chest".equals(catalogue.getGroup(0).getTitle()) ? 0 : 1;
        assertEquals(2, list.getAdapter().getItemCount());

        manager.expandGroup(chest);
        layout(list);

        // Expanding Chest adds its two exercises: 2 groups plus 2 children.
        assertEquals(4, list.getAdapter().getItemCount());
        // Dips' child index is likewise looked up by title before it is turned into a flat
        // position.
        int dips = manager.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForChild(chest,
                "Dips".equals(catalogue.getChild(chest, 0).getValue()) ? 0 : 1));
        assertEquals("Dips", text(list, dips, android.R.id.text1));
        View row = list.findViewHolderForAdapterPosition(dips).itemView;
        // Of the three clicks, the two on Dips produce delete 4302 in calls and one child entry in
        // options, and the group's option produces edit 4300; onGroupOptionClicked is not reached.
        row.findViewById(R.id.option_view_2).performClick();
        row.findViewById(R.id.option_view_1).performClick();
        list.findViewHolderForAdapterPosition(manager.getFlatPosition(
                RecyclerViewExpandableItemManager.getPackedPositionForGroup(chest))).itemView
                .findViewById(R.id.option_view_2).performClick();
        // the catalogue's flag tells an exercise (true: open its editor) from a group (false: rename it)
        assertEquals(Arrays.asList("delete 4302", "edit 4300"), host.calls);
        // A child's flat position is its group's flat position plus one plus its child index; with
        // Chest at 1 behind a collapsed Back, Dips as child 1 sits at 3, and 3 - 1 - 1 gives back
        // child 1.
        assertEquals(Arrays.asList("child " + chest + " " + (dips - chest - 1)), options);
    }

    @Test
    public void movingAnExerciseToAnotherGroupRenumbersBothGroups() {
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));
        RealmRepository.saveGroup(new WorkoutGroupDB("Back", "4400"));
        String[][] workouts = {{"Bench press", "4301", "4300"}, {"Dips", "4302", "4300"}, {"Flyes", "4303", "4300"},
                {"Row", "4401", "4400"}};
        for (String[] workout : workouts) {
            RealmRepository.saveWorkout(new WorkoutDB(workout[0], "", workout[1], workout[2]));
        }
        // Chest's three exercises get positions 0, 1 and 2; Row keeps whatever position it was
        // saved with.
        for (int i = 0; i < 3; i++) {
            RealmRepository.setWorkoutIndexPosition(workouts[i][1], i);
        }
        WorkoutGroupsAdapter catalogue = new WorkoutGroupsAdapter(host);
        catalogue.loadGroups();
        RecyclerViewExpandableItemManager manager = new RecyclerViewExpandableItemManager(null);
        com.bellanix.fitness.adapter.WorkoutListAdapter adapter =
                new com.bellanix.fitness.adapter.WorkoutListAdapter(manager, catalogue, host, "exercise");
        // With exactly two groups, 1 - chest is Back's index.
        int chest = "Chest".equals(catalogue.getGroup(0).getTitle()) ? 0 : 1;

        // Moves Chest's first exercise, Bench press, to Back's first slot with no list on screen;
        // both groups must then be renumbered from 0 in Realm: Dips 0 and Flyes 1 in Chest, Bench
        // press 0 and Row 1 in Back.
        adapter.onMoveChildItem(chest, 0, 1 - chest, 0);

        List<String> saved = new ArrayList<>();
        for (String group : new String[]{"4300", "4400"}) {
            for (WorkoutDB workout : RealmRepository.getWorkoutsOfGroup(group)) {
                saved.add(workout.getTitle() + workout.getWorkoutIndexPosition());
            }
        }
        assertEquals(Arrays.asList("Dips0", "Flyes1", "Bench press0", "Row1"), saved);
    }
}
