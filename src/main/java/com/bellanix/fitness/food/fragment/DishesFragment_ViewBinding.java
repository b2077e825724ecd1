package com.bellanix.fitness.food.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.fitness.R;

public class DishesFragment_ViewBinding implements Unbinder {
  private DishesFragment target;

  /**
   * The view must exist in the layout; a missing id fails at bind time.
   */
  public DishesFragment_ViewBinding(DishesFragment target, View source) {
    this.target = target;
    target.rvProductItems = Utils.findRequiredViewAsType(source, R.id.rvProductItems, "field 'rvProductItems'", RecyclerView.class);
  }

  /**
   * Clears the bound field, so the fragment keeps no reference to the destroyed view.
   */
  public void unbind() {
    target.rvProductItems = null;
  }
}
