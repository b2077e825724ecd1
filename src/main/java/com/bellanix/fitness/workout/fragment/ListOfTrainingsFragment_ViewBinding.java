/*
 * Assigns the fragment's five views from the given root by id: two action buttons, the action
 * menu, the create button, and the list. The list is looked up under rwWorkouts as a
 * RecyclerViewEmptySupport. Each lookup requires the view to exist and to have the expected type.
 */
package com.bellanix.fitness.workout.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class ListOfTrainingsFragment_ViewBinding implements Unbinder {
    public ListOfTrainingsFragment_ViewBinding(ListOfTrainingsFragment target, View source) {
        target.fabWorkouts = Utils.findRequiredViewAsType(source, R.id.fabWorkouts, "field 'fabWorkouts'", FloatingActionButton.class);
        target.fabAddTraining = Utils.findRequiredViewAsType(source, R.id.fabAddTraining, "field 'fabAddTraining'", FloatingActionButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rwWorkouts, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionMenu.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
    }

    /**
     * Does nothing, so the fragment's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
