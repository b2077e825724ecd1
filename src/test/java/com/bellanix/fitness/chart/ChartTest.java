/*
 * Opens ChartActivity on top of data entered through the app's own screens and checks what its two
 * chart tabs hold. The first test stores measurements out of date order and expects a line chart
 * that is oldest first, with one point per measurement that has a value for the chosen parameter.
 * The second test builds a training template, finishes two trainings of it, and expects one bar
 * per training, along with a fallback choice once the groups are gone. The screen-driving helpers
 * start, next, pick, returnResult, editValue and hasText come from WorkoutScreensTest. The helpers
 * here lay lists out, enter measurements, run trainings and read chart points.
 */
package com.bellanix.fitness.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.activity.AddMeasureActivity;
import com.bellanix.fitness.bodyParameters.activity.ListOfMeasuresActivity;
import com.bellanix.fitness.chart.fragment.ChartBodyParamsFragment;
import com.bellanix.fitness.chart.fragment.ChartTrainingFragment;
import static com.bellanix.fitness.workout.WorkoutScreensTest.editValue;
import static com.bellanix.fitness.workout.WorkoutScreensTest.hasText;
import static com.bellanix.fitness.workout.WorkoutScreensTest.next;
import static com.bellanix.fitness.workout.WorkoutScreensTest.pick;
import static com.bellanix.fitness.workout.WorkoutScreensTest.returnResult;
import static com.bellanix.fitness.workout.WorkoutScreensTest.start;

