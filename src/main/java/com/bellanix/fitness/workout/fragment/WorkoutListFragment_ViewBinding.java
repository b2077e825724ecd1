/*
 * Butter Knife binding for the workout list fragment: its constructor assigns the view with id
 * mRecyclerView to the fragment's field, throwing if that view is absent; unbind does nothing.
 */
package com.bellanix.fitness.workout.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class WorkoutListFragment_ViewBinding implements Unbinder {
    public WorkoutListFragment_ViewBinding(WorkoutListFragment workoutListFragment, View view) {
        workoutListFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
    }

    @Override
    public void unbind() {
    }
}
