package com.bellanix.fitness.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

import binding.ViewFinder;

/**
 * Fills the superset holder's fields by view id and checked type. Each description string names
 * the field in lookup errors.
 */
public class DraggableSwipeableAdapter$CreateTrainingViewHolderSuperset_ViewBinding implements Unbinder {
  public DraggableSwipeableAdapter$CreateTrainingViewHolderSuperset_ViewBinding(
      final DraggableSwipeableAdapter.CreateTrainingViewHolderSuperset target, View source) {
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
    // The field name rlSecond and the view id llSecond differ, and this is the one place that ties
    // them together.
    target.rlSecond = ViewFinder.findViewAs(source, R.id.llSecond, "field 'rlSecond'", LinearLayout.class);
    target.llThird = ViewFinder.findViewAs(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.llFourth = ViewFinder.findViewAs(source, R.id.llFourth, "field 'llFourth'", LinearLayout.class);
    target.llFifth = ViewFinder.findViewAs(source, R.id.llFifth, "field 'llFifth'", LinearLayout.class);
    target.llSixth = ViewFinder.findViewAs(source, R.id.llSixth, "field 'llSixth'", LinearLayout.class);
    // Second-exercise views are looked up in a different order than they are declared, which does
    // not matter because each field is set independently.
    target.tvTitle2 = ViewFinder.findViewAs(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvFirstSet2 = ViewFinder.findViewAs(source, R.id.tvFirstSet2, "field 'tvFirstSet2'", TextView.class);
    target.tvFirstSetRepeat2 = ViewFinder.findViewAs(source, R.id.tvFirstSetRepeat2, "field 'tvFirstSetRepeat2'", TextView.class);
    target.llThird2 = ViewFinder.findViewAs(source, R.id.llThird2, "field 'llThird2'", LinearLayout.class);
    target.tvThirdSet2 = ViewFinder.findViewAs(source, R.id.tvThirdSet2, "field 'tvThirdSet2'", TextView.class);
    target.tvThirdSetRepeat2 = ViewFinder.findViewAs(source, R.id.tvThirdSetRepeat2, "field 'tvThirdSetRepeat2'", TextView.class);
    target.llFifth2 = ViewFinder.findViewAs(source, R.id.llFifth2, "field 'llFifth2'", LinearLayout.class);
    target.tvFifthSet2 = ViewFinder.findViewAs(source, R.id.tvFifthSet2, "field 'tvFifthSet2'", TextView.class);
    target.tvFifthSetRepeat2 = ViewFinder.findViewAs(source, R.id.tvFifthSetRepeat2, "field 'tvFifthSetRepeat2'", TextView.class);
    target.llSecond2 = ViewFinder.findViewAs(source, R.id.llSecond2, "field 'llSecond2'", LinearLayout.class);
    target.tvSecondSet2 = ViewFinder.findViewAs(source, R.id.tvSecondSet2, "field 'tvSecondSet2'", TextView.class);
    target.tvSecondSetRepeat2 = ViewFinder.findViewAs(source, R.id.tvSecondSetRepeat2, "field 'tvSecondSetRepeat2'", TextView.class);
    target.llFourth2 = ViewFinder.findViewAs(source, R.id.llFourth2, "field 'llFourth2'", LinearLayout.class);
    target.tvFourthSet2 = ViewFinder.findViewAs(source, R.id.tvFourthSet2, "field 'tvFourthSet2'", TextView.class);
    target.tvFourthSetRepeat2 = ViewFinder.findViewAs(source, R.id.tvFourthSetRepeat2, "field 'tvFourthSetRepeat2'", TextView.class);
    target.llSixth2 = ViewFinder.findViewAs(source, R.id.llSixth2, "field 'llSixth2'", LinearLayout.class);
    target.tvSixthSet2 = ViewFinder.findViewAs(source, R.id.tvSixthSet2, "field 'tvSixthSet2'", TextView.class);
    target.tvSixthSetRepeat2 = ViewFinder.findViewAs(source, R.id.tvSixthSetRepeat2, "field 'tvSixthSetRepeat2'", TextView.class);
  }

  /**
   * Does nothing, so the holder's views are not cleared when unbinding.
   */
  @Override
  public void unbind() {
  }
}
