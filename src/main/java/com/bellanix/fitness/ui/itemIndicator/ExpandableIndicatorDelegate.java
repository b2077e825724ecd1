/*
 * Supplies the arrow image for ExpandableItemIndicator. init inflates the shared indicator layout
 * into the indicator and keeps its image view, and setExpanded swaps that view's drawable between
 * the two expand arrows.
 */
package com.bellanix.fitness.ui.itemIndicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellanix.fitness.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class ExpandableIndicatorDelegate extends ExpandableItemIndicator.Delegate {

        private AppCompatImageView imageView;

        @Override
        public void init(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator indicator) {
            // With attachToRoot set to true, inflate returns the indicator itself, so findViewById
            // searches the newly added children. init must run before setExpanded, or imageView is
            // still null.
            imageView = LayoutInflater.from(context)
                    .inflate(R.layout.widget_expandable_item_indicator, indicator, true)
                    .findViewById(R.id.image_view);
        }

        @Override
        public void setExpanded(boolean expanded, boolean animate) {
            // Expanded shows the expand-less arrow; collapsed shows the expand-more arrow.
            imageView.setImageResource(expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
        }
    }