import com.bellanix.fitness.workout.activity.CreateTrainingActivity;
import com.bellanix.fitness.workout.activity.TrainingActivity;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.google.android.material.textfield.TextInputLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.PreferenceRefresher;
import app.db.RealmRepository;
import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    /**
     * The application that setUp and the helpers share for building intents and reading string
     * resources.
     */
    private Application app;

    /**
     * Runs before each test and sets the Realm default configuration before any screen or
     * repository call uses it.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        // what MainActivity does on its first run
        PreferenceRefresher.refresh(Robolectric.buildActivity(Activity.class).setup().get(),
                PreferenceManager.getDefaultSharedPreferences(app));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Clicks the row's container view when the layout has one, and otherwise the row itself, then
     * idles so the click's effect is in place.
     */
    private static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        View container = row.findViewById(R.id.container);
        (container != null ? container : row).performClick();
        idle();
    }

    /**
     * Enters one measurement as a user would: a zero-based month, a weight and, optionally, the
     * right biceps in the first parameter row. That row's hint is asserted before anything is
     * typed into it.
     */
    private void addMeasurement(int year, int month, int day, String weight, String bicepsRight) {
        AddMeasureActivity add = start(AddMeasureActivity.class, new Intent(app, AddMeasureActivity.class)
                .putExtra("title", app.getString(R.string.adding_measurements)));
        add.findViewById(R.id.etDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) add.findViewById(R.id.etTitleWeight)).setText(weight);
        if (bicepsRight != null) {
            RecyclerView rows = add.findViewById(R.id.rvParams);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 20000);
            // the first parameter row is the right biceps
            View first = rows.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(((TextInputLayout) first.findViewById(R.id.tilGroupTitle)).getHint().toString()
                    .startsWith(app.getString(R.string.biceps_right)));
            ((EditText) first.findViewById(R.id.etGroupTitle)).setText(bicepsRight);
        }
        add.findViewById(R.id.btnOK).performClick();
        assertTrue(add.isFinishing());
        // ids are taken from the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs a training of the template with these values and finishes it. */
    private void train(String templateId, String exercise, String... values) {
        TrainingActivity session = start(TrainingActivity.class,
                new Intent(app, TrainingActivity.class).putExtra("trainingId", templateId));
        RecyclerView rows = session.findViewById(R.id.recyclerView);
        for (String value : values) {
            editValue(session, rows, exercise, "55", value);
        }
        session.getToolbarButton().performClick();
        assertTrue(session.isFinishing());
        // Moves the main looper's clock forward a day after each finished training, so the next
        // call of train runs at a later time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
    }

    /**
     * Returns the first fragment of the requested type that the chart's fragment manager holds, so
     * pager pages are found by type rather than by position.
     */
    private static <F extends Fragment> F page(ChartActivity chart, Class<F> type) {
        for (Fragment fragment : chart.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The values the chart holds, in x order. */
    private static List<Float> values(BarLineChartBase<?> chart) {
        IDataSet<?> set = chart.getData().getDataSetByIndex(0);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            assertEquals(i, set.getEntryForIndex(i).getX(), 0f);
            values.add(set.getEntryForIndex(i).getY());
        }
        return values;
    }

    /**
     * Asks the x axis's own formatter for the label at x. Past the last point the formatter gives
     * an empty label, as the measurements test shows.
     */
    private static String xLabel(BarLineChartBase<?> chart, int x) {
        return chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis());
    }

    @Test
    public void measurementsTabDrawsTheChosenBodyParameterOverTheMeasurements() {
        addMeasurement(2024, 1, 10, "78.5", "36");
        addMeasurement(2024, 0, 10, "80", "35");
        addMeasurement(2024, 2, 10, "77", null);

        // the trending-up icon of the measurements list
        ChartActivity chart = start(ChartActivity.class, new Intent(app, ChartActivity.class)
                .putExtra("current_fragment", 1));
        // The "current_fragment" extra of 1 selects the measurements page of the pager.
        assertEquals(1, ((ViewPager) chart.findViewById(R.id.pager)).getCurrentItem());
        ChartBodyParamsFragment page = page(chart, ChartBodyParamsFragment.class);
        View view = page.getView();
        LineChart lineChart = view.findViewById(R.id.chart1);
        EditText measure = view.findViewById(R.id.etWorkout);
        // With no choice made yet, the page charts weight in kg.
        assertEquals(app.getString(R.string.weight), measure.getText().toString());
        assertEquals("kg", ((TextView) view.findViewById(R.id.tvMeasure)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.rlEmptyData).getVisibility());
        // oldest first
        assertEquals(List.of(80f, 78.5f, 77f), values(lineChart));
        // Labels are day.month of each measurement, so x 0 is 10 January and x 2 is 10 March,
        // although the measurements were entered in another order.
        assertEquals("10.01", xLabel(lineChart, 0));
        assertEquals("10.03", xLabel(lineChart, 2));

        // Clicking the measure field starts ListOfMeasuresActivity. The test runs that screen,
        // taps the right-biceps row and hands the result back to the chart.
        measure.performClick();
        Intent pick = next(chart, ListOfMeasuresActivity.class);
        ListOfMeasuresActivity list = start(ListOfMeasuresActivity.class, pick);
        tap(list.findViewById(R.id.mRecyclerView), app.getString(R.string.biceps_right));
        returnResult(chart, pick, list);

        assertEquals(app.getString(R.string.biceps_right), measure.getText().toString());
        assertEquals("cm", ((TextView) view.findViewById(R.id.tvMeasure)).getText().toString());
        // the measurement without a biceps value has no point
        assertEquals(List.of(35f, 36f), values(lineChart));
        // Only two points remain, so x 1 is the 10 February measurement and x 2 has no label.
        assertEquals("10.02", xLabel(lineChart, 1));
        assertEquals("", xLabel(lineChart, 2));
    }

    @Test
    public void workoutsTabDrawsTheBestValueOfEachFinishedTrainingOfTheChosenExercise() {
        // Builds a template holding bench press through CreateTrainingActivity, then finishes two
        // trainings of it: one with 70, and one with 80 followed by 60.
        String benchPress = app.getString(R.string.bench_press);
        CreateTrainingActivity create = start(CreateTrainingActivity.class, new Intent(app, CreateTrainingActivity.class));
        create.findViewById(R.id.fabAddTraining).performClick();
        pick(create, benchPress);
        ((EditText) create.findViewById(R.id.etNotice)).setText("Monday");
        create.findViewById(R.id.btnOK).performClick();
        String templateId = RealmRepository.getTemplateTrainings().get(0).getTrainingId();
        train(templateId, benchPress, "70");
        train(templateId, benchPress, "80", "60");
        ArrayList<TrainingDB> finished = RealmRepository.getFinishedTrainings();
        assertEquals(2, finished.size());

        // the Statistics item of the drawer opens the workouts tab
        ChartActivity chart = start(ChartActivity.class, new Intent(app, ChartActivity.class));
        ChartTrainingFragment page = page(chart, ChartTrainingFragment.class);
        View view = page.getView();
        // Picks the exercise in the workouts tab, then lays the view out by hand so the chart and
        // the spinner get sizes.
        view.findViewById(R.id.etWorkout).performClick();
        pick(chart, benchPress);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();

        assertEquals(benchPress, ((EditText) view.findViewById(R.id.etWorkout)).getText().toString());
        Spinner params = view.findViewById(R.id.spParams);
        // Two parameters can be charted for this exercise. The first, selected by default, gives
        // the weights 70 and 80.
        assertEquals(2, params.getCount());
        assertEquals(View.GONE, view.findViewById(R.id.rlEmptyData).getVisibility());
        BarChart barChart = view.findViewById(R.id.chart1);
        // one bar per training, oldest first, each the best weight of its sets
        assertEquals(List.of(70f, 80f), values(barChart));

        // Choosing the second parameter needs another layout pass and an idle before the chart
        // holds the new values.
        params.setSelection(1);
        view.layout(0, 0, 1080, 1920);
        idle();
        // the repeats of the sets, left at 12
        assertEquals(List.of(12f, 12f), values(barChart));

        // with no group left, the tab charts the first stored exercise by its first parameter
        String benchPressId = finished.get(0).getExerciseModelDBs().get(0).getWorkoutId();
        // A single write transaction marks every group, and every exercise except bench press, as
        // deleted. The try-with-resources block closes this Realm instance afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                for (WorkoutGroupDB group : r.where(WorkoutGroupDB.class).findAll()) {
                    group.setDeletedFromDB(true);
                }
                for (WorkoutDB workout : r.where(WorkoutDB.class).findAll()) {
                    workout.setDeletedFromDB(!workout.getWorkoutId().equals(benchPressId));
                }
            });
        }
        // A fresh ChartActivity has no group left to choose from, so it picks the exercise itself
        // and shows bench press with the same two bars.
        view = page(start(ChartActivity.class, new Intent(app, ChartActivity.class)), ChartTrainingFragment.class).getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
        assertEquals(benchPress, ((EditText) view.findViewById(R.id.etWorkout)).getText().toString());
        assertEquals(List.of(70f, 80f), values(view.findViewById(R.id.chart1)));
    }
}
