package com.bellanix.fitness.workout.activity;

import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.MeasureParamsAdapter;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

import app.db.RealmRepository;
import app.workout.adapter.FinishedTrainingAdapter;

import listener.ExpandListener;
import listener.ExerciseListener;

import util.DeviceUtils;
import util.PreferenceKeys;

import base.BaseActivity;

/**
 * List of finished trainings in an expandable, swipeable list; leaving the screen may show an ad
 * first.
 */
public class FinishedTrainingsActivity extends BaseActivity implements ExpandListener, ExerciseListener {
    FinishedTrainingAdapter selectionTracker;
    @BindView(R.id.rwWorkouts)
    RecyclerViewEmptySupport rwWorkouts;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctbLayout)
    CollapsingToolbarLayout ctbLayout;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter wrapperAdapter;
    private q8.c_2 expandableWrapper;
    private s8.a_2 swipeHelper;

    /**
     * Called from onResume, so the list and its wrappers are rebuilt each time the screen returns
     * and pick up changes made elsewhere.
     */
    private void setupList() {
        selectionTracker = new FinishedTrainingAdapter();
        selectionTracker.loadItems();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        swipeHelper = new s8.a_2();
        swipeHelper.j(true);
        swipeHelper.i(true);

        expandableWrapper = new q8.c_2();

        MeasureParamsAdapter measureParamsAdapter = new MeasureParamsAdapter(
                selectionTracker, this, this);

        measureParamsAdapter.setItemActionListener(new MeasureParamsAdapter.ItemActionListener() {
            @Override
            public void onItemRemoved(int position) {
                FinishedTrainingsActivity.this.openTraining(position, true);
            }

            @Override
            public void onItemPinned(int position) {
            }
        });
        adapter = measureParamsAdapter;
        // The expandable wrapper, not the inner adapter, is what the RecyclerView uses.
        wrapperAdapter = expandableWrapper.h(adapter);

        final SimpleItemAnimator animator = new l8.e_2();
        animator.setSupportsChangeAnimations(false);

        rwWorkouts.setEmptyView(findViewById(R.id.tvListEmpty));
        rwWorkouts.setLayoutManager(layoutManager);
        rwWorkouts.setAdapter(wrapperAdapter);
        rwWorkouts.setItemAnimator(animator);
        if (!DeviceUtils.isTablet())
            rwWorkouts.h(
                    new n8.a_2(
                            (NinePatchDrawable) ContextCompat.getDrawable(
                                    this, 2131230955)));

        rwWorkouts.h(
                new n8.b_2(
                        ContextCompat.getDrawable(this, R.drawable.list_divider_h),
                        true
                )
        );

        // Both helpers attach after the adapter is set on the RecyclerView.
        swipeHelper.a(rwWorkouts);
        expandableWrapper.c(rwWorkouts);
    }

    private void restoreScrollPosition() {
        // A negative position means nothing was restored, so there is no notify or scroll.
        final int position = selectionTracker.undoRemove();
        if (position >= 0) {
            adapter.x0(position);
            rwWorkouts.m1(position);
        }
    }

    @Override
    public void onUndoRemove() {
        restoreScrollPosition();
    }

    public void openTraining(int position, boolean start){

        showUndoSnackbar(
        this,
        clMain);
    }

    private y3.k_2 adController;

    @Override
    public void onBackPressed() {
        // When an ad is due and loaded it is shown, and the screen is then closed from the ad
        // callback C instead of by the normal back handling.
        boolean shouldShow = PreferenceKeys.shouldShowAd(
                preferences,
                PreferenceKeys.adShownKey,
                PreferenceKeys.adAccessKey);
        if(shouldShow && adController.b())
            adController.i();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finished_workouts_layout);
        ButterKnife.bind(this);
        setupToolbarWithTitle(toolbar, "");
        setupDrawer(this, toolbar);
        setCollapsingTitle(ctbLayout, getString(R.string.history_of_trainings));
        adController = new y3.k_2(this);
        adController.f(PreferenceKeys.getPreferenceValue(PreferenceKeys.adUnitKey));
        if(!PreferenceKeys.isAdFree(preferences))
            adController.c(new y3.d_2.a_2().d());
        adController.d(new y3.a_2(){
            @Override
            public void C() {
                super.C();
                FinishedTrainingsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupList();
    }

    @Override
    public void onItemAction(long id, boolean remove) {
        if(!remove){
            Intent intent = new Intent(this, FinishedTrainingActivity.class);
            // The long id goes out as a string extra, matching FinishedTrainingActivity.
            intent.putExtra("trainingId", id+"");
            intent.putExtra("history_screen", true);
            // NO_HISTORY keeps the detail screen off the back stack once the user leaves it.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivityForResult(intent, 5);
        }
        else
            RealmRepository.markTrainingDeletedById(id+"");
    }
}
