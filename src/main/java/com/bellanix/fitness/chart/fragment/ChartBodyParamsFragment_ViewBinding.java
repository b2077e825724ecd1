package com.bellanix.fitness.chart.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b2.a_2;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.bellanix.fitness.R;

public class ChartBodyParamsFragment_ViewBinding implements Unbinder {
    /**
     * Each field is looked up by id in the fragment's view; the chart uses R.id.chart1.
     */
    public ChartBodyParamsFragment_ViewBinding(ChartBodyParamsFragment target, View source) {
        target.mChart = a_2.c(source, R.id.chart1, "field 'mChart'", LineChart.class);
        target.etWorkout = a_2.c(source, R.id.etWorkout, "field 'etWorkout'", EditText.class);
        target.rlEmptyData = a_2.c(source, R.id.rlEmptyData, "field 'rlEmptyData'", RelativeLayout.class);
        target.tvMeasure = a_2.c(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
    }

    /**
     * Nothing is released on unbind; the views stay referenced.
     */
    @Override
    public void unbind() {
    }
}
