// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart): draws each entry as a
// bar from zero (or the axis minimum) to its value, BarData's bar width wide, with its value
// written above the bar (or inside its top) and, when asked, a grey shadow the chart's full height;
// a highlighted bar is darkened.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float getXPadding() {
        return getData() == null ? 0f : getData().getBarWidth() / 2f;
    }

    private RectF bar(BarEntry e) {
        float half = getData().getBarWidth() / 2f;
        float base = Math.max(0f, getYChartMin());
        return new RectF(toX(e.getX() - half), toY(Math.max(e.getY(), base)),
                toX(e.getX() + half), toY(Math.min(e.getY(), base)));
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.DKGRAY);
        for (IBarDataSet set : getData().getDataSets()) {
            text.setTextSize(set.getValueTextSize() * density);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF rect = bar(e);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(rect.left, content.top, rect.right, content.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(rect, paint);
                float textY = drawValueAboveBar ? rect.top - 4f * density : rect.top + text.getTextSize();
                // Values are written for every entry in dark grey; MPAndroidChart skips them when
                // the set's drawValues is off and uses the set's value text colour.
                canvas.drawText(formatNumber(e.getY()), rect.centerX(), textY, text);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        IBarDataSet set = getData().getDataSetByIndex(highlight.getDataSetIndex());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(120, 0, 0, 0));
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX()) {
                canvas.drawRect(bar(e), paint);
            }
        }
    }
}
