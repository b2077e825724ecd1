/*
 * A horizontal ProgressBar with a two-layer rounded drawable, recolored from XML attributes, that
 * can animate its fill. The constructor reads the background and progress colors, installs a
 * mutated copy of the rounded drawable, and paints it through setColors. animateProgress hands a
 * change of value to a ProgressAnimation that runs on this view.
 */
package com.bellanix.fitness.ui.progressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellanix.fitness.R;

import constants.StyleableAttrs;

import animation.ProgressAnimation;

public class RoundedHorizontalProgressBar extends ProgressBar {

    /**
     * Defaults; readStyledAttributes overwrites both fields with the XML values or with these same
     * colors.
     */
    private int progressColor = Color.BLUE;
    private int backgroundColor = Color.GRAY;

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // The colors must be read first, because setColors below is passed these fields.
        readStyledAttributes(context, attrs);

        // mutate gives this bar its own drawable state, so recoloring it leaves other drawables
        // loaded from the same resource unchanged.
        LayerDrawable generatedDrawable = (LayerDrawable) getResources().getDrawable(
                R.drawable.rounded_progress_bar_horizontal).mutate();

        // set the style based on the config attributes
        setProgressDrawable(generatedDrawable);
        setColors(backgroundColor, progressColor);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        // The R.styleable indexes below are used as positions in StyleableAttrs.attrs, so that
        // array must list the attributes in the order of the RoundedHorizontalProgressBar
        // styleable.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.attrs);

        backgroundColor = styledAttrs.getColor(R.styleable.RoundedHorizontalProgressBar_backgroundColor, Color.GRAY);
        progressColor = styledAttrs.getColor(R.styleable.RoundedHorizontalProgressBar_progressColor, Color.BLUE);
        styledAttrs.recycle();
    }

    /**
     * Animates from oldValue to newValue over timeMs milliseconds and also shows the value against
     * the norm max in tvValue.
     */
    public void animateProgress(int timeMs, double oldValue, double newValue, TextView tvValue, int max){
        // The animation runs on this view, so it starts with the view and runs for timeMs.
        Animation animation = new ProgressAnimation(this, oldValue, newValue, tvValue, max);
        animation.setDuration(timeMs);
        startAnimation(animation);
    }

    /**
     * Changes the color of this bar's own drawable in place, then sets it again so the bar redraws.
     */
    public void setColors(int backgroundColor, int progressColor) {
            // Expects the layer ids android.R.id.background and android.R.id.progress, a
            // GradientDrawable for the background, and a ScaleDrawable around a GradientDrawable
            // for the progress layer. Any other drawable fails with a ClassCastException or a
            // NullPointerException.
            LayerDrawable layerDrawable = (LayerDrawable)getProgressDrawable();
            GradientDrawable background = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
            background.setColor(backgroundColor);

            ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
            // The color goes on the shape inside the ScaleDrawable, which is the part that is
            // scaled to show how full the bar is.
            GradientDrawable progress = (GradientDrawable) scaleDrawable.getDrawable();
            progress.setColor(progressColor);

            setProgressDrawable(layerDrawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
