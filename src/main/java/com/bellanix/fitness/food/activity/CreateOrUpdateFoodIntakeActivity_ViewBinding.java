/*
 * Fills the six view fields of CreateOrUpdateFoodIntakeActivity from its layout, which is the work
 * that ButterKnife.bind(this) does there after setContentView.
 */
package com.bellanix.fitness.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;

public class CreateOrUpdateFoodIntakeActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing or the view has another type; this activity also
     * uses activity_create_dish, whose weight views are not bound here.
     */
    public CreateOrUpdateFoodIntakeActivity_ViewBinding(CreateOrUpdateFoodIntakeActivity target, View source) {
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.rvProductItems = Utils.findRequiredViewAsType(source, R.id.rvProductItems, "field 'rvProductItems'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.tilTitle = Utils.findRequiredViewAsType(source, R.id.tilTitle, "field 'tilTitle'", TextInputLayout.class);
    }

    /**
     * Nothing is cleared on unbind, so the target's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
