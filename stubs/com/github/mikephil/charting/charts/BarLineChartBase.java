// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarLineChartBase): a chart view
// that holds the data it is given, its axes, legend and description settings, and draws a plain
// chart: y labels and grid lines, x labels, the data (drawn by LineChart or BarChart) and the
// highlighted entries. The whole range is always shown (no zoom or scroll); a tap selects the
// entry nearest in x and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Legend and description settings are kept but never drawn by this stub; MPAndroidChart draws
     * both.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private Highlight[] highlights;
    private final DecimalFormat numberFormat = new DecimalFormat("#,##0.##");

    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area inside the axes, where the data is drawn. */
    protected final RectF content = new RectF();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(10f * density);
        setOnTouchListener(new ChartTouchListener(this));
    }

    public void setData(T data) {
        // In MPAndroidChart, setData and notifyDataSetChanged leave the redraw to a later
        // invalidate() call; here the redraw is requested at once.
        this.data = data;
        highlights = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** The ranges are worked out from the data at each draw, so a change only needs a redraw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Highlights these entries; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    /** Selects the entry whose x is drawn nearest to pixel x, or nothing when there are none. */
    public void selectValueAt(float px) {
        Highlight nearest = null;
        Entry nearestEntry = null;
        float best = Float.MAX_VALUE;
        if (data != null) {
            computeContent();
            List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                    Entry e = sets.get(s).getEntryForIndex(i);
                    float distance = Math.abs(toX(e.getX()) - px);
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                        nearestEntry = e;
                    }
                }
            }
        }
        highlightValues(nearest == null ? null : new Highlight[]{nearest});
        if (selectionListener != null) {
            if (nearest == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(nearestEntry, nearest);
        }
    }

    private boolean hasEntries() {
        return data != null && data.getEntryCount() > 0;
    }

    /** Room on each side of the entries in x, e.g. half a bar. */
    protected float getXPadding() {
        return 0f;
    }

    public float getXChartMin() {
        return hasEntries() ? data.getXMin() - getXPadding() : 0f;
    }

    public float getXChartMax() {
        return hasEntries() ? data.getXMax() + getXPadding() : 0f;
    }

    /**
     * Only the left axis's minimum and top space set the range, for every data set and both axes,
     * and no space is added below the lowest value; MPAndroidChart scales each axis on its own and
     * adds bottom space when no minimum is set.
     */
    public float getYChartMin() {
        if (axisLeft.getAxisMinimum() != null) return axisLeft.getAxisMinimum();
        return hasEntries() ? data.getYMin() : 0f;
    }

    public float getYChartMax() {
        float min = getYChartMin();
        float max = hasEntries() ? Math.max(data.getYMax(), min) : min;
        float range = max - min;
        if (range == 0f) range = Math.abs(max) > 0f ? Math.abs(max) : 1f;
        return max + range * axisLeft.getSpaceTop() / 100f;
    }

    /** The whole range is always visible, so this is the chart's lowest x. */
    public float getLowestVisibleX() {
        return getXChartMin();
    }

    /** The whole range is always visible, so this is the chart's highest x. */
    public float getHighestVisibleX() {
        return getXChartMax();
    }

    protected float toX(float x) {
        float min = getXChartMin();
        float range = getXChartMax() - min;
        if (range == 0f) {
            min -= 0.5f;
            range = 1f;
        }
        return content.left + (x - min) / range * content.width();
    }

    protected float toY(float y) {
        float min = getYChartMin();
        return content.bottom - (y - min) / (getYChartMax() - min) * content.height();
    }

    protected String formatNumber(float value) {
        return numberFormat.format(value);
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null
                ? axis.getValueFormatter().getFormattedValue(value, axis) : formatNumber(value);
    }

    /**
     * Forced labels split the range evenly into the label count; otherwise the step is rounded to
     * 1, 2 or 5 times a power of ten, with at most the label count labels.
     */
    private float[] yLabelValues(YAxis axis) {
        float min = getYChartMin();
        float max = getYChartMax();
        int count = axis.getLabelCount();
        double step = (max - min) / (count - 1);
        double first = min;
        if (!axis.isForceLabelsEnabled()) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            double ratio = step / magnitude;
            step = (ratio > 5 ? 10 : ratio > 2 ? 5 : ratio > 1 ? 2 : 1) * magnitude;
            first = Math.ceil(min / step) * step;
            count = (int) Math.floor((max - first) / step + 1e-6) + 1;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float widestYLabel(YAxis axis) {
        labelPaint.setTypeface(axis.getTypeface());
        float widest = 0f;
        for (float value : yLabelValues(axis)) {
            widest = Math.max(widest, labelPaint.measureText(label(axis, value)));
        }
        return widest;
    }

    private void computeContent() {
        float pad = 8f * density;
        float textHeight = labelPaint.getTextSize() + 4f * density;
        content.set(pad, pad, getWidth() - pad, getHeight() - pad);
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            content.left += widestYLabel(axisLeft) + 4f * density;
        }
        if (axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            content.right -= widestYLabel(axisRight) + 4f * density;
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= textHeight;
            else content.top += textHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            labelPaint.setTypeface(null);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, labelPaint);
            labelPaint.setColor(Color.DKGRAY);
            return;
        }
        computeContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        drawData(canvas);
        if (highlights != null) {
            for (Highlight h : highlights) {
                if (h != null && h.getDataSetIndex() < data.getDataSetCount()) drawHighlight(canvas, h);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? content.left : content.right;
        float x = edge + (left == outside ? -4f : 4f) * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (float value : yLabelValues(axis)) {
            float y = toY(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            canvas.drawText(label(axis, value), x, y + labelPaint.getTextSize() / 3f, labelPaint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(edge, content.top, edge, content.bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float min = data.getXMin();
        float max = data.getXMax();
        float step = (max - min) / xAxis.getLabelCount();
        float granularity = xAxis.getGranularity();
        if (granularity > 0f) step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        if (step <= 0f) step = 1f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        float textY = bottom ? content.bottom + labelPaint.getTextSize() + 2f * density : content.top - 4f * density;
        labelPaint.setTypeface(xAxis.getTypeface());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (float value = (float) Math.ceil(min / step) * step; value <= max + step / 1000f; value += step) {
            float x = toX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            canvas.drawText(label(xAxis, value), x, textY, labelPaint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Marks one highlighted entry. */
    protected abstract void drawHighlight(Canvas canvas, Highlight highlight);
}
