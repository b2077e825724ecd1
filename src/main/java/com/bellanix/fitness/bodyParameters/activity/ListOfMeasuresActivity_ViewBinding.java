/*
 * Looks up the recycler view and toolbar used by ListOfMeasuresActivity in the given view and
 * assigns them to its fields. Each lookup throws an error naming the field if the id is missing or
 * the view has the wrong type. unbind leaves both fields as they are.
 */
package com.bellanix.fitness.bodyParameters.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class ListOfMeasuresActivity_ViewBinding implements Unbinder {
    public ListOfMeasuresActivity_ViewBinding(ListOfMeasuresActivity target,
                                                          View view) {
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
    }

    @Override
    public void unbind() {

    }
}
