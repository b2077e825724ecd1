/*
 * Lists the stored measure units and returns the id of the tapped one to the caller. onCreate
 * loads RealmRepository.getMeasureUnits into an RvAdapter, with this activity as its DragListener.
 * onItemClick puts the tapped unit's id under IntentKeys.EXTRA_MEASURE_ID, sets result code 26 and
 * finishes; the value and checkbox callbacks do nothing.
 */
package com.bellanix.fitness.bodyParameters.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.adapter.RvAdapter;

import base.BaseActivity;

import app.db.RealmRepository;

import model.Exercise;

import java.util.ArrayList;

import constants.IntentKeys;

import listener.DragListener;

public class ListOfMeasuresActivity extends BaseActivity implements DragListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    RvAdapter adapter;
    ArrayList<Exercise> measures;

    @Override
    public void onValueChanged(String measureName, float volume, int option,
                  int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_list_params);

        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.measurements));

        // Kept as a field so onItemClick indexes the same list the adapter shows; position must be
        // within its size.
        measures = RealmRepository.getMeasureUnits();

        adapter = new RvAdapter<>(this, measures, this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip some relayout.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onItemAction(int position, boolean isCheckboxClick) {

    }

    @Override
    public void onItemClick(int position) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(IntentKeys.EXTRA_MEASURE_ID,
                measures.get(position).getId());
        setResult(26, resultIntent);
        finish();
    }
}
