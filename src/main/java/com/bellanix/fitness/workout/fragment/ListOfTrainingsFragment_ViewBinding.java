package com.bellanix.fitness.workout.fragment;

import android.view.View;
import android.widget.Button;

import b2.a_2;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

/**
 * Fills the fragment's bound views; each id must exist in the inflated layout with the matching
 * view type.
 */
public class ListOfTrainingsFragment_ViewBinding implements Unbinder {
    public ListOfTrainingsFragment_ViewBinding(ListOfTrainingsFragment target, View source) {
        target.fabWorkouts = a_2.c(source, R.id.fabWorkouts, "field 'fabWorkouts'", FloatingActionButton.class);
        target.fabAddTraining = a_2.c(source, R.id.fabAddTraining, "field 'fabAddTraining'", FloatingActionButton.class);
        target.mRecyclerView = a_2.c(source, R.id.rwWorkouts, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
        target.fabMenu = a_2.c(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionMenu.class);
        target.btnCreate = a_2.c(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
    }
}
