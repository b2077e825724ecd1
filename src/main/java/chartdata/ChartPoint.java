package chartdata;

/**
 * One point of a chart: the date shown under it on the x axis and its value, as stored.
 */
public class ChartPoint {
    /**
     * Both values are kept as the strings given; nothing is parsed here.
     */
    private String xVal;
    private String yVal;

    public ChartPoint(String xVal, String yVal) {
        this.xVal = xVal;
        this.yVal = yVal;
    }

    public String getxVal() {
        return xVal;
    }

    public String getyVal() {
        return yVal;
    }
}
