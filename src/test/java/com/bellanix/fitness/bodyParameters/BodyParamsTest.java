/*
 * Drives AddMeasureActivity under Robolectric, using a Realm default configuration set before each
 * test, and checks both what the screen stores through RealmRepository and what its parameter list
 * shows. Most tests call firstStart first so that the built-in body parameters exist. They then
 * open the screen with openAdd, pick a date, fill in fields and press OK, and call idle after each
 * click so that posted work has run. The list helpers lay the RecyclerView out before reading
 * rows, because row views exist only after a layout pass. Stored values are read back by parameter
 * id: the tests show weight under "3000" and the right biceps under "3001".
 */
package com.bellanix.fitness.bodyParameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.DraggableSwipeableAdapter;
import com.bellanix.fitness.bodyParameters.activity.AddMeasureActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.PreferenceRefresher;
import app.db.RealmRepository;
import app.workout.WorkoutExerciseList;
import entries.ExerciseEntry;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import model.Exercise;
import model.Workout;

@RunWith(RobolectricTestRunner.class)
public class BodyParamsTest {

    /**
     * Runs before every test, so each test starts from the same Realm configuration. The tests
     * write on the main thread, which allowWritesOnUiThread permits.
     */
    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
    }

    /**
     * Runs PreferenceRefresher on a throwaway Activity with the default preferences. The tests
     * rely on this for the nine built-in parameters that the first test counts.
     */
    private void firstStart() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication());
        PreferenceRefresher.refresh(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                preferences);
    }

    /**
     * Runs every task queued on the paused main looper, so that the effects a click posts
     * (dialogs, list updates, finishing) are in place before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen through the full create-to-resume cycle. With a measureId, the "bodyParam"
     * extra opens that stored measurement for editing, as the edit test shows; without it, the
     * fields start empty.
     */
    private ActivityController<AddMeasureActivity> openAdd(String measureId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMeasureActivity.class);
        intent.putExtra("title", "Adding measurements");
        if (measureId != null) {
            intent.putExtra("bodyParam", measureId);
        }
        ActivityController<AddMeasureActivity> controller =
                Robolectric.buildActivity(AddMeasureActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * The month is zero-based, as in DatePickerDialog, so pickDate(activity, 2024, 2, 5) stores
     * "05.03.2024".
     */
    private void pickDate(AddMeasureActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.etDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Measures and lays the list out at a fixed 480 by 4000 pixels, which is tall enough for every
     * row the tests create, so each adapter position has a bound view holder to read.
     */
    private RecyclerView list(AddMeasureActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvParams);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** Row titles as the rows show them: "title (unit)". */
    private List<String> rowTitles(AddMeasureActivity activity) {
        RecyclerView rv = list(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Depends on list() having laid out every row; a position without a view holder would
            // throw here.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextInputLayout) row.findViewById(R.id.tilGroupTitle)).getHint().toString());
        }
        return titles;
    }

    /**
     * Matches the title followed by " (", so "Neck" finds "Neck (cm)" but not "Neck girth (in)".
     * If no row matches, it throws an AssertionError that lists the shown titles.
     */
    private View row(AddMeasureActivity activity, String title) {
        RecyclerView rv = list(activity);
        List<String> titles = rowTitles(activity);
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).startsWith(title + " (")) {
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles);
    }

    /**
     * Returns the id of the first item of getMealsSortedByDate(true). That is the new measurement
     * only when it sorts first, for example when it is the only one stored. A null bicepsRight
     * leaves the right-biceps row empty.
     */
    private String addMeasurement(int year, int month, int day, String weight, String bicepsRight) {
        AddMeasureActivity activity = openAdd(null).get();
        pickDate(activity, year, month, day);
        ((EditText) activity.findViewById(R.id.etTitleWeight)).setText(weight);
        if (bicepsRight != null) {
            ((EditText) row(activity, "Biceps right").findViewById(R.id.etGroupTitle)).setText(bicepsRight);
        }
        activity.findViewById(R.id.btnOK).performClick();
        idle();
        // OK must both finish the screen and set result code 201. A failed validation keeps the
        // screen open instead, as the empty-weight test shows.
        assertTrue(activity.isFinishing());
        assertEquals(201, shadowOf(activity).getResultCode());
        // ids are taken from the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return RealmRepository.getMealsSortedByDate(true).get(0).getId();
    }

    /**
     * Returns null when the group has no entry with that id, which is how the tests see that a
     * value was dropped.
     */
    private static String value(Workout group, String paramId) {
        for (int i = 0; i < group.getExerciseEntries().size(); i++) {
            if (group.getExerciseEntries().get(i).getId().equals(paramId)) {
                return group.getExerciseEntries().get(i).getWeight();
            }
        }
        return null;
    }

    /**
     * Fills the latest dialog's title and unit fields and presses its positive button. The dialog
     * is returned so callers can check whether it closed; it stays open when the title fails
     * validation.
     */
    private AlertDialog confirm(String title, String unit) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etGroupTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.etParam)).setText(unit);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /**
     * Searches the stored parameters by exact title. A null result means no stored parameter has
     * that title, which the delete and undo steps rely on.
     */
    private Exercise paramTitled(String title) {
        for (Exercise exercise : RealmRepository.getSortedMeasureUnits()) {
            if (exercise.getTitle().equals(title)) {
                return exercise;
            }
        }
        return null;
    }

    @Test
    public void firstStartGivesTheBuiltInBodyParametersOnTheMeasurementScreen() {
        firstStart();
        AddMeasureActivity activity = openAdd(null).get();

        assertEquals("Weight, kg", ((TextInputLayout) activity.findViewById(R.id.tilTitle)).getHint().toString());
        List<String> titles = rowTitles(activity);
        // Checking nine rows plus indices 0, 6 and 8 pins the order of the parameters that
        // firstStart stores.
        assertEquals(9, titles.size());
        assertEquals("Biceps right (cm)", titles.get(0));
        assertEquals("Adipose tissue (%)", titles.get(6));
        assertEquals("Waist (cm)", titles.get(8));
        // onCreate and onResume both build the list: one divider and the drag helper's edge effect
        assertEquals(2, list(activity).getItemDecorationCount());
    }

    @Test
    public void aMeasurementIsSavedWithItsDateWeightAndValuesAndEditedLater() {
        firstStart();
        String id = addMeasurement(2024, 2, 5, "80.5", "35");

        Workout saved = RealmRepository.getMealById(id);
        // The picked month 2 is March, so the date is stored as "05.03.2024".
        assertEquals("05.03.2024", saved.getDate());
        assertEquals("80.5", value(saved, "3000"));
        assertEquals("35", value(saved, "3001"));

        // Reopening with the saved id loads the date, the weight and each parameter value back
        // into the fields.
        AddMeasureActivity edit = openAdd(id).get();
        assertEquals("80.5", ((EditText) edit.findViewById(R.id.etTitleWeight)).getText().toString());
        assertEquals("05.03.2024", ((EditText) edit.findViewById(R.id.etDate)).getText().toString());
        assertEquals("35", ((EditText) row(edit, "Biceps right").findViewById(R.id.etGroupTitle)).getText().toString());
        ((EditText) edit.findViewById(R.id.etTitleWeight)).setText("79");
        ((EditText) row(edit, "Biceps right").findViewById(R.id.etGroupTitle)).setText("");
        edit.findViewById(R.id.btnOK).performClick();
        idle();

        // Saving an edit updates the same group rather than adding a second one.
        assertEquals(1, RealmRepository.getMealsSortedByDate(true).size());
        Workout edited = RealmRepository.getMealById(id);
        assertEquals("79", value(edited, "3000"));
        // an emptied value is dropped from the group
        assertNull(value(edited, "3001"));
    }

    @Test
    public void editingAStoredGroupWithoutAWeightKeepsItsValuesAndAddsTheWeight() {
        firstStart();
        // Builds a group directly in Realm with a right-biceps entry but no weight entry, then
        // edits it through the screen.
        Workout group = new Workout();
        group.setId("m1");
        group.setDate("05.03.2024");
        group.getExerciseEntries().add(new ExerciseEntry("3001", "35"));
        RealmRepository.saveMeal(group);

        AddMeasureActivity edit = openAdd("m1").get();
        ((EditText) edit.findViewById(R.id.etTitleWeight)).setText("79");
        edit.findViewById(R.id.btnOK).performClick();
        idle();

        Workout edited = RealmRepository.getMealById("m1");
        // The weight is added under "3000" and the existing "3001" entry is kept.
        assertEquals("79", value(edited, "3000"));
        assertEquals("35", value(edited, "3001"));
    }

    @Test
    public void theListShowsEachMeasurementWithTheDifferenceToThePreviousOne() {
        firstStart();
        // entered out of date order: the list is ordered by date, newest first
        addMeasurement(2024, 0, 10, "80", null);
        addMeasurement(2024, 1, 10, "78.75", null);
        addMeasurement(2023, 11, 31, "81.2", null);

        // Reads the list model directly. loadItems takes the unit that is appended to each title,
        // as in "78.75 kg".
        WorkoutExerciseList rows = new WorkoutExerciseList();
        rows.loadItems("kg");

        assertEquals(3, rows.getItemCount());
        assertEquals("10.02.2024", rows.getItem(0).getDate());
        assertEquals("78.75 kg", rows.getItem(0).getTitle());
        // Each difference is the row's weight minus the next older weight: 78.75 - 80 = -1.25 and
        // 80 - 81.2 = -1.2.
        assertEquals(-1.25, ((WorkoutExerciseList.ExerciseItem) rows.getItem(0)).getWeight(), 1e-9);
        assertEquals(-1.2, ((WorkoutExerciseList.ExerciseItem) rows.getItem(1)).getWeight(), 1e-9);
        // the oldest measurement has nothing before it
        assertEquals("31.12.2023", rows.getItem(2).getDate());
        assertEquals(0.0, ((WorkoutExerciseList.ExerciseItem) rows.getItem(2)).getWeight(), 1e-9);
    }

    @Test
    public void anEmptyWeightShowsTheFieldErrorAndSavesNothing() {
        firstStart();
        AddMeasureActivity activity = openAdd(null).get();
        ((EditText) row(activity, "Waist").findViewById(R.id.etGroupTitle)).setText("90");

        activity.findViewById(R.id.btnOK).performClick();
        idle();

        // The screen stays open and shows the field error, and nothing reaches Realm.
        assertFalse(activity.isFinishing());
        assertEquals("Fill in Weight",
                ((TextInputLayout) activity.findViewById(R.id.tilTitle)).getError().toString());
        assertTrue(RealmRepository.getMealsSortedByDate(true).isEmpty());
    }

    @Test
    public void aCustomBodyParameterIsAddedRenamedReorderedAndDeletedWithUndo() {
        firstStart();
        AddMeasureActivity activity = openAdd(null).get();

        activity.findViewById(R.id.fabAddParam).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tilParam).getVisibility());
        // the unit field starts with the volume unit
        assertEquals("cm", ((EditText) dialog.findViewById(R.id.etParam)).getText().toString());
        // A valid title closes the dialog and stores the parameter, which then appears as a tenth
        // row.
        assertFalse(confirm("Neck", "cm").isShowing());
        Exercise neck = paramTitled("Neck");
        assertNotNull(neck);
        List<String> titles = rowTitles(activity);
        assertEquals(10, titles.size());
        assertTrue(titles.contains("Neck (cm)"));

        // A row's second option button opens the same dialog, prefilled with the parameter's
        // title, for renaming.
        row(activity, "Neck").findViewById(R.id.option_view_2).performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Neck", ((EditText) dialog.findViewById(R.id.etGroupTitle)).getText().toString());
        confirm("Neck girth", "in");
        // The new title and the new unit are both stored under the same parameter id.
        assertEquals("in", RealmRepository.getMeasureUnitById(neck.getId()).getMeasureName());
        assertTrue(rowTitles(activity).contains("Neck girth (in)"));

        // a drop of the dragged first row after the third
        RecyclerView rv = list(activity);
        DraggableSwipeableAdapter adapter = (DraggableSwipeableAdapter)
                WrapperAdapterUtils.findWrappedAdapter(rv.getAdapter(), DraggableSwipeableAdapter.class);
        // a new parameter comes first
        assertEquals("Neck girth (in)", rowTitles(activity).get(0));
        // Moving position 0 to 2 shifts the two rows after it up by one. The stored order changes
        // as well, so the new order survives reopening the screen.
        adapter.onMoveItem(0, 2);
        assertEquals("Neck girth", RealmRepository.getSortedMeasureUnits().get(2).getTitle());
        activity.finish();
        AddMeasureActivity reopened = openAdd(null).get();
        assertEquals("Biceps right (cm)", rowTitles(reopened).get(0));
        assertEquals("Biceps left (cm)", rowTitles(reopened).get(1));
        assertEquals("Neck girth (in)", rowTitles(reopened).get(2));

        // The first option button deletes the parameter from Realm and shows a snackbar whose
        // action restores it.
        row(reopened, "Neck girth").findViewById(R.id.option_view_1).performClick();
        idle();
        assertNull(paramTitled("Neck girth"));
        assertEquals(9, list(reopened).getAdapter().getItemCount());
        View undo = reopened.findViewById(com.google.android.material.R.id.snackbar_action);
        undo.performClick();
        idle();
        assertNotNull(paramTitled("Neck girth"));
        assertTrue(rowTitles(reopened).contains("Neck girth (in)"));
    }

    @Test
    public void anEmptyParameterTitleShowsTheFieldErrorAndSavesNothing() {
        firstStart();
        AddMeasureActivity activity = openAdd(null).get();
        activity.findViewById(R.id.fabAddParam).performClick();
        idle();

        // A title made only of spaces counts as empty, so the dialog stays open with the error and
        // the nine stored parameters are unchanged.
        AlertDialog dialog = confirm("  ", "cm");

        assertTrue(dialog.isShowing());
        assertEquals("Fill in Title",
                ((TextInputLayout) dialog.findViewById(R.id.tilGroupTitle)).getError().toString());
        assertEquals(9, RealmRepository.getSortedMeasureUnits().size());
    }
}
