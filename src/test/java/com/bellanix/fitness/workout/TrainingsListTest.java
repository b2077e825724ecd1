/*
 * Robolectric test of the trainings list inside MainActivity. It creates a template through the
 * create screen and edits it both from the list and through the fragment's callback. It then
 * deletes the template and brings it back with the snackbar's undo. Screens that the list starts
 * are built from the intent the main activity sent. Their results are fed back with receiveResult,
 * which is how the list learns of a saved template.
 */
package com.bellanix.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.workout.activity.CreateTrainingActivity;
import com.bellanix.fitness.workout.fragment.ListOfTrainingsFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.RealmRepository;

/** The trainings list (ListOfTrainingsFragment) as MainActivity's drawer shows it. */
@RunWith(RobolectricTestRunner.class)
public class TrainingsListTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list whose title is this text, or null. */
    private static View row(RecyclerView list, String title) {
        // Runs pending work first so the adapter's latest data is bound.
        idle();
        // Robolectric does no layout by itself; measuring and laying out at 1080 by 4000 pixels
        // makes the list create rows for what fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to show its title in android.R.id.text1; the first exact match
            // is returned.
            TextView text = list.getChildAt(i).findViewById(android.R.id.text1);
            if (text.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Starts the screen the list sent, saves the title typed there and hands its result back. */
    private static void saveTitle(MainActivity main, String title) {
        // Consumes the started intent; the assert fails the test if the list opened another
        // screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateTrainingActivity.class.getName(), intent.getComponent().getClassName());
        // The create screen is built with the same intent, so an edit carries its trainingId.
        Activity create = Robolectric.buildActivity(CreateTrainingActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.etNotice)).setText(title);
        create.findViewById(R.id.btnOK).performClick();
        assertTrue(create.isFinishing());
        // Passes the create screen's result code and data back to MainActivity, as the platform
        // does when the screen finishes.
        shadowOf(main).receiveResult(intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        idle();
    }

    @Test
    public void aTemplateIsEditedAndDeletedFromTheListWithUndo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Selects the drawer item as a user would, so the trainings list is shown.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.navListOfExercise));
        idle();
        RecyclerView list = main.findViewById(R.id.rwWorkouts);
        main.findViewById(R.id.btnCreate).performClick();
        saveTitle(main, "Monday");
        // The only template is the one just saved.
        String id = RealmRepository.getTemplateTrainings().get(0).getTrainingId();

        // the list's position callback edits the template of that row
        ListOfTrainingsFragment fragment = (ListOfTrainingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        fragment.onItemAction(0, true);
        // getNextStartedActivity consumes this intent, so the peek below sees the one that the row
        // option starts.
        assertEquals(id, shadowOf(main).getNextStartedActivity().getStringExtra("trainingId"));

        // The row's option_view_2 opens the edit screen.
        row(list, "Monday").findViewById(R.id.option_view_2).performClick();
        // peek leaves the intent queued for saveTitle to take.
        Intent edit = shadowOf(main).peekNextStartedActivity();
        assertEquals(id, edit.getStringExtra("trainingId"));
        saveTitle(main, "Tuesday");
        // The list is rebuilt from the result: the old title is gone.
        assertNull(row(list, "Monday"));
        assertNotNull(row(list, "Tuesday"));
        assertEquals("Tuesday", RealmRepository.getTrainingByTrainingId(id).getTitle());

        // option_view_1 deletes the template from the list and from the database.
        row(list, "Tuesday").findViewById(R.id.option_view_1).performClick();
        assertNull(row(list, "Tuesday"));
        assertTrue(RealmRepository.getTemplateTrainings().isEmpty());
        // The snackbar's action undoes the deletion.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertNotNull(row(list, "Tuesday"));
        // The same id comes back, not a copy.
        assertEquals(id, RealmRepository.getTemplateTrainings().get(0).getTrainingId());
    }
}
