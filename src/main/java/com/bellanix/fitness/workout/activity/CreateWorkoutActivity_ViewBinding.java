/*
 * Binds the create-workout screen's views into the activity's fields right after its layout is
 * inflated, so every view the activity uses exists before onCreate goes on.
 */
package com.bellanix.fitness.workout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;

/**
 * Fills the activity's fields with views looked up by id from the inflated layout; Utils.findRequiredViewAsType also
 * takes a field description and the expected view class.
 */
public class CreateWorkoutActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required: Utils.findRequiredViewAsType fails with an exception when the id is
     * missing from the layout or the view is of another class, naming the field in its message.
     */
    public CreateWorkoutActivity_ViewBinding(CreateWorkoutActivity target, View view) {
        target.ibAddGroupWorkout = Utils.findRequiredViewAsType(view, R.id.ibAddGroupWorkout, "field 'ibAddGroupWorkout'", AppCompatImageView.class);
        target.spWorkoutGroups = Utils.findRequiredViewAsType(view, R.id.spWorkoutGroups, "field 'spWorkoutGroups'", Spinner.class);
        // The btnOK id fills the field btnSaveWorkout, so the layout id and the field name differ
        // here.
        target.btnSaveWorkout = Utils.findRequiredViewAsType(view, R.id.btnOK, "field 'btnSaveWorkout'", AppCompatImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(view, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etDescr = Utils.findRequiredViewAsType(view, R.id.etDescr, "field 'etDescr'", EditText.class);
        target.tilTitle = Utils.findRequiredViewAsType(view, R.id.tilTitle, "field 'tilTitle'", TextInputLayout.class);
        target.tilDescr = Utils.findRequiredViewAsType(view, R.id.tilDescr, "field 'tilDescr'", TextInputLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.spWorkoutParams = Utils.findRequiredViewAsType(view, R.id.spWorkoutParams, "field 'spWorkoutParams'", Spinner.class);
        target.spWorkoutParams2 = Utils.findRequiredViewAsType(view, R.id.spWorkoutParams2, "field 'spWorkoutParams2'", Spinner.class);
        target.ivRemoveParameter2 = Utils.findRequiredViewAsType(view, R.id.ivRemoveParameter2, "field 'ivRemoveParameter2'", ImageView.class);
        // This is the row whose visibility CreateWorkoutActivity treats as the sign that a second
        // parameter is chosen.
        target.llParams2 = Utils.findRequiredViewAsType(view, R.id.llParams2, "field 'llParams2'", LinearLayout.class);
        target.ivAddParameter = Utils.findRequiredViewAsType(view, R.id.ivAddParameter, "field 'ivAddParameter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
