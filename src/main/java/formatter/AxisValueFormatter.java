package formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels of the value axis: at most one decimal, e.g. 80 and 80.5.
 */
public class AxisValueFormatter implements IAxisValueFormatter {
    /**
     * '#' drops a zero decimal; rounding is half-even, so 80.25 shows 80.2.
     */
    private final DecimalFormat format = new DecimalFormat("0.#");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
