/*
 * Shows one finished training found by the id in the "trainingId" extra: its exercises in a list,
 * its title in the toolbar and its finish time as a subtitle. A toolbar button resumes the
 * training by opening TrainingActivity with the same id.
 */
package com.bellanix.fitness.workout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.adapter.RecyclerViewTrainingAdapter;
import com.bellanix.fitness.workout.model.TrainingDB;

import app.db.RealmRepository;

import listener.DragListener;

import app.ads.DateFormatter;

import base.BaseActivity;

public class FinishedTrainingActivity extends BaseActivity implements DragListener {
    RecyclerViewTrainingAdapter adapter;

    TrainingDB training;

    @BindView(R.id.rvExersicesList)
    RecyclerView rvExersicesList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The adapter gets the training before it is attached, so this must run after loadTraining.
     */
    private void setupRecyclerView(){
        adapter = new RecyclerViewTrainingAdapter(this, this);
        adapter.setWorkout(training);
        rvExersicesList.setAdapter(adapter);
        rvExersicesList.setLayoutManager(new LinearLayoutManager(this));
        rvExersicesList.setHasFixedSize(true);
    }

    @Override
    public void onItemAction(int position, boolean selected) {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Looks the training up by the string id passed in the extra.
     */
    TrainingDB loadTraining(){
        String trainingId =  getIntent().getStringExtra("trainingId");
        return RealmRepository.getTrainingByTrainingId(trainingId);
    }

    @Override
    public void onValueChanged(String title, float weight, int numberOfReps, int numberOfSets) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_layout);
        ButterKnife.bind(this);
        // The training is loaded before the list and toolbar are set up, since both read it.
        training = loadTraining();
        setupRecyclerView();
        setupToolbarWithTitle(toolbar, training.getTitle());
        getSubtitleLayout().setVisibility(View.VISIBLE);
        
        // The pattern gives day.month.year, then hours.minutes, with dots as separators.
        String date = DateFormatter.formatTimestamp(
                training.getDateFinished(), "dd.MM.yyyy, HH.mm");

        getSubtitleView().setText(date);

        // The navigation arrow goes through onBackPressed, like the system back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getToolbarButton().setVisibility(View.VISIBLE);
        getToolbarButton().setText(getString(R.string.resume));
        getToolbarButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinishedTrainingActivity.this, TrainingActivity.class);
                // Passes the same id on, with "continuation" set to true.
                intent.putExtra("trainingId", getIntent().getStringExtra("trainingId"));
                intent.putExtra("continuation", true);
                startActivity(intent);
            }
        });
    }
}
