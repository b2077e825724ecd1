package com.bellanix.fitness.workout.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binder.ViewFinder;

import com.bellanix.fitness.R;

public class RecyclerViewTrainingAdapter$ViewHolder1_ViewBinding implements Unbinder {
    public RecyclerViewTrainingAdapter$ViewHolder1_ViewBinding(RecyclerViewTrainingAdapter.ViewHolder1 target, View source) {
        // The description string names the field being bound, so a lookup failure can be traced to
        // that field. The class argument gives the type the view is returned as, which must match
        // the declared field type.
        target.container = ViewFinder.findViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.tvTitle = ViewFinder.findViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvFirstSet = ViewFinder.findViewAsType(source, R.id.tvFirstSet, "field 'tvFirstSet'", TextView.class);
        target.tvSecondSet = ViewFinder.findViewAsType(source, R.id.tvSecondSet, "field 'tvSecondSet'", TextView.class);
        target.tvThirdSet = ViewFinder.findViewAsType(source, R.id.tvThirdSet, "field 'tvThirdSet'", TextView.class);
        target.tvFourthSet = ViewFinder.findViewAsType(source, R.id.tvFourthSet, "field 'tvFourthSet'", TextView.class);
        target.tvFirstSetRepeat = ViewFinder.findViewAsType(source, R.id.tvFirstSetRepeat, "field 'tvFirstSetRepeat'", TextView.class);
        target.tvSecondSetRepeat = ViewFinder.findViewAsType(source, R.id.tvSecondSetRepeat, "field 'tvSecondSetRepeat'", TextView.class);
        target.tvThirdSetRepeat = ViewFinder.findViewAsType(source, R.id.tvThirdSetRepeat, "field 'tvThirdSetRepeat'", TextView.class);
        target.tvFourthSetRepeat = ViewFinder.findViewAsType(source, R.id.tvFourthSetRepeat, "field 'tvFourthSetRepeat'", TextView.class);
        target.tvFifthSet = ViewFinder.findViewAsType(source, R.id.tvFifthSet, "field 'tvFifthSet'", TextView.class);
        target.tvFifthSetRepeat = ViewFinder.findViewAsType(source, R.id.tvFifthSetRepeat, "field 'tvFifthSetRepeat'", TextView.class);
        target.tvSixthSet = ViewFinder.findViewAsType(source, R.id.tvSixthSet, "field 'tvSixthSet'", TextView.class);
        target.tvSixthSetRepeat = ViewFinder.findViewAsType(source, R.id.tvSixthSetRepeat, "field 'tvSixthSetRepeat'", TextView.class);
        target.llSecond = ViewFinder.findViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
        target.llThird = ViewFinder.findViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
        target.llFourth = ViewFinder.findViewAsType(source, R.id.llFourth, "field 'llFourth'", LinearLayout.class);
        target.llFifth = ViewFinder.findViewAsType(source, R.id.llFifth, "field 'llFifth'", LinearLayout.class);
        target.llSixth = ViewFinder.findViewAsType(source, R.id.llSixth, "field 'llSixth'", LinearLayout.class);
        target.tvTitle2 = ViewFinder.findViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        target.tvFirstSet2 = ViewFinder.findViewAsType(source, R.id.tvFirstSet2, "field 'tvFirstSet2'", TextView.class);
        target.tvFirstSetRepeat2 = ViewFinder.findViewAsType(source, R.id.tvFirstSetRepeat2, "field 'tvFirstSetRepeat2'", TextView.class);
        target.llThird2 = ViewFinder.findViewAsType(source, R.id.llThird2, "field 'llThird2'", LinearLayout.class);
        target.tvThirdSet2 = ViewFinder.findViewAsType(source, R.id.tvThirdSet2, "field 'tvThirdSet2'", TextView.class);
        target.tvThirdSetRepeat2 = ViewFinder.findViewAsType(source, R.id.tvThirdSetRepeat2, "field 'tvThirdSetRepeat2'", TextView.class);
        target.llFifth2 = ViewFinder.findViewAsType(source, R.id.llFifth2, "field 'llFifth2'", LinearLayout.class);
        target.tvFifthSet2 = ViewFinder.findViewAsType(source, R.id.tvFifthSet2, "field 'tvFifthSet2'", TextView.class);
        target.tvFifthSetRepeat2 = ViewFinder.findViewAsType(source, R.id.tvFifthSetRepeat2, "field 'tvFifthSetRepeat2'", TextView.class);
        target.llSecond2 = ViewFinder.findViewAsType(source, R.id.llSecond2, "field 'llSecond2'", LinearLayout.class);
        target.tvSecondSet2 = ViewFinder.findViewAsType(source, R.id.tvSecondSet2, "field 'tvSecondSet2'", TextView.class);
        target.tvSecondSetRepeat2 = ViewFinder.findViewAsType(source, R.id.tvSecondSetRepeat2, "field 'tvSecondSetRepeat2'", TextView.class);
        target.llFourth2 = ViewFinder.findViewAsType(source, R.id.llFourth2, "field 'llFourth2'", LinearLayout.class);
        target.tvFourthSet2 = ViewFinder.findViewAsType(source, R.id.tvFourthSet2, "field 'tvFourthSet2'", TextView.class);
        target.tvFourthSetRepeat2 = ViewFinder.findViewAsType(source, R.id.tvFourthSetRepeat2, "field 'tvFourthSetRepeat2'", TextView.class);
        target.llSixth2 = ViewFinder.findViewAsType(source, R.id.llSixth2, "field 'llSixth2'", LinearLayout.class);
        target.tvSixthSet2 = ViewFinder.findViewAsType(source, R.id.tvSixthSet2, "field 'tvSixthSet2'", TextView.class);
        target.tvSixthSetRepeat2 = ViewFinder.findViewAsType(source, R.id.tvSixthSetRepeat2, "field 'tvSixthSetRepeat2'", TextView.class);
        target.llSupersetSecondElement = ViewFinder.findViewAsType(source, R.id.llSupersetSecondElement, "field 'llSupersetSecondElement'", LinearLayout.class);
        // drag_handle is declared as a plain View, so it is looked up without a type argument. Any
        // view type with that id can be bound.
        target.drag_handle = ViewFinder.findView(source, R.id.drag_handle, "field 'drag_handle'");
        target.tvTitleSuperset = ViewFinder.findViewAsType(source, R.id.tvTitleSuperset, "field 'tvTitleSuperset'", TextView.class);
    }

    /**
     * Nothing is released here. The holder's fields keep pointing at their views after unbind is
     * called.
     */
    @Override
    public void unbind() {
    }
}
