/*
 * Slides a floating action button down off the screen in step with an AppBarLayout in the same
 * CoordinatorLayout. The constructor reads the theme's action bar height once. CoordinatorLayout
 * then calls layoutDependsOn to pick the app bar as the view to watch, and calls
 * onDependentViewChanged each time the bar moves; there, the bar's offset divided by that height
 * sets how far the button shifts.
 */
package com.bellanix.fitness.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellanix.fitness.R;

public class ScrollingFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * Action bar height in pixels, read once at construction and used as the divisor for the app
     * bar's offset.
     */
    private int actionBarHeight;

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior when
     * a layout names it as a layout_behavior.
     */
    public ScrollingFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.actionBarHeight = getActionBarHeight(context);
    }

    /**
     * Resolves actionBarSize from the context's theme as pixels and truncates the fraction; the
     * result is 0 when the theme has no value. recycle comes after the read because the array
     * can't be used once it is released.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarHeight;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        //first, we need to know if we want our child to move because of a different view
        return (dependency instanceof AppBarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {

        //next - if we're dependent on an AppBarLayout, move us off the screen
        if (dependency instanceof AppBarLayout) {
            // The cast holds because the button is a direct child of the CoordinatorLayout, which
            // gives it these layout params.
            int fabBottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            int distanceToScroll = child.getHeight() + fabBottomMargin;
            // The bar's Y goes negative as it scrolls up. With a 56 px bar at Y = -28 the ratio is
            // -0.5, and a 56 px button with a 16 px margin then moves 72 * 0.5 = 36 px down.
            float ratio = dependency.getY() / this.actionBarHeight;
            child.setTranslationY(-distanceToScroll * ratio);
        }

        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
