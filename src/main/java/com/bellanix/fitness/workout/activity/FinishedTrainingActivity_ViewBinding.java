package com.bellanix.fitness.workout.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import b2.a_2;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class FinishedTrainingActivity_ViewBinding implements Unbinder {
    public FinishedTrainingActivity_ViewBinding(FinishedTrainingActivity target, View view) {
        // Only the list and the toolbar are bound; other toolbar views come from BaseActivity.
        target.rvExersicesList = a_2.c(view, R.id.rvExersicesList, "field 'rvExersicesList'", RecyclerView.class);
        target.toolbar = a_2.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
