package com.bellanix.fitness.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

import binding.ViewFinder;

/**
 * Fills the single-exercise holder's fields by view id. The layout must contain every id listed
 * here with the matching view type.
 */
public class DraggableSwipeableAdapter$CreateTrainingViewHolder_ViewBinding implements Unbinder {
  public DraggableSwipeableAdapter$CreateTrainingViewHolder_ViewBinding(
      final DraggableSwipeableAdapter.CreateTrainingViewHolder target, View source) {
    target.mContainer = ViewFinder.findViewAs(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.tvTitle = ViewFinder.findViewAs(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFirstSet = ViewFinder.findViewAs(source, R.id.tvFirstSet, "field 'tvFirstSet'", TextView.class);
    target.tvSecondSet = ViewFinder.findViewAs(source, R.id.tvSecondSet, "field 'tvSecondSet'", TextView.class);
    target.tvThirdSet = ViewFinder.findViewAs(source, R.id.tvThirdSet, "field 'tvThirdSet'", TextView.class);
    target.tvFourthSet = ViewFinder.findViewAs(source, R.id.tvFourthSet, "field 'tvFourthSet'", TextView.class);
    target.tvFirstSetRepeat = ViewFinder.findViewAs(source, R.id.tvFirstSetRepeat, "field 'tvFirstSetRepeat'", TextView.class);
    target.tvSecondSetRepeat = ViewFinder.findViewAs(source, R.id.tvSecondSetRepeat, "field 'tvSecondSetRepeat'", TextView.class);
    target.tvThirdSetRepeat = ViewFinder.findViewAs(source, R.id.tvThirdSetRepeat, "field 'tvThirdSetRepeat'", TextView.class);
    target.tvFourthSetRepeat = ViewFinder.findViewAs(source, R.id.tvFourthSetRepeat, "field 'tvFourthSetRepeat'", TextView.class);
    target.tvFifthSet = ViewFinder.findViewAs(source, R.id.tvFifthSet, "field 'tvFifthSet'", TextView.class);
    target.tvFifthSetRepeat = ViewFinder.findViewAs(source, R.id.tvFifthSetRepeat, "field 'tvFifthSetRepeat'", TextView.class);
    target.tvSixthSet = ViewFinder.findViewAs(source, R.id.tvSixthSet, "field 'tvSixthSet'", TextView.class);
    target.tvSixthSetRepeat = ViewFinder.findViewAs(source, R.id.tvSixthSetRepeat, "field 'tvSixthSetRepeat'", TextView.class);
    target.llSecond = ViewFinder.findViewAs(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
    target.llThird = ViewFinder.findViewAs(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.llFourth = ViewFinder.findViewAs(source, R.id.llFourth, "field 'llFourth'", LinearLayout.class);
    target.llFifth = ViewFinder.findViewAs(source, R.id.llFifth, "field 'llFifth'", LinearLayout.class);
    target.llSixth = ViewFinder.findViewAs(source, R.id.llSixth, "field 'llSixth'", LinearLayout.class);
  }

  /**
   * Does nothing, so bound views are never cleared.
   */
  @Override
  public void unbind() {
  }
}
