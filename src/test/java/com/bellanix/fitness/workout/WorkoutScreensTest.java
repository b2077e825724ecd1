/*
 * Robolectric tests of the workout screens, each job driven through the screens a user would pass.
 * The jobs cover building templates with single exercises and supersets, editing them, and editing
 * the exercise catalogue with groups, drag and undo. They also cover running and resuming
 * trainings, the history list, the sets editor and the value pickers. The static helpers chain the
 * screens: a click makes one activity start another, next takes that intent, start builds the
 * target with it, the test acts there, and returnResult feeds the finished screen's result back to
 * the one that started it. Every test starts from a Realm file seeded by WorkoutSeeder, so the
 * seeded groups, exercises and their starting set values are present.
 */
package com.bellanix.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.WorkoutListAdapter;
import com.bellanix.fitness.workout.activity.CreateTrainingActivity;
import com.bellanix.fitness.workout.activity.CreateWorkoutActivity;
import com.bellanix.fitness.workout.activity.FinishedTrainingActivity;
import com.bellanix.fitness.workout.activity.FinishedTrainingsActivity;
import com.bellanix.fitness.workout.activity.TrainingActivity;
import com.bellanix.fitness.workout.activity.TrainingElementActivity;
import com.bellanix.fitness.workout.activity.WorkoutListActivity;
import com.bellanix.fitness.workout.activity.WorkoutListParamsActivity;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.google.android.material.textfield.TextInputLayout;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.db.RealmRepository;
import app.seed.WorkoutSeeder;
import app.workout.adapter.TrainingListAdapter;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import selection.ExpandableSelection;

