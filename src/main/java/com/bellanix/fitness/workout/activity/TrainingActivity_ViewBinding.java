package com.bellanix.fitness.workout.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import b2.a_2;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

/**
 * Binds each annotated view field of TrainingActivity to its view in the given source. All six
 * fields are filled at construction.
 */
public class TrainingActivity_ViewBinding implements Unbinder {
    public TrainingActivity_ViewBinding(TrainingActivity target, View source) {
        // The quoted field name is used to identify the field when lookup or the type check fails.
        target.toolbar = a_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fabAddTraining = a_2.c(source, R.id.fabAddTraining, "field 'fabAddTraining'", FloatingActionButton.class);
        target.fabAddSuperset = a_2.c(source, R.id.fabAddSuperset, "field 'fabAddSuperset'", FloatingActionButton.class);
        target.fabMenu = a_2.c(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionMenu.class);
        target.btnOK = a_2.c(source, R.id.btnOK, "field 'btnOK'", AppCompatImageView.class);
        target.recyclerView = a_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
    }
}
