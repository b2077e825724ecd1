/*
 * A FrameLayout that shows whether a list item is expanded and hands all of its content to a
 * Delegate. The constructor builds and initializes the delegate, so setExpanded can forward to it
 * at any time after construction. Saving and restoring view state covers only this view, not its
 * inflated children.
 */
package com.bellanix.fitness.ui.itemIndicator;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ExpandableItemIndicator extends FrameLayout{
    private Delegate delegate;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Runs from the constructor, so the delegate and its inflated image exist before any caller
     * can reach setExpanded.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        delegate = new ExpandableIndicatorDelegate();
        delegate.init(context, attrs, defStyleAttr, this);
    }
    public void setExpanded(boolean expanded, boolean animate) {
        delegate.setExpanded(expanded, animate);
    }

    /**
     * Saves only this view's own state and skips its children, so the inner image view, which has
     * the same id in every indicator, writes nothing into the shared container.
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
     * Contract for the indicator's content: init is called once with the indicator as parent, and
     * setExpanded afterwards.
     */
    abstract static class Delegate {
        public abstract void init(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator indicator);
        public abstract void setExpanded(boolean expanded, boolean animate);
    }
}
