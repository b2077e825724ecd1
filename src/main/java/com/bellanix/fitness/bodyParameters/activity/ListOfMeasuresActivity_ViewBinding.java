package com.bellanix.fitness.bodyParameters.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import b2.a_2;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

/**
 * Fills the activity's recycler and toolbar from the inflated view.
 */
public class ListOfMeasuresActivity_ViewBinding implements Unbinder {
    public ListOfMeasuresActivity_ViewBinding(ListOfMeasuresActivity target,
                                                          View view) {
        target.mRecyclerView = a_2.c(view, R.id.mRecyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        target.toolbar = a_2.c(view, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
    }

    @Override
    public void unbind() {

    }
}
