/*
 * Binds the fragment's rvProductItems field to the view with that id, which throws when the view
 * is missing; unbind leaves the field set.
 */
package com.bellanix.fitness.food.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.fitness.R;

public class ProductsFragment_ViewBinding implements Unbinder {
  public ProductsFragment_ViewBinding(ProductsFragment target, View source) {
    target.rvProductItems = Utils.findRequiredViewAsType(source, R.id.rvProductItems, "field 'rvProductItems'", RecyclerView.class);
  }

  public void unbind() {
  }
}
