package com.bellanix.fitness.chart;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import b2.a_2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.bellanix.fitness.R;

public class ChartActivity_ViewBinding implements Unbinder {
    /**
     * Each field is looked up by id in the activity's content view; the pager uses R.id.pager.
     */
    public ChartActivity_ViewBinding(ChartActivity target, View source) {
        target.toolbar = a_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = a_2.c(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = a_2.c(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    /**
     * Nothing is released on unbind.
     */
    @Override
    public void unbind() {
    }
}
