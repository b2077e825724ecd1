/*
 * Finds the activity's list and toolbar by id in the given root view and stores them in its
 * fields; each lookup requires the view to exist and to have the expected type.
 */
package com.bellanix.fitness.workout.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class WorkoutListParamsActivity_ViewBinding implements Unbinder {
    public WorkoutListParamsActivity_ViewBinding(WorkoutListParamsActivity target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Does nothing, so both fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
