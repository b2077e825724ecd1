/*
 * Binds the history screen's list, toolbar, collapsing toolbar and root layout into the activity's
 * fields after its layout is inflated. Each view is required, and its lookup fails when the id is
 * missing or the view is of another class.
 */
package com.bellanix.fitness.workout.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class FinishedTrainingsActivity_ViewBinding implements Unbinder {
    public FinishedTrainingsActivity_ViewBinding(FinishedTrainingsActivity target, View view) {
        // The list must be a RecyclerViewEmptySupport, because setupList calls setEmptyView on it.
        target.rwWorkouts = Utils.findRequiredViewAsType(view, R.id.rwWorkouts, "field 'rwWorkouts'", RecyclerViewEmptySupport.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ctbLayout = Utils.findRequiredViewAsType(view, R.id.ctbLayout, "field 'ctbLayout'", CollapsingToolbarLayout.class);
        target.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
