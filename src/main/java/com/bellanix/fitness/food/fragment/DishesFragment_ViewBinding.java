package com.bellanix.fitness.food.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.fitness.R;

public class DishesFragment_ViewBinding implements Unbinder {
  /**
   * The view must exist in the layout; a missing id fails at bind time.
   */
  public DishesFragment_ViewBinding(DishesFragment target, View source) {
    target.rvProductItems = Utils.findRequiredViewAsType(source, R.id.rvProductItems, "field 'rvProductItems'", RecyclerView.class);
  }

  /**
   * Nothing is cleared on unbind, so the field keeps its view reference.
   */
  public void unbind() {
  }
}
