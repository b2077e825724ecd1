/*
 * Fills the view fields of a RecyclerViewTrainingAdapter.ViewHolder1 from an inflated row view, so
 * the holder can later set text and visibility without searching the view tree again. All the work
 * happens in the constructor. Each field is looked up once in source by its resource id.
 * ButterKnife's lookups throw an IllegalStateException that names the quoted field when an id is
 * missing or, for typed lookups, when the view has another class. The fields cover the first
 * exercise's title and six set rows, a matching set of views with a 2 suffix for a second
 * exercise, and a few row-level views.
 */
package com.bellanix.fitness.workout.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.bellanix.fitness.R;

/**
 * ButterKnife.bind(this, itemView) in ViewHolder1 finds this class by the holder's binary class
 * name with _ViewBinding appended, so renaming or moving the holder means renaming this class to
 * match.
 */
public class RecyclerViewTrainingAdapter$ViewHolder1_ViewBinding implements Unbinder {
    /**
     * Requires source to contain every listed id. A failed lookup aborts the constructor, and
     * every field after the failing line stays unset. The lookups do not depend on each other, so
     * their order carries no meaning.
     */
    public RecyclerViewTrainingAdapter$ViewHolder1_ViewBinding(RecyclerViewTrainingAdapter.ViewHolder1 target, View source) {
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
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
        // These LinearLayouts wrap whole set rows that the holder's bind method switches between
        // GONE and VISIBLE by the number of sets. They must stay LinearLayout in the layout, or
        // the typed lookup throws here.
        target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
        target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
        target.llFourth = Utils.findRequiredViewAsType(source, R.id.llFourth, "field 'llFourth'", LinearLayout.class);
        target.llFifth = Utils.findRequiredViewAsType(source, R.id.llFifth, "field 'llFifth'", LinearLayout.class);
        target.llSixth = Utils.findRequiredViewAsType(source, R.id.llSixth, "field 'llSixth'", LinearLayout.class);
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
        // Wraps every second-exercise view, so hiding this one layout hides the superset's second
        // half in one step.
        target.llSupersetSecondElement = Utils.findRequiredViewAsType(source, R.id.llSupersetSecondElement, "field 'llSupersetSecondElement'", LinearLayout.class);
        // Uses the untyped lookup because the field is declared as plain View, so a view of any
        // class with this id is accepted.
        target.drag_handle = Utils.findRequiredView(source, R.id.drag_handle, "field 'drag_handle'");
        target.tvTitleSuperset = Utils.findRequiredViewAsType(source, R.id.tvTitleSuperset, "field 'tvTitleSuperset'", TextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references for as long as it lives.
     */
    @Override
    public void unbind() {
    }
}