/**
 * The Workout jobs, each run from its screens with the data entered there. The trainings list
 * (ListOfTrainingsFragment) lives in MainActivity, so its screens are started with the intents it
 * sends.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutScreensTest {
    /**
     * The application, used to build intents and read strings.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The workout.realm file, writable on the main thread where Robolectric runs the screens.
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("workout.realm").schemaVersion(8).build());
        // what MainActivity does on its first run
        WorkoutSeeder.seedWorkouts(app, PreferenceManager.getDefaultSharedPreferences(app));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows this text, or null. */
    private static View row(RecyclerView list, String text) {
        // Runs pending work so the adapter has bound its newest data.
        idle();
        // Robolectric does no layout by itself; a height of 20000 pixels lets a long list, such as
        // the catalogue, create rows for many entries at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row holding the text anywhere in its view tree is returned.
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the view or one of its children shows the text, alone or before a space. */
    public static boolean hasText(View view, String text) {
        // Only visible text counts, so a hidden label in a row cannot match.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String shown = ((TextView) view).getText().toString();
            // A match is the whole text, or the text followed by a space: "60" matches "60 kg" but
            // not "600".
            if (shown.equals(text) || shown.startsWith(text + " ")) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            // Searches the children depth first and stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        row.findViewById(R.id.container).performClick();
        idle();
    }

    private static void option(RecyclerView list, String text, int option) {
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        // In these tests option_view_1 removes a row and option_view_2 edits or opens it.
        row.findViewById(option).performClick();
        idle();
    }

    private static void undo(Activity activity) {
        // Lets the snackbar appear before its action is clicked.
        idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
    }

    private static void groupDialog(String title) {
        // The latest dialog must be an AndroidX AlertDialog holding etGroupTitle; its positive
        // button saves the typed title.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText editText = dialog.findViewById(R.id.etGroupTitle);
        editText.setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Hands the result of the started screen back to the screen that started it. */
    public static void returnResult(Activity from, Intent started, Activity to) {
        // The started screen must have finished, or it has no result to hand back.
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work posted while the activity was set up.
        idle();
        return activity;
    }

    public static Intent next(Activity activity, Class<?> expected) {
        // Consumes the next started intent and checks which screen it targets.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks one exercise, or two for a superset, in the catalogue the screen opened. */
    public static void pick(Activity from, String... titles) {
        // The catalogue is the screen that the last click opened.
        Intent intent = next(from, WorkoutListActivity.class);
        WorkoutListActivity picker = start(WorkoutListActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        // With two titles the picker stays open after the first tap and finishes after the second.
        for (String title : titles) {
            tap(list, title);
        }
        returnResult(from, intent, picker);
    }

    /** Opens the sets of the row with this title and picks a new value for the value shown. */
    public static void editValue(Activity from, RecyclerView rows, String exercise, String value, String newValue) {
        tap(rows, exercise);
        // The tapped row must have started the sets screen.
        Intent elementIntent = next(from, TrainingElementActivity.class);
        // the sets of the tapped exercise, not of another
        assertEquals(exercise, elementIntent.getStringExtra("title"));
        TrainingElementActivity element = start(TrainingElementActivity.class, elementIntent);
        RecyclerView sets = element.findViewById(R.id.recyclerView);
        // Tapping the shown value opens the value picker for that set.
        tap(sets, value);
        Intent pickerIntent = next(element, WorkoutListParamsActivity.class);
        WorkoutListParamsActivity picker = start(WorkoutListParamsActivity.class, pickerIntent);
        tap(picker.findViewById(R.id.mRecyclerView), newValue);
        // The picker's result reaches the sets screen before its OK, so the new value is part of
        // what OK returns.
        returnResult(element, pickerIntent, picker);
        // The new value must be shown in the sets list.
        assertNotNull(row(sets, newValue));
        element.findViewById(R.id.btnOK).performClick();
        // Hands the edited sets back to the screen that opened them.
        returnResult(from, elementIntent, element);
    }

    /** Builds a template of these exercises on the create screen, the first with this weight; returns its id. */
    private String createTemplate(String title, String weight, String... exercises) {
        // Each exercise is added first, then the first exercise's first value is changed, then the
        // title is typed and saved.
        CreateTrainingActivity create = start(CreateTrainingActivity.class, new Intent(app, CreateTrainingActivity.class));
        for (String exercise : exercises) {
            create.findViewById(R.id.fabAddTraining).performClick();
            pick(create, exercise);
        }
        if (weight != null) {
            // 55 is the value that the first set of a newly added row shows in these tests.
            editValue(create, create.findViewById(R.id.rvListOfWorkouts), exercises[0], "55", weight);
        }
        ((EditText) create.findViewById(R.id.etNotice)).setText(title);
        create.findViewById(R.id.btnOK).performClick();
        assertTrue(create.isFinishing());
        // The template is found by its title, so titles must differ between the templates of one
        // test.
        for (TrainingDB training : RealmRepository.getTemplateTrainings()) {
            if (training.getTitle().equals(title)) {
                return training.getTrainingId();
            }
        }
        throw new AssertionError("template not saved");
    }

    /** How many touch listeners the list holds. */
    private static int touchListeners(RecyclerView list) {
        try {
            // The list is a private RecyclerView field read by reflection; a missing field fails
            // the test.
            java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            return ((java.util.List<?>) field.get(list)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads a string resource, so the tests match the names the seeded data shows.
     */
    private String s(int id) {
        return app.getString(id);
    }

    @Test
    // the screens then read Robolectric's clock, which stands still, so a superset's two exercises
    // are made in the same millisecond
    @Config(instrumentedPackages = "com.bellanix.fitness.workout.activity")
    public void createTemplateWithExerciseAndSuperset() {
        CreateTrainingActivity create = start(CreateTrainingActivity.class, new Intent(app, CreateTrainingActivity.class));
        RecyclerView rows = create.findViewById(R.id.rvListOfWorkouts);
        create.findViewById(R.id.fabAddTraining).performClick();
        pick(create, s(R.string.bench_press));
        // The superset button leads to the picker taking two exercises below.
        create.findViewById(R.id.fabAddSuperset).performClick();
        pick(create, s(R.string.squats), s(R.string.deadlift));
        assertNotNull(row(rows, s(R.string.squats)));
        assertNotNull(row(rows, s(R.string.deadlift)));

        // Changes the bench press's first set from 55 to 60.
        editValue(create, rows, s(R.string.bench_press), "55", "60");
        // the superset's first exercise opens and keeps its own sets
        editValue(create, rows, s(R.string.squats), "55", "65");
        ((EditText) create.findViewById(R.id.etNotice)).setText("Monday");
        create.findViewById(R.id.btnOK).performClick();

        // A fresh adapter loads the stored templates.
        TrainingListAdapter trainingsList = new TrainingListAdapter();
        trainingsList.loadItems();
        assertEquals(1, trainingsList.getItemCount());
        assertEquals("Monday", trainingsList.getItem(0).getTitle());
        TrainingDB saved = RealmRepository.getTemplateTrainings().get(0);
        ArrayList<ExerciseModel> exercises = saved.getExerciseModels();
        assertEquals(3, exercises.size());
        assertEquals(s(R.string.bench_press), exercises.get(0).getTitle());
        // Only the first set changed; the second still holds 55.
        assertEquals("60", exercises.get(0).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        assertEquals("55", exercises.get(0).getWorkoutParameterOfRepeat().get(1).get(0).getValue());
        assertTrue(exercises.get(1).isPartOfSuperset());
        // Both exercises of the superset share one superset id.
        assertEquals(exercises.get(1).getSupersetId(), exercises.get(2).getSupersetId());
        assertEquals("65", exercises.get(1).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        // The superset's second exercise kept its starting 55.
        assertEquals("55", exercises.get(2).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
    }

    @Test
    public void editTemplateFromTheTrainingsList() {
        String id = createTemplate("Monday", null, s(R.string.bench_press));
        // the edit option of the trainings list
        Intent intent = new Intent(app, CreateTrainingActivity.class).putExtra("trainingId", id);
        CreateTrainingActivity edit = start(CreateTrainingActivity.class, intent);
        EditText title = edit.findViewById(R.id.etNotice);
        // The saved title is loaded into the edit screen.
        assertEquals("Monday", title.getText().toString());
        assertNotNull(row(edit.findViewById(R.id.rvListOfWorkouts), s(R.string.bench_press)));
        title.setText("Tuesday");
        edit.findViewById(R.id.btnOK).performClick();

        ArrayList<TrainingDB> templates = RealmRepository.getTemplateTrainings();
        // Editing updates the template in place instead of adding another one.
        assertEquals(1, templates.size());
        assertEquals("Tuesday", templates.get(0).getTitle());
    }

    @Test
    public void catalogueGroupsCreateRenameDeleteAndUndo() {
        // Opens the catalogue with the same flag that the trainings list passes.
        Intent intent = new Intent(app, WorkoutListActivity.class).putExtra(constants.IntentKeys.OPENED_FROM_TRAININGS, true);
        WorkoutListActivity catalogue = start(WorkoutListActivity.class, intent);
        RecyclerView list = catalogue.findViewById(R.id.mRecyclerView);
        // The seeded chest group and one of its exercises are both shown.
        assertNotNull(row(list, s(R.string.workout_group_chest)));
        assertNotNull(row(list, s(R.string.bench_press)));

        catalogue.findViewById(R.id.fabAddGroup).performClick();
        // The floating button opens the group dialog, which is filled in and confirmed here.
        groupDialog("Shoulders");
        assertNotNull(row(list, "Shoulders"));

        // The edit option opens the same dialog to rename the group.
        option(list, "Shoulders", R.id.option_view_2);
        groupDialog("Deltoids");
        assertNull(row(list, "Shoulders"));
        assertNotNull(row(list, "Deltoids"));

        // Deleting the group also removes its exercises from the list.
        option(list, s(R.string.workout_group_chest), R.id.option_view_1);
        assertNull(row(list, s(R.string.workout_group_chest)));
        assertNull(row(list, s(R.string.bench_press)));
        // Undo brings back the group and its exercises together.
        undo(catalogue);
        assertNotNull(row(list, s(R.string.workout_group_chest)));
        assertNotNull(row(list, s(R.string.bench_press)));
    }

    /**
     * Position of the group with this exact title in the selection; a missing title fails the
     * test.
     */
    private static int groupPosition(ExpandableSelection selection, String title) {
        for (int i = 0; i < selection.getGroupCount(); i++) {
            if (selection.getGroup(i).getTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no group " + title);
    }

    @Test
    public void catalogueExercisesCreateEditMoveDeleteAndUndo() {
        Intent intent = new Intent(app, WorkoutListActivity.class).putExtra(constants.IntentKeys.OPENED_FROM_TRAININGS, true);
        // The controller is kept so the catalogue can be paused and resumed later.
        ActivityController<WorkoutListActivity> controller = Robolectric.buildActivity(WorkoutListActivity.class, intent).setup();
        WorkoutListActivity catalogue = controller.get();
        RecyclerView list = catalogue.findViewById(R.id.mRecyclerView);

        catalogue.findViewById(R.id.fabAddWorkout).performClick();
        CreateWorkoutActivity create = start(CreateWorkoutActivity.class, next(catalogue, CreateWorkoutActivity.class));
        ((EditText) create.findViewById(R.id.etTitle)).setText("Hammer curl");
        ((EditText) create.findViewById(R.id.etDescr)).setText("Dumbbells");
        Spinner groups = create.findViewById(R.id.spWorkoutGroups);
        ArrayList<WorkoutGroupDB> activeGroups = RealmRepository.getActiveGroups();
        // The spinner is expected to list the active groups in the repository's order, so the
        // index of group 4100 is selected.
        for (int i = 0; i < activeGroups.size(); i++) {
            if (activeGroups.get(i).getGroupId().equals("4100")) {
                groups.setSelection(i);
            }
        }
        create.findViewById(R.id.btnOK).performClick();
        assertTrue(create.isFinishing());
        // Cycling the lifecycle makes the catalogue show the new exercise on resume.
        controller.pause().stop().restart().resume();
        idle();
        assertNotNull(row(list, "Hammer curl"));

        option(list, "Hammer curl", R.id.option_view_2);
        CreateWorkoutActivity edit = start(CreateWorkoutActivity.class, next(catalogue, CreateWorkoutActivity.class));
        EditText title = edit.findViewById(R.id.etTitle);
        assertEquals("Hammer curl", title.getText().toString());
        title.setText("Hammer curls");
        edit.findViewById(R.id.btnOK).performClick();
        controller.pause().stop().restart().resume();
        idle();
        assertNull(row(list, "Hammer curl"));
        assertNotNull(row(list, "Hammer curls"));

        // a drag of the exercise into the triceps group
        ExpandableSelection selection = catalogue.getSelectionManager();
        int biceps = groupPosition(selection, s(R.string.workout_group_biceps));
        int triceps = groupPosition(selection, s(R.string.workout_group_triceps));
        // Stays -1 if the exercise is not among the first group's children.
        int from = -1;
        for (int i = 0; i < selection.getChildrenCount(biceps); i++) {
            if (selection.getChild(biceps, i).getValue().equals("Hammer curls")) {
                from = i;
            }
        }
        String workoutId = String.valueOf(selection.getChild(biceps, from).getId());
        // The list's adapter is wrapped by the drag library, and the catalogue adapter is found
        // inside it.
        WorkoutListAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), WorkoutListAdapter.class);
        // Moves the child to position 0 of the triceps group, as a finished drag does.
        adapter.onMoveChildItem(biceps, from, triceps, 0);
        // The move is stored at once: the workout now belongs to group 4200.
        assertEquals("4200", RealmRepository.getWorkoutById(workoutId).getWorkoutGroupId());
        controller.pause().stop().restart().resume();
        idle();
        // After the reload, the moved exercise is the first child of triceps.
        assertEquals("Hammer curls", selection.getChild(triceps, 0).getValue());

        // The parameters are recorded before deletion so they can be compared with what undo
        // restores.
        WorkoutDB stored = RealmRepository.getWorkoutById(workoutId);
        int parameters = stored.getWorkoutParameterDBs().size();
        String template = stored.getWorkoutParameterDBs().get(0).getIdOfTemplate();
        option(list, "Hammer curls", R.id.option_view_1);
        assertNull(row(list, "Hammer curls"));
        // Deleting removes the workout from the database, not only from the list.
        assertNull(RealmRepository.getWorkoutById(workoutId));
        undo(catalogue);
        assertNotNull(row(list, "Hammer curls"));
        WorkoutDB restored = RealmRepository.getWorkoutById(workoutId);
        assertEquals("4200", restored.getWorkoutGroupId());
        // the undo keeps what the workout held
        assertEquals("Dumbbells", restored.getDescription());
        assertEquals(parameters, restored.getWorkoutParameterDBs().size());
        assertEquals(template, restored.getWorkoutParameterDBs().get(0).getIdOfTemplate());
    }

    @Test
    public void aNewGroupKeepsTheEditedTitleOfAWorkout() {
        // Edits the existing workout with id 4301.
        Intent intent = new Intent(app, CreateWorkoutActivity.class).putExtra("itemId", "4301");
        CreateWorkoutActivity edit = start(CreateWorkoutActivity.class, intent);
        EditText title = edit.findViewById(R.id.etTitle);
        title.setText("Incline press");
        // Adding a group from the edit screen shows the group dialog over it.
        edit.findViewById(R.id.ibAddGroupWorkout).performClick();
        groupDialog("Shoulders");
        // The typed title is still in the field after the dialog.
        assertEquals("Incline press", title.getText().toString());
        edit.findViewById(R.id.btnOK).performClick();
        // The typed title is saved.
        assertEquals("Incline press", RealmRepository.getWorkoutById("4301").getTitle());
    }

    @Test
    public void runTrainingFromTemplate() {
        String templateId = createTemplate("Monday", null, s(R.string.bench_press), s(R.string.squats), s(R.string.deadlift));
        // the start button of the trainings list's dialog
        Intent intent = new Intent(app, TrainingActivity.class).putExtra("trainingId", templateId);
        TrainingActivity session = start(TrainingActivity.class, intent);
        RecyclerView rows = session.findViewById(R.id.recyclerView);
        // The session takes its title from the template.
        assertEquals("Monday", session.getToolbarTitle().getText().toString());
        assertNotNull(row(rows, s(R.string.bench_press)));
        assertEquals("0:00:00", session.getSubtitleView().getText().toString());
        // idleFor advances Robolectric's clock by two seconds and runs the timer work due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0:00:02", session.getSubtitleView().getText().toString());

        editValue(session, rows, s(R.string.bench_press), "55", "70");
        editValue(session, rows, s(R.string.deadlift), "55", "90");
        // The toolbar button ends the session and stores it.
        session.getToolbarButton().performClick();
        assertTrue(session.isFinishing());

        ArrayList<TrainingDB> finished = RealmRepository.getFinishedTrainings();
        assertEquals(1, finished.size());
        TrainingDB training = finished.get(0);
        assertEquals("Monday", training.getTitle());
        // The finished training is stored under a new id, separate from its template.
        assertFalse(training.getTrainingId().equals(templateId));
        // The duration shown at the end is stored.
        assertEquals("0:00:02", training.getTimeDuration());
        // each exercise keeps its own sets
        ArrayList<ExerciseModel> exercises = training.getExerciseModels();
        assertEquals(s(R.string.deadlift), exercises.get(2).getTitle());
        assertEquals("70", exercises.get(0).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        // Squats, which was not edited, kept the starting 55.
        assertEquals("55", exercises.get(1).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        assertEquals("90", exercises.get(2).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        // the template keeps its values
        assertEquals("55", RealmRepository.getTrainingByTrainingId(templateId).getExerciseModels().get(0)
                .getWorkoutParameterOfRepeat().get(0).get(0).getValue());
    }

    @Test
    public void historyListOpenResumeAndDeleteWithUndo() {
        // The template's bench press gets 80 as its first set value.
        String templateId = createTemplate("Monday", "80", s(R.string.bench_press));
        TrainingActivity session = start(TrainingActivity.class, new Intent(app, TrainingActivity.class).putExtra("trainingId", templateId));
        // Five seconds pass before the session ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        session.getToolbarButton().performClick();
        String finishedId = RealmRepository.getFinishedTrainings().get(0).getTrainingId();

        // the history icon of the trainings list
        ActivityController<FinishedTrainingsActivity> controller = Robolectric.buildActivity(FinishedTrainingsActivity.class,
                new Intent(app, FinishedTrainingsActivity.class)).setup();
        FinishedTrainingsActivity history = controller.get();
        RecyclerView list = history.findViewById(R.id.rwWorkouts);
        assertNotNull(row(list, "Monday"));
        // leaving and returning builds the list again without piling up its decorations and helpers
        int decorations = list.getItemDecorationCount();
        int touchListeners = touchListeners(list);
        controller.pause().stop().restart().resume();
        assertEquals(decorations, list.getItemDecorationCount());
        assertEquals(touchListeners, touchListeners(list));
        assertNotNull(row(list, "Monday"));

        // The open option of the history row starts the finished-training screen.
        option(list, "Monday", R.id.option_view_2);
        Intent openIntent = next(history, FinishedTrainingActivity.class);
        assertEquals(finishedId, openIntent.getStringExtra("trainingId"));
        FinishedTrainingActivity finished = start(FinishedTrainingActivity.class, openIntent);
        RecyclerView exercises = finished.findViewById(R.id.rvExersicesList);
        assertNotNull(row(exercises, s(R.string.bench_press)));
        // The stored weight 80 is shown among the exercise rows.
        assertNotNull(row(exercises, "80"));
        assertEquals(s(R.string.resume), finished.getToolbarButton().getText().toString());

        finished.getToolbarButton().performClick();
        Intent resumeIntent = next(finished, TrainingActivity.class);
        // The resume intent marks the session as a continuation.
        assertTrue(resumeIntent.getBooleanExtra("continuation", false));
        TrainingActivity resumed = start(TrainingActivity.class, resumeIntent);
        // the clock goes on from the stored duration
        String duration = RealmRepository.getTrainingByTrainingId(finishedId).getTimeDuration();
        // Five seconds passed, so the stored duration is not zero.
        assertFalse(duration.equals("0:00:00"));
        assertEquals(duration, resumed.getSubtitleView().getText().toString());
        assertNotNull(row(resumed.findViewById(R.id.recyclerView), s(R.string.bench_press)));

        // Back in the history list, the delete option removes the finished training.
        option(list, "Monday", R.id.option_view_1);
        assertNull(row(list, "Monday"));
        assertTrue(RealmRepository.getFinishedTrainings().isEmpty());
        undo(history);
        assertNotNull(row(list, "Monday"));
        // Undo stores it again.
        assertEquals(1, RealmRepository.getFinishedTrainings().size());
    }

    @Test
    public void emptyTitleShowsTheErrorAndSavesNothing() {
        CreateTrainingActivity create = start(CreateTrainingActivity.class, new Intent(app, CreateTrainingActivity.class));
        create.findViewById(R.id.fabAddTraining).performClick();
        pick(create, s(R.string.bench_press));
        // Saves with no title typed.
        create.findViewById(R.id.btnOK).performClick();
        // The title field shows an error and the screen stays open.
        assertNotNull(((TextInputLayout) create.findViewById(R.id.tilTitle)).getError());
        assertFalse(create.isFinishing());
        assertTrue(RealmRepository.getTemplateTrainings().isEmpty());

        // Counted first, so any save would show in the count.
        int workouts = RealmRepository.getWorkouts().size();
        CreateWorkoutActivity workout = start(CreateWorkoutActivity.class, new Intent(app, CreateWorkoutActivity.class));
        // A new workout with every field left empty.
        workout.findViewById(R.id.btnOK).performClick();
        assertNotNull(((TextInputLayout) workout.findViewById(R.id.tilTitle)).getError());
        assertFalse(workout.isFinishing());
        assertEquals(workouts, RealmRepository.getWorkouts().size());
    }

    @Test
    public void supersetPickerWaitsForTheSecondExercise() {
        // With the superset exerciseType, the picker takes two exercises.
        Intent intent = new Intent(app, WorkoutListActivity.class).putExtra("exerciseType", "superset");
        WorkoutListActivity picker = start(WorkoutListActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        tap(list, s(R.string.squats));
        // One pick does not finish the picker.
        assertFalse(picker.isFinishing());
        tap(list, s(R.string.deadlift));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries id 4401, and REQUEST_ADD_SUPERSET is the result code.
        assertEquals("4401", result.getStringExtra(constants.IntentKeys.EXTRA_WORKOUT_ID));
        assertEquals(constants.IntentKeys.REQUEST_ADD_SUPERSET, shadowOf(picker).getResultCode());
    }

    @Test
    public void distancePickerKeepsThousandsUngrouped() {
        // The picker opens for values of type 4003, with 1000 as the current value.
        Intent intent = new Intent(app, WorkoutListParamsActivity.class)
                .putExtra("values_type", "4003").putExtra("current_value", "1000");
        WorkoutListParamsActivity picker = start(WorkoutListParamsActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        // row matches only the whole text or the text before a space, so a grouped form such as
        // 1,000 would not be found.
        View checked = row(list, "1000");
        assertNotNull(checked);
        // The current value is marked as selected.
        assertEquals(View.VISIBLE, checked.findViewById(R.id.ivSelected).getVisibility());
        tap(list, "1500");
        // The tapped value comes back in param_value, also without grouping.
        assertEquals("1500", shadowOf(picker).getResultIntent().getStringExtra("param_value"));
    }

    @Test
    public void setsEditorAddsDeletesAndRestoresTheLastSet() {
        CreateTrainingActivity create = start(CreateTrainingActivity.class, new Intent(app, CreateTrainingActivity.class));
        create.findViewById(R.id.fabAddTraining).performClick();
        pick(create, s(R.string.bench_press));
        tap(create.findViewById(R.id.rvListOfWorkouts), s(R.string.bench_press));
        Intent intent = next(create, TrainingElementActivity.class);
        TrainingElementActivity element = start(TrainingElementActivity.class, intent);
        RecyclerView sets = element.findViewById(R.id.recyclerView);
        // The label of the fifth set; the seeded exercise starts with four sets, so this row is
        // absent until one is added.
        String fifth = s(R.string.sets) + " №5";
        assertNull(row(sets, fifth));
        element.findViewById(R.id.fabAddSet).performClick();
        assertNotNull(row(sets, fifth));

        // Removes the fifth set; undo below brings it back.
        option(sets, fifth, R.id.option_view_1);
        assertNull(row(sets, fifth));
        undo(element);
        assertNotNull(row(sets, fifth));
        element.findViewById(R.id.btnOK).performClick();
        // The OK result carries the edited exercises under workout_items as a serializable list.
        ArrayList<ExerciseModel> result = (ArrayList<ExerciseModel>) shadowOf(element).getResultIntent()
                .getSerializableExtra("workout_items");
        // Four starting sets, plus the one that was added, deleted and restored.
        assertEquals(5, result.get(0).getWorkoutParameterOfRepeat().size());
    }

    @Test
    // a superset's two exercises are made in the same millisecond, as in createTemplateWithExerciseAndSuperset
    @Config(instrumentedPackages = "com.bellanix.fitness.workout.activity")
    public void resumedTrainingKeepsARemovedExerciseOut() {
        CreateTrainingActivity create = start(CreateTrainingActivity.class, new Intent(app, CreateTrainingActivity.class));
        create.findViewById(R.id.fabAddTraining).performClick();
        pick(create, s(R.string.bench_press));
        create.findViewById(R.id.fabAddTraining).performClick();
        pick(create, s(R.string.squats));
        ((EditText) create.findViewById(R.id.etNotice)).setText("Legs");
        create.findViewById(R.id.btnOK).performClick();
        String templateId = RealmRepository.getTemplateTrainings().get(0).getTrainingId();
        // Starts the session and ends it at once, which stores a finished training.
        start(TrainingActivity.class, new Intent(app, TrainingActivity.class).putExtra("trainingId", templateId))
                .getToolbarButton().performClick();
        String finishedId = RealmRepository.getFinishedTrainings().get(0).getTrainingId();

        // Resumes the finished training with the continuation flag, as the history screen's resume
        // does.
        Intent resume = new Intent(app, TrainingActivity.class).putExtra("trainingId", finishedId).putExtra("continuation", true);
        TrainingActivity resumed = start(TrainingActivity.class, resume);
        // Removes squats from the resumed session.
        option(resumed.findViewById(R.id.recyclerView), s(R.string.squats), R.id.option_view_1);
        // a superset added to the session: its first exercise opens and keeps its own sets
        resumed.findViewById(R.id.fabAddSuperset).performClick();
        pick(resumed, s(R.string.chest_dips), s(R.string.vertical_traction));
        editValue(resumed, resumed.findViewById(R.id.recyclerView), s(R.string.chest_dips), "55", "60");
        // Ending the resumed session saves it under the finished training's id.
        resumed.getToolbarButton().performClick();

        ArrayList<ExerciseModel> saved = RealmRepository.getTrainingByTrainingId(finishedId).getExerciseModels();
        // Bench press and the two superset exercises; squats stays out.
        assertEquals(3, saved.size());
        assertEquals(s(R.string.bench_press), saved.get(0).getTitle());
        // The superset's first exercise holds the edited 60, and the second keeps 55.
        assertEquals("60", saved.get(1).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        assertEquals("55", saved.get(2).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
    }
}
