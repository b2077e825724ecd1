package com.bellanix.fitness.food.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import b2.a_2;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellanix.fitness.R;

/**
 * Binds the four views of AllProductsActivity by id. Each id must resolve to a view of the given
 * type in activity_all_products.
 */
public class AllProductsActivity_ViewBinding implements Unbinder {
  public AllProductsActivity_ViewBinding(AllProductsActivity target, View source) {
    target.toolbar = a_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = a_2.c(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.fab = a_2.c(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.searchView = a_2.c(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }
}
