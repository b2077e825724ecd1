package animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Moves a progress bar from one value to another and shows the current value against the norm
 * ("value/norm") in the text view while it runs.
 */
public class ProgressAnimation extends Animation {
    private final ProgressBar progressBar;
    private final double from;
    private final double to;
    private final TextView textView;
    private final int max;

    public ProgressAnimation(ProgressBar progressBar, double from, double to, TextView textView, int max) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.textView = textView;
        this.max = max;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear between from and to: with from 20, to 80 and an interpolated time of 0.5 the
        // value is 50.
        double value = from + (to - from) * interpolatedTime;
        // The cast truncates, so 49.9 shows as 49 on both the bar and the text.
        progressBar.setProgress((int) value);
        // The text view is optional; without one only the bar moves.
        if (textView != null) {
            textView.setText((int) value + "/" + max);
        }
    }
}
