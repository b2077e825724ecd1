/*
 * Looks up the eight views used by AddMeasureActivity in the given view and assigns them to its
 * fields: toolbar, list, floating add button, OK button, date field, weight input layout, weight
 * field and root layout. Each lookup throws an error naming the field if the id is missing or the
 * view has the wrong type, so a layout lacking any of these ids fails right away. unbind leaves
 * the fields as they are.
 */
package com.bellanix.fitness.bodyParameters.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class AddMeasureActivity_ViewBinding implements Unbinder {
    /**
     * The passed view must be the activity's content root, which holds every id looked up below.
     */
    public AddMeasureActivity_ViewBinding(AddMeasureActivity target,
                                                      View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.rvParams = Utils.findRequiredViewAsType(view, R.id.rvParams,
                "field 'rvParams'", RecyclerViewEmptySupport.class);
        target.fabAddParam = Utils.findRequiredViewAsType(view, R.id.fabAddParam,
                "field 'fabAddParam'", FloatingActionButton.class);
        target.btnOK = Utils.findRequiredViewAsType(view, R.id.btnOK, "field 'btnOK'",
                ImageView.class);
        target.etDate = Utils.findRequiredViewAsType(view, R.id.etDate, "field 'etDate'",
                EditText.class);
        target.tilTitle = Utils.findRequiredViewAsType(view, R.id.tilTitle, "field 'tilTitle'",
                TextInputLayout.class);
        target.etTitleWeight = Utils.findRequiredViewAsType(view, R.id.etTitleWeight,
                "field 'etTitleWeight'", EditText.class);
        target.rlMain = Utils.findRequiredViewAsType(view, R.id.rlMain, "field 'rlMain'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
