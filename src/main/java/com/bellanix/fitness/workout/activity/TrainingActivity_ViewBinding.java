/*
 * Binds the training screen's views: each field is looked up under the given root view by its id
 * and cast to the field's type, and findRequiredViewAsType throws, naming the quoted field, when a
 * view is missing or of another type.
 */
package com.bellanix.fitness.workout.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class TrainingActivity_ViewBinding implements Unbinder {
    public TrainingActivity_ViewBinding(TrainingActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fabAddTraining = Utils.findRequiredViewAsType(source, R.id.fabAddTraining, "field 'fabAddTraining'", FloatingActionButton.class);
        target.fabAddSuperset = Utils.findRequiredViewAsType(source, R.id.fabAddSuperset, "field 'fabAddSuperset'", FloatingActionButton.class);
        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionMenu.class);
        target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", AppCompatImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
