/*
 * Draws a bar chart of the best value of one workout parameter in each finished training, one bar
 * per training, labelled by date. onCreateView loads finished trainings, groups and workouts from
 * RealmRepository. It then picks a workout, from the first active group that has data or else the
 * first stored workout, and fills the parameter spinner. Every redraw takes the same route:
 * showWorkoutChart calls getChartEntries, then setChartData, then setupChart. The shared
 * selectedParamIndex field chooses which parameter is read. Picking another workout in
 * WorkoutListActivity comes back through onActivityResult and reloads the spinner, and the chart
 * gesture callbacks only log.
 */
package com.bellanix.fitness.chart.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.activity.WorkoutListActivity;
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment;
import com.bellanix.fitness.workout.model.ExerciseDB;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;

import app.db.RealmRepository;

import chartdata.ChartPoint;
import formatter.AxisValueFormatter;
import formatter.ChartRenderer;
import constants.IntentKeys;
import app.ads.DateFormatter;
import app.ads.ParameterLabels;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;

public class ChartTrainingFragment extends SharedPreferencesFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    @BindView(R.id.chart1)
    BarChart mChart;
    @BindView(R.id.rlEmptyData)
    RelativeLayout rlEmptyData;
    @BindView(R.id.etWorkout)
    EditText etWorkout;
    @BindView(R.id.spParams)
    Spinner spParams;

    protected Typeface typeface;
    /**
     * Receives the same point list that setChartData turns into bars at x = 0, 1, 2 and so on, and
     * setupChart installs it as the x-axis value formatter.
     */
    private ChartRenderer dateAxisFormatter;

    /**
     * Opened in onCreateView and closed in onDestroyView, so each view creation opens one instance
     * that the matching destroy releases.
     */
    Realm realm;
    View rootView;
    ArrayList<WorkoutGroupDB> workoutGroups = new ArrayList<>();
    ArrayList<String> groupTitles;
    /**
     * Loaded once per view creation and scanned again by getChartEntries on every redraw.
     */
    ArrayList<TrainingDB> workoutSessions;
    ArrayList<WorkoutDB> workoutModels = new ArrayList<>();

    /**
     * Stays null until the group probe or a picker result sets it; the fallback in onCreateView
     * depends on it being null.
     */
    String selectedWorkoutId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chart_training_layout, container, false);
        ButterKnife.bind(this, rootView);

        realm = Realm.getDefaultInstance();

        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/elmessiri-medium.otf");

        workoutSessions = RealmRepository.getFinishedTrainings();
        workoutGroups = RealmRepository.getGroupsWithWorkouts();
        workoutModels = RealmRepository.getWorkouts();

        groupTitles = new ArrayList<>();
        for (int i = 0; i < workoutGroups.size(); i++) {
            groupTitles.add(workoutGroups.get(i).getGroupTitle());
        }

        // Must exist before setupChart runs, because setupChart passes it to the x-axis as its
        // formatter.
        dateAxisFormatter = new ChartRenderer(mChart);

        // The first setup runs before any data exists; showWorkoutChart applies it again after
        // each data change.
        setupChart();

        ArrayList<WorkoutGroupDB> activeGroups = RealmRepository.getActiveGroups();
        // Fills each group's workout list, because the probe below reads getWorkoutModels() from
        // every group.
        RealmRepository.loadWorkoutsIntoGroups(activeGroups);

        WorkoutGroupDB currentGroup = null;
        if (activeGroups.size() > 0) {
            // getChartEntries reads selectedParamIndex, so it must be a valid index before the
            // probe below runs. The field starts at -1.
            selectedParamIndex = 0;
            // Chooses the first group whose first workout has at least one chart point for
            // parameter 0 and also resolves to a stored workout. Example: group A has no workouts,
            // group B's first workout has no finished sessions, group C's first workout has two
            // points, so C is chosen. If the loop ends without break, currentGroup is the last
            // group but selectedWorkoutId is null, so the block below is skipped.
            for (int i = 0; i < activeGroups.size(); i++) {
                currentGroup = activeGroups.get(i);
                if (currentGroup.getWorkoutModels().size() > 0 && getChartEntries(currentGroup.getWorkoutModels().get(0).getWorkoutId()).size() > 0) {
                    selectedWorkoutId = currentGroup.getWorkoutModels().get(0).getWorkoutId();
                    WorkoutDB workoutModel = RealmRepository.getWorkoutById(selectedWorkoutId);
                    if (workoutModel == null) {
                        // no workout stored under this id, keep looking
                        selectedWorkoutId = null;
                        continue;
                    }
                    break;
                }
            }
            if (selectedWorkoutId != null) {
                // Only the title and the spinner are set here. loadParamSpinner resets
                // selectedParamIndex to -1, so any position the spinner then reports counts as new
                // and the listener draws the chart.
                etWorkout.setText(currentGroup.getWorkoutModels().get(0).getTitle());
                loadParamSpinner(currentGroup.getWorkoutModels().get(0).getWorkoutId());
            }
        }

        etWorkout.setOnClickListener(v -> openWorkoutList(v));

        // Fallback when no active group gave data: the first stored workout is drawn right away.
        // It may show only the empty-data overlay if it has no points.
        if (selectedWorkoutId == null && workoutModels.size() > 0) {
            WorkoutDB workoutModel = workoutModels.get(0);
            // getChartEntries reads selectedParamIndex, which is still -1 when no group was tried.
            selectedParamIndex = 0;
            showWorkoutChart(workoutModel.getWorkoutId());
            loadParamSpinner(workoutModel.getWorkoutId());
        }

        return rootView;
    }

    private void openWorkoutList(View v) {
        Intent intent = new Intent(getActivity(), WorkoutListActivity.class);
        intent.putExtra("exerciseType", "exercise");
        intent.putExtra("exerciseTitle", getString(R.string.choosing_workout));
        intent.putExtra("hide_add_button", true);
        // Request code 26 must match the case in onActivityResult, otherwise the picked workout is ignored.
        startActivityForResult(intent, 26);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Realm instance opened in onCreateView.
        realm.close();
    }

    /**
     * For each finished training, takes the largest value of parameter selectedParamIndex over all
     * parameter rows of the exercises whose workout id matches, and pairs it with the training's
     * date. selectedParamIndex must be a valid index, and every matching value must parse as a
     * float once spaces are removed, or parseFloat throws NumberFormatException. Example: a
     * training whose rows hold "40" and "5 0" gives 40 and 50, so the point is (date, "50.0").
     */
    ArrayList<ChartPoint> getChartEntries(String workoutId) {
        ArrayList<ChartPoint> values = new ArrayList<>();
        float maxResult = -1, curResult;

        // best value of the selected parameter in each finished training
        for (int j = 0; j < workoutSessions.size(); j++) {
            // Reset for each training. -1 marks "no matching value", and only a value above -1 can
            // replace it, so a training whose values are all -1 or lower adds no point.
            maxResult = -1;
            for (int k = 0; k < workoutSessions.get(j).getExerciseModelDBs().size(); k++) {
                ExerciseDB exerciseModel = workoutSessions.get(j).getExerciseModelDBs().get(k);
                for (int m = 0; m < exerciseModel.getWorkoutParameterDBs().size(); m++) {
                    // The id check sits inside the parameter loop, so a non-matching exercise is
                    // dropped at its first row. An exercise with no rows is passed over without
                    // any check.
                    if (exerciseModel.getWorkoutId().equals(workoutId)) {
                        String paramValue = exerciseModel.getWorkoutParameterDBs().get(m).getParameter(selectedParamIndex).
                                getValue().replaceAll("\\s", "");
                        curResult = Float.parseFloat(paramValue);
                        if (maxResult < curResult) {
                            maxResult = curResult;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (maxResult != -1) {
                String date = DateFormatter.formatDayMonth(workoutSessions.get(j).getDateFinished());
                // Concatenating the float gives strings such as "50.0"; setChartData parses them
                // back into floats.
                values.add(new ChartPoint(date, "" + maxResult));
            }
        }

        // Reverses the collected order, so the last training read becomes bar 0.
        Collections.reverse(values);

        return values;
    }

    /**
     * Redraws the chart for one workout using the current selectedParamIndex. The id must belong
     * to a stored workout, because the lookup result is dereferenced without a null check.
     */
    void showWorkoutChart(String workoutId) {
        WorkoutDB selectedWorkoutModel = RealmRepository.getWorkoutById(workoutId);
        etWorkout.setText(selectedWorkoutModel.getTitle());

        ArrayList<ChartPoint> chartPoints = new ArrayList<>();

        chartPoints.addAll(getChartEntries(selectedWorkoutModel.getWorkoutId()));

        // The overlay is shown by default and hidden only when points exist. The chart still
        // receives the list, even when it is empty.
        rlEmptyData.setVisibility(View.VISIBLE);
        if (chartPoints.size() > 0) {
            rlEmptyData.setVisibility(View.GONE);
        }

        // The formatter gets the new points before the bars are rebuilt, so labels and bar indexes
        // come from the same list.
        dateAxisFormatter.setChartPoints(chartPoints);

        setChartData(chartPoints);
        setupChart();

        // Tells the chart and its data that values changed, then invalidates the view so it is
        // redrawn with the new bars.
        mChart.notifyDataSetChanged();
        mChart.getData().notifyDataChanged();
        mChart.invalidate();
    }

    /**
     * -1 means no parameter is chosen yet. The spinner listener compares positions against it, and
     * getChartEntries uses it as an index, so it must be 0 or more before any chart is built.
     */
    int selectedParamIndex = -1;

    /**
     * Builds one unit label per parameter entry of the stored workout and puts a new adapter on
     * the spinner. Drawing is left to the spinner's selection callback, which redraws the chart
     * for workoutId.
     */
    void loadParamSpinner(String workoutId) {
        // Clearing the index makes the next reported position, including 0, differ from it, so the
        // listener redraws for the new workout.
        selectedParamIndex = -1;
        WorkoutDB workoutModel = RealmRepository.getWorkoutById(workoutId);
        ArrayList<String> paramTitles = new ArrayList<>();
        for (int i = 0; i < workoutModel.getWorkoutParameterDBs().size(); i++) {
            paramTitles.add(ParameterLabels.getUnitLabel(workoutModel.getWorkoutParameterDBs().get(i).getIdOfMeasureUnit(),
                    getActivity()));
        }

        spinnerAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, paramTitles);
        // Specify the layout to use when the list of choices appears
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spParams.setAdapter(spinnerAdapter);

        spParams.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Skips the redraw when the position already in use is reported again.
                if (selectedParamIndex != position) {
                    selectedParamIndex = position;
                    showWorkoutChart(workoutId);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
    }

    /**
     * Replaced by a new adapter on every loadParamSpinner call.
     */
    ArrayAdapter<String> spinnerAdapter;

    /**
     * Applies the chart's display settings and registers this fragment for value selection.
     * Repeating the call changes nothing, which lets showWorkoutChart run it after every data
     * change.
     */
    void setupChart() {
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole positions, which match the bar indexes set in
        // setChartData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        xAxis.setValueFormatter(dateAxisFormatter);

        AxisValueFormatter custom = new AxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setLabelCount(10, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The y axis always starts at 0, and setSpaceTop adds 15% headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.getLegend().setForm(Legend.LegendForm.EMPTY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without a result intent leaves the chart unchanged. The result code
        // itself is not checked.
        if (data != null) {
            switch (requestCode) {
                case 26:
                    selectedWorkoutId = data.getStringExtra(IntentKeys.EXTRA_WORKOUT_ID);
                    // Only the spinner is reloaded here; the chart is redrawn when the spinner
                    // reports a selection.
                    loadParamSpinner(selectedWorkoutId);
                    break;
            }
        }
    }

    /**
     * Turns each point into a bar at x = list index, with y parsed from its string; three points
     * give bars at 0, 1 and 2. If the chart already has a data set, its values are replaced in
     * place. Otherwise a new single data set with the accent colour is created.
     */
    private void setChartData(ArrayList<ChartPoint> values) {

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, Float.parseFloat(values.get(i).getyVal())));
        }

        // The reuse branch keeps the colour, text size and bar width set when the data set was
        // first created.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) mChart.getData().getDataSetByIndex(0)).setValues(entries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet dataSet;

            dataSet = new BarDataSet(entries, null);
            dataSet.setDrawIcons(false);
            dataSet.setColors(getResources().getColor(R.color.colorAccent));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars sit one x unit apart, so a width of 0.9 leaves a small gap between them.
            data.setBarWidth(0.9f);

            mChart.setData(data);
        }
    }

    // MPAndroidChart support

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            mChart.highlightValues(null);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartFling(MotionEvent me, MotionEvent me2, float veloX, float veloY) {
        Log.i("Fling", "Chart flinged. VeloX: "+ veloX + ", VeloY: " + veloY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() +
                ", high: " + mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() +
                ", xmax: " + mChart.getXChartMax() +
                ", ymin: " + mChart.getYChartMin() +
                ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
