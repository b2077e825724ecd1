/*
 * Shows stored measurement entries in a swipeable list and hands creating, editing, deleting and
 * undoing to other screens and stores. onCreateView binds the views, sets the host MainActivity's
 * title and hides its toolbar button, then calls setupList. setupList loads a fresh
 * WorkoutExerciseList and connects it to a MeasureParamsAdapter wrapped by a swipe manager. Create
 * and edit both start AddMeasureActivity with request code 201, and any activity result rebuilds
 * the list. onResume turns the host's profile image into a chart shortcut, and a swipe removal
 * shows the host's undo snackbar, whose undo goes back through scrollToSelected.
 */
package com.bellanix.fitness.bodyParameters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.adapter.MeasureParamsAdapter;
import com.bellanix.fitness.bodyParameters.activity.AddMeasureActivity;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;
import com.bellanix.fitness.chart.ChartActivity;
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment;

import app.db.RealmRepository;
import app.workout.WorkoutExerciseList;

import listener.ExerciseListener;
import listener.ExpandListener;

import app.ads.DeviceUtils;
import app.ads.ParameterLabels;

public class BodyParametersFragment extends SharedPreferencesFragment
        implements View.OnClickListener, ExpandListener, ExerciseListener {
    @BindView(R.id.rvParams)
    RecyclerViewEmptySupport rvParams;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.btnCreate)
    Button btnCreate;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Replaced on every setupList call, so scrollToSelected always works on the list the current
     * adapter shows.
     */
    WorkoutExerciseList measureParams;
    View rootView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Stays null until the first setupList; after that, a non-null value tells setupList that
     * helpers from an earlier call must be released.
     */
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchActionGuardManager;

    /**
     * Takes a View so it can serve as the View.OnClickListener method reference set in onResume;
     * the chart screen receives current_fragment = 1.
     */
    private void openChartScreen(View view) {
        Intent intent = new Intent(getActivity(), ChartActivity.class);
        intent.putExtra("current_fragment", 1);
        startActivity(intent);
    }

    /**
     * restoreRemoved reports where the last removed item went back; only a non-negative index is
     * treated as a restored position that needs an insert notification and a scroll.
     */
    private void scrollToSelected() {
        int index = measureParams.restoreRemoved();
        if (index >= 0) {
            adapter.notifyItemInserted(index);
            rvParams.scrollToPosition(index);
        }
    }

    @Override
    public void onUndoRemove() {
        scrollToSelected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is rebuilt for every result, whatever its request or result code, so changes
        // saved in AddMeasureActivity appear on return.
        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_body_parametres, container, false);
        ButterKnife.bind(this, rootView);

        ((MainActivity) getActivity()).setTitleText(getString(R.string.measurements));
        ((MainActivity) getActivity()).getToolbarButton().setVisibility(View.GONE);

        fab.setOnClickListener(this);
        btnCreate.setOnClickListener(this);

        // The add icon is placed at the start of the create button, left of its text.
        Drawable img = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_add_black_24px);
        btnCreate.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

        // rootView must already be set here, because setupList looks up the empty-state view
        // through it.
        setupList();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getProfileImage().setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).getProfileImage().setImageResource(R.drawable.ic_trending_up);
        // The trend icon's drawable is tinted white before the click handler that opens the chart
        // is set.
        DrawableCompat.setTint(((MainActivity) getActivity()).getProfileImage().getDrawable(),
                ContextCompat.getColor(getActivity(), R.color.white));
        ((MainActivity) getActivity()).getProfileImage().setOnClickListener(this::openChartScreen);
    }

    @Override
    public void onClick(View view) {
        // Both the empty-state create button and the floating button fall through to the same add
        // screen.
        switch (view.getId()) {
            case R.id.btnCreate:
            case R.id.fab:
                Intent intent = new Intent(getActivity(), AddMeasureActivity.class);
                intent.putExtra("title", getString(R.string.adding_measurements));
                // Request code 201 is not checked in onActivityResult, which rebuilds the list for
                // any result.
                startActivityForResult(intent, 201);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemAction(long id, boolean isDelete) {
        // Editing passes the item id as a string under bodyParam, which AddMeasureActivity uses to
        // load the stored group.
        if (!isDelete) {
            Intent intent = new Intent(getActivity(), AddMeasureActivity.class);
            intent.putExtra("bodyParam", "" + id);
            intent.putExtra("title", getString(R.string.editing_measure_parameter));
            startActivityForResult(intent, 201);
        } else {
            // Deletion is handed to RealmRepository by id; this method itself does not change the
            // adapter or the list.
            RealmRepository.markMealDeletedById("" + id);
        }
    }

    /**
     * Passes this fragment to the host's undo snackbar, so an undo can come back through
     * onUndoRemove.
     */
    public void onParamRemoved(int value, boolean withLoad) {
        ((MainActivity) getActivity()).showUndoSnackbar(this, null);
    }

    void setupList() {
        // The helpers and decorations of an earlier call are released first, so they do not pile up.
        if (swipeManager != null) {
            touchActionGuardManager.release();
            swipeManager.release();
        }
        while (rvParams.getItemDecorationCount() > 0) {
            rvParams.removeItemDecorationAt(0);
        }
        measureParams = new WorkoutExerciseList();
        // The unit label looked up for key "3000" is passed into the list load together with the
        // items.
        String weightUnit = ParameterLabels.getUnitLabel("3000", getActivity());
        measureParams.loadItems(weightUnit);
        touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is blocked while an item animation runs, so a swipe cannot start
        // halfway through an animation.
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);
        swipeManager = new RecyclerViewSwipeManager();
        MeasureParamsAdapter paramsAdapter = new MeasureParamsAdapter(measureParams, this, getActivity());
        // A swipe removal is forwarded to onParamRemoved, which offers an undo; pinning has no
        // effect.
        paramsAdapter.setItemActionListener(new MeasureParamsAdapter.ItemActionListener() {
            @Override
            public void onItemRemoved(int value) {
                onParamRemoved(value, true);
            }

            @Override
            public void onItemPinned(int value) {

            }
        });
        adapter = paramsAdapter;
        // The RecyclerView is given the swipe-wrapped adapter, while the unwrapped adapter is kept
        // for direct notifications such as in scrollToSelected.
        wrappedAdapter = swipeManager.createWrappedAdapter(adapter);
        SimpleItemAnimator animator = new DraggableItemAnimator();
        // Change animations are off, so updating an item does not cross-fade it.
        animator.setSupportsChangeAnimations(false);
        // RecyclerViewEmptySupport is given llCreate as its empty view, the layout that holds the
        // create button.
        rvParams.setEmptyView(rootView.findViewById(R.id.llCreate));
        layoutManager = new LinearLayoutManager(getContext());
        rvParams.setLayoutManager(layoutManager);
        rvParams.setAdapter(wrappedAdapter);
        rvParams.setItemAnimator(animator);
        // Before Lollipop, views have no elevation, so a nine-patch shadow is drawn as a
        // decoration instead.
        if (!DeviceUtils.isLollipopOrNewer()) {
            final NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(getContext(),
                    R.drawable.material_shadow_z1);
            rvParams.addItemDecoration(new ItemShadowDecorator(drawable));
        }
        // A horizontal divider is drawn between rows; it is re-added on each call after the loop
        // above removed the old ones.
        rvParams.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));
        // Touch guard and swipe manager are attached only after the adapter and decorations are in
        // place.
        touchActionGuardManager.attachRecyclerView(rvParams);
        swipeManager.attachRecyclerView(rvParams);
    }
}
