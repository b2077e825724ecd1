/*
 * Looks up the activity's toolbar, pager, floating button and search view by id and stores them in
 * its fields, failing if any view is missing or of another type. unbind leaves all four fields
 * set.
 */
package com.bellanix.fitness.food.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellanix.fitness.R;

public class AllProductsActivity_ViewBinding implements Unbinder {
  public AllProductsActivity_ViewBinding(AllProductsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
  }
}
