/*
 * Fills SearchFoodActivity's fields with views looked up from the given root view, all in the
 * constructor. Callers pass the activity and the view that holds its layout.
 */
package com.bellanix.fitness.food.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellanix.fitness.R;

/**
 * Binds the three views of SearchFoodActivity by id; each must be in
 * fragment_sliding_search_results_example_fragment with the given type.
 */
public class SearchFoodActivity_ViewBinding implements Unbinder {
    public SearchFoodActivity_ViewBinding(SearchFoodActivity target, View source) {
        // A missing id, or a view of another type, makes the constructor throw with the field
        // named in the message.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.rvProductItems = Utils.findRequiredViewAsType(source, R.id.rvProductItems, "field 'rvProductItems'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Does nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
