package com.bellanix.fitness.chart.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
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

import b3.c_2;
import b3.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.chart.charts.LineChart;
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

import w2.j_2;
import w2.k_2;
import w2.l_2;

import constants.IntentKeys;

import util.DateFormatter;

/**
 * Chart of one measure's recorded values over time, with a picker to switch the measure and
 * gesture and selection callbacks that only log.
 */
public class ChartBodyParamsFragment extends SharedPreferencesFragment implements c_2,
        d_2 {
    String workoutId;

    @BindView
    LineChart mChart;
    @BindView
    EditText etWorkout;
    @BindView
    RelativeLayout rlEmptyData;
    @BindView
    TextView tvMeasure;

    private ChartRenderer chartHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_body_param_layout, container, false);

        ButterKnife.bind(this, view);

        this.chartHelper = new ChartRenderer(mChart);

        etWorkout.setOnClickListener((View v) -> {
            openWorkoutPicker(v);
        });

        // Initial measure id shown before the user picks one.
        workoutId = "3000";

        try(Realm realm = Realm.getDefaultInstance()) {
            loadWorkout();
        }

        return view;
    }

    /**
     * Request code 26 must match the check in onActivityResult.
     */
    private void openWorkoutPicker(View v) {
        Intent i = new Intent(E(), ListOfMeasuresActivity.class);
        i.putExtra("exerciseType", "exercise");
        i.putExtra("exerciseTitle", q0(R.string.choosing_workout));
        startActivityForResult(i, 26);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no data and keeps the current chart.
        if (data == null) return;

        if (requestCode == 26) {
            workoutId = data.getStringExtra(IntentKeys.EXTRA_MEASURE_ID);
            loadWorkout();
        }
    }

    @Override
    public void a(MotionEvent me, b3.b_2.a_2 lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void c(MotionEvent me, b3.b_2.a_2 lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if(lastPerformedGesture != b3.b_2.a_2.SINGLE_TAP)
            mChart.n(null);
    }

    @Override
    public void m(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void p(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void l(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void i(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: "
                + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void f(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void r(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void s(j_2 entry, y2.c_2 h) {
        Log.i("Entry selected", entry.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() + ", high: " + mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void o() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Collects one point per workout entry whose id matches the exercise, in the order returned by
     * the repository, pairing a formatted date with the stored weight string.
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
                    final String date = DateFormatter.formatDate(
                            workouts.get(j).getDate());

                    chartData.add(new ChartPoint(date, weight));
                }
            }
        }
        return chartData;
    }

    /**
     * Reloads the chart for workoutId: title and measure name, empty-data overlay, points for the
     * x-axis labels, then the dataset.
     */
    void loadWorkout() {
        /**
         * Find needed exercise unit and set name
         */
        Exercise exercise = RealmRepository.getMeasureUnitById(workoutId);

        etWorkout.setText(exercise.getTitle());
        tvMeasure.setText(exercise.getMeasureName());

        //Fill array of ChartPoint
        ArrayList<ChartPoint> chartData = buildEntries(exercise);
        // The overlay stays visible only when no points were found.
        rlEmptyData.setVisibility(View.VISIBLE);
        if (chartData.size() > 0) rlEmptyData.setVisibility(View.GONE);

        // Points go to chartHelper before setupChart so the x-axis formatter sees the current
        // dates.
        chartHelper.setPoints(chartData);

        setChartData(chartData);
        setupChart();

        // The data and chart are notified after setChartData so a reused dataset redraws with the
        // new entries.
        mChart.t();
        ((k_2) mChart.getData()).q();
        mChart.invalidate();
    }

    void setupChart() {
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);

        // no description text
        mChart.getDescription().g(false);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        v2.h_2 xAxis = mChart.getXAxis();
        xAxis.N(v2.h_2.a_2.BOTTOM);
        xAxis.D(false);
        // Granularity 1 and at most 7 labels keep one label per point index on the x-axis.
        xAxis.E(1f);
        xAxis.F(7);
        xAxis.J(chartHelper);

        AxisValueFormatter custom = new AxisValueFormatter();
        v2.i_2 leftAxis = mChart.getAxisLeft();
        // The left axis starts at 0, so values are drawn from zero rather than from the smallest
        // value.
        leftAxis.G(10, false);
        leftAxis.J(custom);
        leftAxis.Z(v2.i_2.b_2.OUTSIDE_CHART);
        leftAxis.a0(15f);
        leftAxis.C(0f);

        v2.i_2 rightAxis = mChart.getAxisRight();
        rightAxis.g(false);

        v2.e_2 l = mChart.getLegend();
        l.G(v2.e_2.c_2.EMPTY);
    }

    private void setChartData(ArrayList<ChartPoint> mEntries) {
        ArrayList<j_2> entries = new ArrayList<>();

        // X is the point index, not the date; index i matches chartHelper's i-th point. Each
        // weight string must parse as a float or parseFloat throws.
        for (int i = 0; i < mEntries.size(); i++) {
            entries.add(new j_2(i, Float
                    .parseFloat(mEntries.get(i).getyVal()), null));
        }

        // create a dataset and give it a type
        l_2 dataSet;
        // An existing dataset is reused with only its entries replaced, so the styling below runs
        // only the first time.
        if (mChart.getData() != null &&
                ((k_2) mChart.getData()).e() > 0) {
            dataSet = (l_2)
                    ((k_2) mChart.getData()).d(0);
            dataSet.y0(entries);
            dataSet.J0(true);

            ((k_2) mChart.getData()).q();
            mChart.t();
        } else {
            dataSet = new l_2(entries, null);

            dataSet.A0(10f, 5f, 0f);
            dataSet.o0(Color.BLACK);
            dataSet.G0(Color.BLACK);
            dataSet.E0(1f);
            dataSet.H0(3f);
            dataSet.I0(false);
            dataSet.L(9f);
            dataSet.B0(true);
            dataSet.s0(1f);
            dataSet.r0(new DashPathEffect(new float[]{10, 5}, 0f));
            dataSet.t0(15f);
            dataSet.J0(true);
            dataSet.K0(l_2.a_2.CUBIC_BEZIER);

            //check for correct version for Drawable
            if (d3.i_2.q() >= 18) {
                Drawable drawable = ContextCompat.e(E(), R.drawable.fade_red);
                dataSet.D0(drawable);
            } else {
                dataSet.C0(Color.BLACK);
            }

            // create a data object with the dataSets
            ArrayList<a3.e_2> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            final k_2 data = new k_2(dataSets);

            // set data
            mChart.setData(data);
        }
    }
}
