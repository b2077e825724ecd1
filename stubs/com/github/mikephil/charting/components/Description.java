// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the chart's
// description; it has no text, so only its on/off state is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
