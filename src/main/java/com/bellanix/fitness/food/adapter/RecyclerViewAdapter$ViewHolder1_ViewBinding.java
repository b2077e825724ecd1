/*
 * Fills a food row holder's fields from its item view in the constructor, before the adapter binds
 * data. Twelve lookups run in order: eight text views, four RoundedHorizontalProgressBar views and
 * one image view. Each lookup throws when its id is missing from the item view or names a view of
 * another type, and the message names the field.
 */
package com.bellanix.fitness.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.fitness.R;
import com.bellanix.fitness.ui.progressBar.RoundedHorizontalProgressBar;

/**
 * Binds the food row's views by id; each must be in rv_list_item_food with the given type.
 */
public class RecyclerViewAdapter$ViewHolder1_ViewBinding implements Unbinder {
  public RecyclerViewAdapter$ViewHolder1_ViewBinding(RecyclerViewAdapter.ViewHolder1 target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvProteinVal = Utils.findRequiredViewAsType(source, R.id.tvProteinVal, "field 'tvProteinVal'", TextView.class);
    target.tvFatVal = Utils.findRequiredViewAsType(source, R.id.tvFatVal, "field 'tvFatVal'", TextView.class);
    target.tvCarbohydrateFastVal = Utils.findRequiredViewAsType(source, R.id.tvCarbohydrateFastVal, "field 'tvCarbohydrateFastVal'", TextView.class);
    target.tvKCalVal = Utils.findRequiredViewAsType(source, R.id.tvKCalVal, "field 'tvKCalVal'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    // The view must be a RoundedHorizontalProgressBar or a subclass of it. A plain ProgressBar in
    // the layout makes this throw.
    target.pbProtein = Utils.findRequiredViewAsType(source, R.id.pbProtein, "field 'pbProtein'", RoundedHorizontalProgressBar.class);
    target.pbFat = Utils.findRequiredViewAsType(source, R.id.pbFat, "field 'pbFat'", RoundedHorizontalProgressBar.class);
    target.pbCarbohydrate = Utils.findRequiredViewAsType(source, R.id.pbCarbohydrate, "field 'pbCarbohydrate'", RoundedHorizontalProgressBar.class);
    target.pbKCal = Utils.findRequiredViewAsType(source, R.id.pbKCal, "field 'pbKCal'", RoundedHorizontalProgressBar.class);
    target.tvIn100Gr = Utils.findRequiredViewAsType(source, R.id.tvIn100Gr, "field 'tvIn100Gr'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  /**
   * Nothing is released here, so the holder's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
