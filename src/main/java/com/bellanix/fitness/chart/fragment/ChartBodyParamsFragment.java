/*
 * Draws a line chart of one measure's recorded values and lets the user pick which measure to
 * show. onCreateView binds the views, builds the x-axis date formatter around the chart and loads
 * the default measure. Picking another measure in ListOfMeasuresActivity reloads it through
 * onActivityResult. loadMeasure fetches the measure, collects matching entries from the stored
 * workouts in the order the repository returns them, hands them to the date formatter, and then
 * fills or refreshes the single LineDataSet. The gesture and selection callbacks only log, except
 * that highlights are cleared after any gesture other than a single tap.
 */
package com.bellanix.fitness.chart.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.activity.ListOfMeasuresActivity;
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment;

import app.db.RealmRepository;

import model.Exercise;
import model.Workout;

import chartdata.ChartPoint;

import formatter.AxisValueFormatter;
import formatter.ChartRenderer;

import io.realm.Realm;

import java.util.ArrayList;

import constants.IntentKeys;

import app.ads.DateFormatter;

public class ChartBodyParamsFragment extends SharedPreferencesFragment implements OnChartGestureListener,
        OnChartValueSelectedListener {
    /**
     * Id of the measure on screen; it is set to "3000" in onCreateView and replaced by the picker
     * result.
     */
    String measureId;

    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.etWorkout)
    EditText etWorkout;
    @BindView(R.id.rlEmptyData)
    RelativeLayout rlEmptyData;
    @BindView(R.id.tvMeasure)
    TextView tvMeasure;

    /**
     * Turns x indices into date labels from the points last passed to setChartPoints; one is built
     * per created view.
     */
    private ChartRenderer dateAxisFormatter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_body_param_layout, container, false);

        ButterKnife.bind(this, view);

        // Must exist before loadMeasure runs below, since loadMeasure passes points to it and
        // setupChart installs it on the x axis.
        this.dateAxisFormatter = new ChartRenderer(mChart);

        etWorkout.setOnClickListener((View v) -> {
            openMeasurePicker(v);
        });

        // The default measure is set on every view creation, so a measure picked earlier is not
        // restored after the view is recreated.
        measureId = "3000";

        // A default Realm stays open while the first load runs, and try-with-resources closes it
        // afterward.
        try(Realm realm = Realm.getDefaultInstance()) {
            loadMeasure();
        }

        return view;
    }

    private void openMeasurePicker(View v) {
        Intent i = new Intent(getActivity(), ListOfMeasuresActivity.class);
        i.putExtra("exerciseType", "exercise");
        i.putExtra("exerciseTitle", getString(R.string.choosing_workout));
        // Request code 26 is the one onActivityResult matches to read the chosen measure.
        startActivityForResult(i, 26);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, such as a cancelled pick, keeps the current measure. The result
        // code is not checked, so any data returned under code 26 triggers a reload.
        if (data == null) return;

        if (requestCode == 26) {
            // The chosen id replaces measureId before the reload reads it.
            measureId = data.getStringExtra(IntentKeys.EXTRA_MEASURE_ID);
            loadMeasure();
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: "
                + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        Log.i("Entry selected", entry.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() + ", high: " + mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Scans every workout and each of its exercise entries, and keeps one point for each entry
     * whose id equals the exercise's id, so a workout that holds the measure twice gives two
     * points. The weight stays a string and the date is reformatted for the axis labels.
     */
    ArrayList<ChartPoint> buildEntries(final Exercise exercise) {
        final ArrayList<Workout> workouts = RealmRepository.getMealsSortedByDate(false);
        final ArrayList<ChartPoint> chartData = new ArrayList<>();

        for (int j = 0; j < workouts.size(); j++) {
            for (int z = 0; z < workouts.get(j).getExerciseEntries().size(); z++) {
                if (workouts.get(j).getExerciseEntries()
                        .get(z).getId().equals(exercise.getId())) {
                    final String weight = workouts.get(j).getExerciseEntries().get(z)
                            .getWeight();
                    final String date = DateFormatter.reformatDate(
                            workouts.get(j).getDate());

                    chartData.add(new ChartPoint(date, weight));
                }
            }
        }
        return chartData;
    }

    /**
     * Reloads the chart for measureId: title and measure name, empty-data overlay, points for the
     * x-axis labels, then the dataset.
     */
    void loadMeasure() {
        /**
         * Find needed exercise unit and set name
         */
        Exercise exercise = RealmRepository.getMeasureUnitById(measureId);

        // Expects a measure to exist for measureId; its title fills the picker field and its
        // measure name fills the unit label.
        etWorkout.setText(exercise.getTitle());
        tvMeasure.setText(exercise.getMeasureName());

        //Fill array of ChartPoint
        ArrayList<ChartPoint> chartData = buildEntries(exercise);
        // The overlay is shown first and hidden only when there are points, so an empty result
        // shows the overlay while the chart still gets an empty dataset.
        rlEmptyData.setVisibility(View.VISIBLE);
        if (chartData.size() > 0) rlEmptyData.setVisibility(View.GONE);

        // Points go to dateAxisFormatter before setupChart so the x-axis formatter sees the current
        // dates.
        dateAxisFormatter.setChartPoints(chartData);

        // setChartData runs before setupChart, and every reload reapplies the listeners and axis
        // settings.
        setChartData(chartData);
        setupChart();

        mChart.notifyDataSetChanged();
        // getData is non-null here, since setChartData creates the data when the chart has none.
        mChart.getData().notifyDataChanged();
        mChart.invalidate();
    }

    /**
     * Sets up interaction and axes: the x axis labels point indices through dateAxisFormatter, the
     * left axis starts at zero, and the right axis and the legend shape are hidden.
     */
    void setupChart() {
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);

        // no description text
        mChart.getDescription().setEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indices, which match the point indices used in
        // setChartData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(dateAxisFormatter);

        AxisValueFormatter custom = new AxisValueFormatter();
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // With a minimum of 0 and 15% headroom, data peaking at 80 gives a range of 80, so the top
        // lands near 80 + 12 = 92.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
    }

    private void setChartData(ArrayList<ChartPoint> mEntries) {
        ArrayList<Entry> entries = new ArrayList<>();

        // X is the point index, not the date; index i matches dateAxisFormatter's i-th point. Each
        // weight string must parse as a float or parseFloat throws.
        for (int i = 0; i < mEntries.size(); i++) {
            // For example, weights "70.5" and "71" become entries (0, 70.5) and (1, 71), labelled
            // with the first and second dates.
            entries.add(new Entry(i, Float
                    .parseFloat(mEntries.get(i).getyVal()), null));
        }

        // create a dataset and give it a type
        LineDataSet dataSet;
        // On reloads the existing first dataset is reused and only its values change, so the
        // styling below is applied once, on the first load.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet)
                    mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            dataSet.setDrawCircles(true);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // The null label, together with the EMPTY legend form in setupChart, leaves the legend
            // with no visible text or shape.
            dataSet = new LineDataSet(entries, null);

            dataSet.enableDashedHighlightLine(10f, 5f, 0f);
            dataSet.setColor(Color.BLACK);
            dataSet.setCircleColor(Color.BLACK);
            dataSet.setLineWidth(1f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextSize(9f);
            dataSet.setDrawFilled(true);
            dataSet.setFormLineWidth(1f);
            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));
            dataSet.setFormSize(15f);
            dataSet.setDrawCircles(true);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            //check for correct version for Drawable
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
                dataSet.setFillDrawable(drawable);
            } else {
                dataSet.setFillColor(Color.BLACK);
            }

            // create a data object with the dataSets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            final LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
    }
}
