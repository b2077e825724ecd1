package com.bellanix.fitness.chart.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import b2.a_2;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.bellanix.fitness.R;

/**
 * Binds the four views of ChartTrainingFragment by id. Each lookup must find a view of the stated
 * class in the inflated layout.
 */
public class ChartTrainingFragment_ViewBinding implements Unbinder {
  public ChartTrainingFragment_ViewBinding(ChartTrainingFragment target, View source) {
    target.mChart = a_2.c(source, R.id.chart1, "field 'mChart'", BarChart.class);
    target.etWorkout = a_2.c(source, R.id.etWorkout, "field 'etWorkout'", EditText.class);
    target.spParams = a_2.c(source, R.id.spParams, "field 'spParams'", Spinner.class);
    target.rlEmptyData = a_2.c(source, R.id.rlEmptyData, "field 'rlEmptyData'", RelativeLayout.class);
  }
}
