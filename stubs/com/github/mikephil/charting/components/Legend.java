// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): the chart's legend
// settings, kept only; the stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        SQUARE,
        EMPTY
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
