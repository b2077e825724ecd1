// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): draws each data set
// as a straight or curved line through its entries, with circles at the entries and the area below
// filled when asked; a highlighted entry gets crossing lines, dashed as its data set says.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Entry values are never written by this stub; MPAndroidChart writes them at the points
        // when the set's drawValues is on.
        for (ILineDataSet set : getData().getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            Entry first = set.getEntryForIndex(0);
            float prevX = toX(first.getX());
            float prevY = toY(first.getY());
            line.moveTo(prevX, prevY);
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX());
                float y = toY(e.getY());
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit at the horizontal midpoint; MPAndroidChart derives
                    // them from neighbouring entries and the set's cubic intensity, so curves
                    // differ.
                    float midX = (prevX + x) / 2f;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, toX(first.getX()), prevX);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                drawCircles(canvas, set);
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, float firstX, float lastX) {
        float baseY = Math.min(content.bottom, toY(Math.max(0f, getYChartMin())));
        Path fill = new Path(line);
        fill.lineTo(lastX, baseY);
        fill.lineTo(firstX, baseY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
    }

    private void drawCircles(Canvas canvas, ILineDataSet set) {
        float radius = set.getCircleRadius() * density;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(toX(e.getX()), toY(e.getY()), radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(toX(e.getX()), toY(e.getY()), radius / 2f, paint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        ILineDataSet set = getData().getDataSetByIndex(highlight.getDataSetIndex());
        float x = toX(highlight.getX());
        float y = toY(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // Colour and one-dp width are fixed here; MPAndroidChart takes them from the set's
        // highlight colour and line width and can turn either line off.
        paint.setColor(Color.rgb(255, 187, 115));
        paint.setPathEffect(set.getDashPathEffectHighlight());
        Path cross = new Path();
        cross.moveTo(x, content.top);
        cross.lineTo(x, content.bottom);
        cross.moveTo(content.left, y);
        cross.lineTo(content.right, y);
        canvas.drawPath(cross, paint);
        paint.setPathEffect(null);
    }
}
