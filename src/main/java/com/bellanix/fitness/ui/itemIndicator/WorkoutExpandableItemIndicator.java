/*
 * A FrameLayout that shows an item's state with an icon and hands its content to a
 * WorkoutIndicatorDelegate. The constructor creates and initializes the delegate, and setExpanded
 * forwards to it. Saving and restoring view state skip the children, so the inflated image view,
 * whose id repeats in every row, is left out of the container.
 */
package com.bellanix.fitness.ui.itemIndicator;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class WorkoutExpandableItemIndicator extends FrameLayout{
    private Delegate delegate;

    public WorkoutExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Called from the constructor, so the delegate has inflated its image before setExpanded can
     * be called.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        delegate = new WorkoutIndicatorDelegate();
        delegate.init(context, attrs, defStyleAttr, this);
    }
    public void setExpanded(boolean expanded, boolean animate) {
        delegate.setExpanded(expanded, animate);
    }

    /**
     * Freezes only this view; children are skipped so that views sharing an id in many rows do not
     * write into the same container.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * The delegate's init receives this indicator as the parent to inflate into, and setExpanded
     * is valid only after init.
     */
    abstract static class Delegate {
        public abstract void init(Context context, AttributeSet attrs, int defStyleAttr, WorkoutExpandableItemIndicator indicator);
        public abstract void setExpanded(boolean expanded, boolean animate);
    }
}
