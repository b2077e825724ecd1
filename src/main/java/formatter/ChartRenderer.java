package formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

import chartdata.ChartPoint;

/**
 * Labels of the x axis of a chart whose x values are point indexes: index i shows the date of the
 * i-th point; an index with no point shows nothing.
 */
public class ChartRenderer implements IAxisValueFormatter {
    private ArrayList<ChartPoint> points = new ArrayList<>();

    /**
     * Labels the x axis of this chart.
     */
    public ChartRenderer(BarLineChartBase<?> chart) {
    }

    public void setChartPoints(ArrayList<ChartPoint> points) {
        // The list is kept as given, so later changes to it show in the labels.
        this.points = points;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The axis can ask for values between points: 2.4 gives index 2 and 2.5 gives 3.
        int index = Math.round(value);
        if (index < 0 || index >= points.size()) {
            return "";
        }
        return points.get(index).getxVal();
    }
}
