/*
 * Binds the finished-training screen's list and toolbar into the activity's fields after its
 * layout is inflated.
 */
package com.bellanix.fitness.workout.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class FinishedTrainingActivity_ViewBinding implements Unbinder {
    /**
     * Both views are required, and the lookup fails when either is missing or of another class.
     */
    public FinishedTrainingActivity_ViewBinding(FinishedTrainingActivity target, View view) {
        target.rvExersicesList = Utils.findRequiredViewAsType(view, R.id.rvExersicesList, "field 'rvExersicesList'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
