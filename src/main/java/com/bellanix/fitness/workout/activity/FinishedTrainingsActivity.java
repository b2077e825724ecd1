/*
 * History screen for finished trainings. Each onResume rebuilds the list from
 * FinishedTrainingAdapter, wrapped in MeasureParamsAdapter and then in a swipe adapter.
 * onItemAction opens a training's detail screen or marks it deleted, an item removal shows an undo
 * snackbar, and onUndoRemove puts the row back. Back presses can show an interstitial ad, loaded
 * in onCreate unless pro is purchased, and the ad's close callback finishes the screen.
 */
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

import app.ads.DeviceUtils;
import app.ads.PreferenceKeys;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import base.BaseActivity;

/**
 * List of finished trainings in a swipeable list; leaving the screen may show an ad
 * first.
 */
public class FinishedTrainingsActivity extends BaseActivity implements ExpandListener, ExerciseListener {
    /**
     * Replaced on every setupList call, so undo always acts on the current list.
     */
    FinishedTrainingAdapter trainingList;
    @BindView(R.id.rwWorkouts)
    RecyclerViewEmptySupport rwWorkouts;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctbLayout)
    CollapsingToolbarLayout ctbLayout;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The inner adapter, kept so restoreScrollPosition can notify it of a restored row.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter wrapperAdapter;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchActionGuardManager;

    /**
     * Runs from onResume, so the list is reloaded whenever the screen comes back to the front.
     */
    private void setupList() {
        // The helpers and decorations of the last build are released first, so they do not pile up.
        if (touchActionGuardManager != null) {
            // Both managers are created together below, so the null check on one covers the other.
            touchActionGuardManager.release();
            swipeManager.release();
        }
        // Removes index 0 until none are left, so the decorations added below do not stack up over
        // rebuilds.
        while (rwWorkouts.getItemDecorationCount() > 0) {
            rwWorkouts.removeItemDecorationAt(0);
        }
        trainingList = new FinishedTrainingAdapter();
        trainingList.loadItems();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is blocked while a swipe animation runs.
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        swipeManager = new RecyclerViewSwipeManager();

        MeasureParamsAdapter measureParamsAdapter = new MeasureParamsAdapter(
                trainingList, this, this);

        measureParamsAdapter.setItemActionListener(new MeasureParamsAdapter.ItemActionListener() {
            @Override
            public void onItemRemoved(int position) {
                FinishedTrainingsActivity.this.onItemRemoved(position, true);
            }

            @Override
            public void onItemPinned(int position) {
            }
        });
        // restoreScrollPosition notifies this inner adapter.
        adapter = measureParamsAdapter;
        // The swipe wrapper, not the inner adapter, is what the RecyclerView uses.
        wrapperAdapter = swipeManager.createWrappedAdapter(adapter);

        final SimpleItemAnimator animator = new SwipeDismissItemAnimator();
        // Change animations are turned off for this item animator.
        animator.setSupportsChangeAnimations(false);

        // The view tvListEmpty is registered as the list's empty view.
        rwWorkouts.setEmptyView(findViewById(R.id.tvListEmpty));
        rwWorkouts.setLayoutManager(layoutManager);
        rwWorkouts.setAdapter(wrapperAdapter);
        rwWorkouts.setItemAnimator(animator);
        // Below Lollipop an item shadow drawable is added; newer versions get only the divider.
        if (!DeviceUtils.isLollipopOrNewer())
            rwWorkouts.addItemDecoration(
                    new ItemShadowDecorator(
                            (NinePatchDrawable) ContextCompat.getDrawable(
                                    this, R.drawable.material_shadow_z1)));

        rwWorkouts.addItemDecoration(
                new SimpleListDividerDecorator(
                        ContextCompat.getDrawable(this, R.drawable.list_divider_h),
                        true
                )
        );

        // Both managers are attached only after the wrapped adapter, layout manager and animator
        // are set.
        touchActionGuardManager.attachRecyclerView(rwWorkouts);
        swipeManager.attachRecyclerView(rwWorkouts);
    }

    /**
     * undoRemove returns the restored row's position, or a negative value when there is nothing to
     * restore; undoing the third row gives 2, which is inserted and scrolled to.
     */
    private void restoreScrollPosition() {
        final int position = trainingList.undoRemove();
        if (position >= 0) {
            adapter.notifyItemInserted(position);
            rwWorkouts.scrollToPosition(position);
        }
    }

    @Override
    public void onUndoRemove() {
        restoreScrollPosition();
    }

    /**
     * Shows the undo snackbar anchored on clMain.
     */
    public void onItemRemoved(int position, boolean start){

        showUndoSnackbar(
        this,
        clMain);
    }

    /**
     * Created in onCreate and loaded only without pro; its close callback finishes the activity.
     */
    private InterstitialAd adController;

    @Override
    public void onBackPressed() {
        // When an ad is due and loaded it is shown, and the screen is then closed from the ad
        // callback onAdClosed instead of by the normal back handling.
        boolean shouldShow = PreferenceKeys.shouldShowAd(
                preferences,
                PreferenceKeys.trainingKey,
                PreferenceKeys.trainingCount);
        // An ad that never loaded, as with pro, falls through to the normal back handling.
        if(shouldShow && adController.isLoaded())
            adController.show();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finished_workouts_layout);
        ButterKnife.bind(this);
        setupToolbarWithTitle(toolbar, "");
        setupBackArrow(this, toolbar);
        setCollapsingTitle(ctbLayout, getString(R.string.history_of_trainings));
        adController = new InterstitialAd(this);
        adController.setAdUnitId(PreferenceKeys.getAdUnitId(PreferenceKeys.interstitialAdType));
        if(!PreferenceKeys.isProPurchased(preferences))
            adController.loadAd(new AdRequest.Builder().build());
        // When the ad closes, the activity finishes itself, since the back press that showed the
        // ad did not close it.
        adController.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                FinishedTrainingsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up trainings deleted or changed while the screen was away.
        setupList();
    }

    @Override
    public void onItemAction(long id, boolean remove) {
        // The numeric id is turned into a string by concatenation, so 42 becomes "42", as
        // FinishedTrainingActivity expects.
        if(!remove){
            Intent intent = new Intent(this, FinishedTrainingActivity.class);
            intent.putExtra("trainingId", id+"");
            intent.putExtra("history_screen", true);
            // FLAG_ACTIVITY_NO_HISTORY keeps the detail screen out of the back stack once the user
            // leaves it.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivityForResult(intent, 5);
        }
        else
            RealmRepository.markTrainingDeletedById(id+"");
    }
}
