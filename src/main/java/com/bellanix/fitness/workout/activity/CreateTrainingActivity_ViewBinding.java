/*
 * Copies the views of the inflated create-training layout into the CreateTrainingActivity fields,
 * looking each one up by id. Each lookup throws with a message naming the field when the view is
 * missing or of another type. The constructor does all the work, and unbind leaves the fields as
 * they are.
 */
package com.bellanix.fitness.workout.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class CreateTrainingActivity_ViewBinding implements Unbinder {

    /**
     * ButterKnife.bind in onCreate finds this class by name and calls this constructor with the
     * activity's decor view, so setContentView must run before bind, as it does.
     */
    public CreateTrainingActivity_ViewBinding(CreateTrainingActivity target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnOK = Utils.findRequiredViewAsType(view, R.id.btnOK, "field 'btnOK'", AppCompatImageView.class);
        target.fabAddTraining = Utils.findRequiredViewAsType(view, R.id.fabAddTraining, "field 'fabAddTraining'", FloatingActionButton.class);
        target.fabAddSuperset = Utils.findRequiredViewAsType(view, R.id.fabAddSuperset, "field 'fabAddSuperset'", FloatingActionButton.class);
        target.fabMenu = Utils.findRequiredViewAsType(view, R.id.fabMenu, "field 'fabMenu'", FloatingActionMenu.class);
        // The list must be declared as a RecyclerViewEmptySupport in the layout, since the
        // activity calls its setEmptyView.
        target.rvListOfWorkouts = Utils.findRequiredViewAsType(view, R.id.rvListOfWorkouts, "field 'rvListOfWorkouts'", RecyclerViewEmptySupport.class);
        target.etNotice = Utils.findRequiredViewAsType(view, R.id.etNotice, "field 'etNotice'", EditText.class);
        target.tilTitle = Utils.findRequiredViewAsType(view, R.id.tilTitle, "field 'tilTitle'", TextInputLayout.class);
    }

    /**
     * Does nothing, so the activity's fields keep their views after unbind is called.
     */
    @Override
    public void unbind() {
    }

}
