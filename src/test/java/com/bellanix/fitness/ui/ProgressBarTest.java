/*
 * Robolectric tests of RoundedHorizontalProgressBar. One checks its animation to a new progress
 * value, with a text view showing the progress against a norm. The other checks that bars built
 * from different attributes keep separate background colours. Bars are created straight from an
 * attribute set made by the bar helper, without a layout file.
 */
package com.bellanix.fitness.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.ui.progressBar.RoundedHorizontalProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarTest {

    private static int backgroundColor(RoundedHorizontalProgressBar bar) {
        // The progress drawable is a layer list; the colour is read from its background layer, a
        // GradientDrawable.
        LayerDrawable layers = (LayerDrawable) bar.getProgressDrawable();
        return ((GradientDrawable) layers.findDrawableByLayerId(android.R.id.background)).getColor().getDefaultColor();
    }

    /** The attributes of a bar in a layout: the horizontal style and its background colour. */
    private static AttributeSet bar(String backgroundColor) {
        // The horizontal platform style supplies the layered progress drawable that
        // backgroundColor reads.
        return Robolectric.buildAttributeSet()
                .setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal")
                .addAttribute(R.attr.backgroundColor, backgroundColor)
                .build();
    }

    @Test
    public void theBarAnimatesToTheNewValueAndShowsItAgainstTheNorm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedHorizontalProgressBar bar = new RoundedHorizontalProgressBar(activity, bar("#FF9E9E9E"));
        TextView measure = new TextView(activity);
        bar.setMax(80);

        // Animates toward 50 and writes its text into measure; the last argument, 80, matches the
        // max set above and is the divisor in the text.
        bar.animateProgress(300, 20, 50, measure, 80);
        Animation animation = bar.getAnimation();
        // The first call starts the animation at time 1000; the second comes 300 ms later, the
        // value passed first, so the animation has reached its end.
        animation.getTransformation(1000, new Transformation());
        animation.getTransformation(1300, new Transformation());

        assertEquals(50, bar.getProgress());
        // The text is the progress over the norm: 50 of 80.
        assertEquals("50/80", measure.getText().toString());
    }

    @Test
    public void eachBarKeepsItsOwnColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each bar must keep the colour from its own attributes, even when another bar is made
        // after it.
        RoundedHorizontalProgressBar protein = new RoundedHorizontalProgressBar(activity, bar("#FFFF0000"));
        RoundedHorizontalProgressBar fat = new RoundedHorizontalProgressBar(activity, bar("#FF00FF00"));

        assertEquals(Color.RED, backgroundColor(protein));
        assertEquals(Color.GREEN, backgroundColor(fat));
    }
}
