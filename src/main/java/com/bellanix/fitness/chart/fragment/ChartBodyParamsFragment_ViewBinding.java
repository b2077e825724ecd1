package com.bellanix.fitness.chart.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.bellanix.fitness.R;

public class ChartBodyParamsFragment_ViewBinding implements Unbinder {
    /**
     * Each field is looked up by id in the fragment's view; the chart uses R.id.chart1.
     */
    public ChartBodyParamsFragment_ViewBinding(ChartBodyParamsFragment target, View source) {
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
        target.etWorkout = Utils.findRequiredViewAsType(source, R.id.etWorkout, "field 'etWorkout'", EditText.class);
        target.rlEmptyData = Utils.findRequiredViewAsType(source, R.id.rlEmptyData, "field 'rlEmptyData'", RelativeLayout.class);
        target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
    }

    /**
     * Nothing is released on unbind; the views stay referenced.
     */
    @Override
    public void unbind() {
    }
}
