/*
 * Exercises the measurement list as MainActivity shows it. The add helper opens AddMeasureActivity
 * from the list's button, enters a date and weight, and hands the finished screen's result back to
 * MainActivity. The rows helper then lays the list out and renders each visible row as one line of
 * text, so the whole screen is compared as a single string. The test also deletes a row and undoes
 * the delete through the snackbar, checking both the screen and the stored measurement count.
 */
package com.bellanix.fitness.bodyParameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.bodyParameters.activity.AddMeasureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.db.RealmRepository;

/** The measurement list (BodyParametersFragment) as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementListTest {

    /**
     * Runs queued main-looper tasks so that posted clicks and list refreshes have landed before
     * any view is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters a measurement on the screen the list's button opens and hands its result back. */
    private static void add(MainActivity main, int year, int month, int day, String weight) {
        // The fab must start AddMeasureActivity. Its intent is reused to build that screen, so the
        // screen gets the same extras MainActivity sent.
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddMeasureActivity.class.getName(), intent.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddMeasureActivity.class, intent).setup().get();
        add.findViewById(R.id.etDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) add.findViewById(R.id.etTitleWeight)).setText(weight);
        add.findViewById(R.id.btnOK).performClick();
        idle();
        assertTrue(add.isFinishing());
        // Delivers the result the closed screen set, as the system would on return; this is what
        // makes MainActivity rebuild its list.
        shadowOf(main).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // ids are taken from the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The rows as shown: "title | date | difference". */
    private static String rows(RecyclerView list) {
        // Lays the list out at 1080 by 4000 pixels so every row has a child view. Children are
        // read in the order shown, newest first.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.tvTitle)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.tvDate)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.tvValue)).getText()).append('\n');
        }
        return shown.toString();
    }

    @Test
    public void measurementsAreListedWithTheirDifferenceAndADeleteIsUndone() {
        // The preference is written before MainActivity is built, because the activity reads it
        // during setup. The rest of the test expects the screen with the rvParams list and the
        // fab.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("last_opened_fragment", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        add(main, 2024, 0, 10, "80");
        add(main, 2024, 1, 10, "78.5");

        RecyclerView list = main.findViewById(R.id.rvParams);
        // The newer row shows 78.5 - 80 = -1.5. The oldest row shows 0.0 because nothing comes
        // before it.
        String both = "78.5 kg | 10.02.2024 | -1.5\n80 kg | 10.01.2024 | 0.0\n";
        assertEquals(both, rows(list));
        // each return rebuilds the list, with its one divider
        assertEquals(1, list.getItemDecorationCount());

        // The top row's first option button deletes it. Once rows() has idled, one stored
        // measurement remains, and the snackbar action brings both back.
        list.getChildAt(0).findViewById(R.id.option_view_1).performClick();
        assertEquals("80 kg | 10.01.2024 | 0.0\n", rows(list));
        assertEquals(1, RealmRepository.getMealsSortedByDate(true).size());
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(both, rows(list));
        assertEquals(2, RealmRepository.getMealsSortedByDate(true).size());
    }
}
