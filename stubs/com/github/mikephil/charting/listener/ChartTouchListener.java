// Stand-in for MPAndroidChart (com.github.mikephil.charting.listener.ChartTouchListener): turns the
// chart's touches into gestures. A touch that stays within the touch slop is a single tap, which
// selects the nearest entry; one that moves further is a drag (reported as translate). Each is
// reported to the chart's OnChartGestureListener.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Handles the touches itself; in MPAndroidChart this is an abstract base on a gesture detector,
 * and the bar and line charts' subclass does the work.
 */
public class ChartTouchListener implements View.OnTouchListener {
    /**
     * A subset of MPAndroidChart's gestures, which also include zooms, double tap, long press and
     * fling.
     */
    public enum ChartGesture {
        NONE,
        DRAG,
        SINGLE_TAP
    }

    private final BarLineChartBase<?> chart;
    private final int touchSlop;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        this.chart = chart;
        this.touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastGesture = ChartGesture.NONE;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                if (listener != null) listener.onChartGestureStart(event, lastGesture);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (lastGesture == ChartGesture.DRAG
                        || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    lastGesture = ChartGesture.DRAG;
                    if (listener != null) {
                        listener.onChartTranslate(event, event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (lastGesture == ChartGesture.NONE) {
                    lastGesture = ChartGesture.SINGLE_TAP;
                    if (listener != null) listener.onChartSingleTapped(event);
                    chart.selectValueAt(event.getX());
                }
                if (listener != null) listener.onChartGestureEnd(event, lastGesture);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onChartGestureEnd(event, lastGesture);
                return true;
            default:
                return false;
        }
    }
}
