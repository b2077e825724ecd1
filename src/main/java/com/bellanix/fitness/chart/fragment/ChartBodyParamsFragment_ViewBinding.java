/*
 * Binds the fragment's chart, picker field, empty-data overlay and unit label from the inflated
 * view. On unbind it sets each field to null, so the fragment holds no references to that view
 * hierarchy. The target is kept in a field so that unbind can reach it.
 */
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
    private ChartBodyParamsFragment target;

    public ChartBodyParamsFragment_ViewBinding(ChartBodyParamsFragment target, View source) {
        // Stored before the lookups because unbind needs the same instance later.
        this.target = target;
        // Any missing or mistyped view throws here, before the fragment uses a field.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
        target.etWorkout = Utils.findRequiredViewAsType(source, R.id.etWorkout, "field 'etWorkout'", EditText.class);
        target.rlEmptyData = Utils.findRequiredViewAsType(source, R.id.rlEmptyData, "field 'rlEmptyData'", RelativeLayout.class);
        target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
    }

    /**
     * Clears the bound views, so a destroyed view is not kept.
     */
    @Override
    public void unbind() {
        target.mChart = null;
        target.etWorkout = null;
        target.rlEmptyData = null;
        target.tvMeasure = null;
    }
}
