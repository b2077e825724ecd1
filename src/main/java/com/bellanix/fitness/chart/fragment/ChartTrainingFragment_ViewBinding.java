/*
 * Looks up the fragment's four bound views in the inflated layout by id and stores them in its
 * fields; unbind sets all four back to null. The lookups fail if a view is missing or has another
 * type.
 */
package com.bellanix.fitness.chart.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.bellanix.fitness.R;

public class ChartTrainingFragment_ViewBinding implements Unbinder {
  private ChartTrainingFragment target;

  public ChartTrainingFragment_ViewBinding(ChartTrainingFragment target, View source) {
    this.target = target;
    // The quoted field text is used in the error raised when the view with this id is absent or of
    // another type.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
    target.etWorkout = Utils.findRequiredViewAsType(source, R.id.etWorkout, "field 'etWorkout'", EditText.class);
    target.spParams = Utils.findRequiredViewAsType(source, R.id.spParams, "field 'spParams'", Spinner.class);
    target.rlEmptyData = Utils.findRequiredViewAsType(source, R.id.rlEmptyData, "field 'rlEmptyData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // After unbind, the fragment must not touch these fields until it is bound again.
    target.mChart = null;
    target.etWorkout = null;
    target.spParams = null;
    target.rlEmptyData = null;
  }
}
