/*
 * Connects the view fields of a single-exercise training row holder to the views with matching ids
 * under the row's root view. Each lookup is required, so a missing id or a view of another type
 * stops construction with an error naming the field. The fields cover a title, six value and six
 * Repeat text views, and the LinearLayout rows for sets two to six that the adapter shows or
 * hides.
 */
package com.bellanix.fitness.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

import butterknife.internal.Utils;

/**
 * ButterKnife.bind finds this class from the holder's class name plus _ViewBinding. The superset
 * binding repeats these same lookups and adds a second group.
 */
public class DraggableSwipeableAdapter$CreateTrainingViewHolder_ViewBinding implements Unbinder {
  public DraggableSwipeableAdapter$CreateTrainingViewHolder_ViewBinding(
      final DraggableSwipeableAdapter.CreateTrainingViewHolder target, View source) {
    // mContainer receives the same view that the base holder stores in container.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFirstSet = Utils.findRequiredViewAsType(source, R.id.tvFirstSet, "field 'tvFirstSet'", TextView.class);
    target.tvSecondSet = Utils.findRequiredViewAsType(source, R.id.tvSecondSet, "field 'tvSecondSet'", TextView.class);
    target.tvThirdSet = Utils.findRequiredViewAsType(source, R.id.tvThirdSet, "field 'tvThirdSet'", TextView.class);
    target.tvFourthSet = Utils.findRequiredViewAsType(source, R.id.tvFourthSet, "field 'tvFourthSet'", TextView.class);
    target.tvFirstSetRepeat = Utils.findRequiredViewAsType(source, R.id.tvFirstSetRepeat, "field 'tvFirstSetRepeat'", TextView.class);
    target.tvSecondSetRepeat = Utils.findRequiredViewAsType(source, R.id.tvSecondSetRepeat, "field 'tvSecondSetRepeat'", TextView.class);
    target.tvThirdSetRepeat = Utils.findRequiredViewAsType(source, R.id.tvThirdSetRepeat, "field 'tvThirdSetRepeat'", TextView.class);
    target.tvFourthSetRepeat = Utils.findRequiredViewAsType(source, R.id.tvFourthSetRepeat, "field 'tvFourthSetRepeat'", TextView.class);
    target.tvFifthSet = Utils.findRequiredViewAsType(source, R.id.tvFifthSet, "field 'tvFifthSet'", TextView.class);
    target.tvFifthSetRepeat = Utils.findRequiredViewAsType(source, R.id.tvFifthSetRepeat, "field 'tvFifthSetRepeat'", TextView.class);
    target.tvSixthSet = Utils.findRequiredViewAsType(source, R.id.tvSixthSet, "field 'tvSixthSet'", TextView.class);
    target.tvSixthSetRepeat = Utils.findRequiredViewAsType(source, R.id.tvSixthSetRepeat, "field 'tvSixthSetRepeat'", TextView.class);
    // Set one has no row wrapper. Rows two to six are hidden or shown per item.
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.llFourth = Utils.findRequiredViewAsType(source, R.id.llFourth, "field 'llFourth'", LinearLayout.class);
    target.llFifth = Utils.findRequiredViewAsType(source, R.id.llFifth, "field 'llFifth'", LinearLayout.class);
    target.llSixth = Utils.findRequiredViewAsType(source, R.id.llSixth, "field 'llSixth'", LinearLayout.class);
  }

  /**
   * Unbinding releases nothing; the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
