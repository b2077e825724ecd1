/*
 * Connects each view field of a superset row holder to the view with the matching id under the
 * row's root view, so the adapter can write set values into them. Every lookup is required: if an
 * id is missing or its view is not of the stated type, construction stops with an error naming the
 * field. The fields form two parallel groups, one unsuffixed and one ending in 2. Each group has a
 * title, six value and six Repeat text views, and LinearLayout rows for sets two to six that the
 * adapter shows or hides per item.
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
 * ButterKnife.bind finds this class from the holder's class name with _ViewBinding appended and
 * calls the (target, source) constructor below.
 */
public class DraggableSwipeableAdapter$CreateTrainingViewHolderSuperset_ViewBinding implements Unbinder {
  /**
   * target is the holder being built and source its item view; every lookup searches below source.
   */
  public DraggableSwipeableAdapter$CreateTrainingViewHolderSuperset_ViewBinding(
      final DraggableSwipeableAdapter.CreateTrainingViewHolderSuperset target, View source) {
    // This is the same id the base holder already reads into container, so mContainer and
    // container hold one FrameLayout. The quoted field name appears only in the error message.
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
    // Rows for sets two to six. Set one has no row wrapper because its text is always shown.
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.llFourth = Utils.findRequiredViewAsType(source, R.id.llFourth, "field 'llFourth'", LinearLayout.class);
    target.llFifth = Utils.findRequiredViewAsType(source, R.id.llFifth, "field 'llFifth'", LinearLayout.class);
    target.llSixth = Utils.findRequiredViewAsType(source, R.id.llSixth, "field 'llSixth'", LinearLayout.class);
    // The second group starts here. Each lookup is independent of the others, so their order does
    // not matter.
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvFirstSet2 = Utils.findRequiredViewAsType(source, R.id.tvFirstSet2, "field 'tvFirstSet2'", TextView.class);
    target.tvFirstSetRepeat2 = Utils.findRequiredViewAsType(source, R.id.tvFirstSetRepeat2, "field 'tvFirstSetRepeat2'", TextView.class);
    target.llThird2 = Utils.findRequiredViewAsType(source, R.id.llThird2, "field 'llThird2'", LinearLayout.class);
    target.tvThirdSet2 = Utils.findRequiredViewAsType(source, R.id.tvThirdSet2, "field 'tvThirdSet2'", TextView.class);
    target.tvThirdSetRepeat2 = Utils.findRequiredViewAsType(source, R.id.tvThirdSetRepeat2, "field 'tvThirdSetRepeat2'", TextView.class);
    target.llFifth2 = Utils.findRequiredViewAsType(source, R.id.llFifth2, "field 'llFifth2'", LinearLayout.class);
    target.tvFifthSet2 = Utils.findRequiredViewAsType(source, R.id.tvFifthSet2, "field 'tvFifthSet2'", TextView.class);
    target.tvFifthSetRepeat2 = Utils.findRequiredViewAsType(source, R.id.tvFifthSetRepeat2, "field 'tvFifthSetRepeat2'", TextView.class);
    target.llSecond2 = Utils.findRequiredViewAsType(source, R.id.llSecond2, "field 'llSecond2'", LinearLayout.class);
    target.tvSecondSet2 = Utils.findRequiredViewAsType(source, R.id.tvSecondSet2, "field 'tvSecondSet2'", TextView.class);
    target.tvSecondSetRepeat2 = Utils.findRequiredViewAsType(source, R.id.tvSecondSetRepeat2, "field 'tvSecondSetRepeat2'", TextView.class);
    target.llFourth2 = Utils.findRequiredViewAsType(source, R.id.llFourth2, "field 'llFourth2'", LinearLayout.class);
    target.tvFourthSet2 = Utils.findRequiredViewAsType(source, R.id.tvFourthSet2, "field 'tvFourthSet2'", TextView.class);
    target.tvFourthSetRepeat2 = Utils.findRequiredViewAsType(source, R.id.tvFourthSetRepeat2, "field 'tvFourthSetRepeat2'", TextView.class);
    target.llSixth2 = Utils.findRequiredViewAsType(source, R.id.llSixth2, "field 'llSixth2'", LinearLayout.class);
    target.tvSixthSet2 = Utils.findRequiredViewAsType(source, R.id.tvSixthSet2, "field 'tvSixthSet2'", TextView.class);
    target.tvSixthSetRepeat2 = Utils.findRequiredViewAsType(source, R.id.tvSixthSetRepeat2, "field 'tvSixthSetRepeat2'", TextView.class);
  }

  /**
   * Unbinding clears nothing, so the holder keeps its view references after unbind().
   */
  @Override
  public void unbind() {
  }
}
