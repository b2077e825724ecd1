package com.bellanix.fitness.bodyParameters.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import b2.a_2;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

/**
 * Fills the activity's bound views from its content view; each lookup is tagged with its field
 * name.
 */
public class AddMeasureActivity_ViewBinding implements Unbinder {
    public AddMeasureActivity_ViewBinding(AddMeasureActivity target,
                                                      View view) {
        target.toolbar = a_2.c(view, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.rvParams = a_2.c(view, R.id.rvParams,
                "field 'rvParams'", RecyclerViewEmptySupport.class);
        target.fabAddParam = a_2.c(view, R.id.fabAddParam,
                "field 'fabAddParam'", FloatingActionButton.class);
        target.btnOK = a_2.c(view, R.id.btnOK, "field 'btnOK'",
                ImageView.class);
        target.etDate = a_2.c(view, R.id.etDate, "field 'etDate'",
                EditText.class);
        target.tilTitle = a_2.c(view, R.id.tilTitle, "field 'tilTitle'",
                TextInputLayout.class);
        target.etTitleWeight = a_2.c(view, R.id.etTitleWeight,
                "field 'etTitleWeight'", EditText.class);
        target.rlMain = a_2.c(view, R.id.rlMain, "field 'rlMain'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
