/*
 * Wires the activity's toolbar, pager and tab layout fields by looking up each required view by id
 * and type in the given source view; unbind clears nothing.
 */
package com.bellanix.fitness.chart;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.bellanix.fitness.R;

public class ChartActivity_ViewBinding implements Unbinder {
    public ChartActivity_ViewBinding(ChartActivity target, View source) {
        // Each lookup throws at once if the id is absent or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
