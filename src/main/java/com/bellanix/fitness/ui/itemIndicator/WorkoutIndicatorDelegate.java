/*
 * Fills a WorkoutExpandableItemIndicator with the shared indicator layout but shows a circle icon
 * instead of an arrow: the blank outline when expanded is true and the done check otherwise.
 */
package com.bellanix.fitness.ui.itemIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellanix.fitness.R;

public class WorkoutIndicatorDelegate extends WorkoutExpandableItemIndicator.Delegate {


    private AppCompatImageView imageView;

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, WorkoutExpandableItemIndicator indicator) {
        // inflate attaches to the indicator and returns it, so the lookup finds the image view
        // that was just added.
        imageView = LayoutInflater.from(context)
                .inflate(R.layout.widget_expandable_item_indicator, indicator, true)
                .findViewById(R.id.image_view);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        imageView.setImageResource(expanded ? R.drawable.ic_checkbox_blank_circle_outline : R.drawable.ic_done_check_circle_outline);
    }
}
