package com.bellanix.fitness.workout.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.db.RealmRepository;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.WorkoutListAdapter;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;
import com.bellanix.fitness.workout.activity.CreateWorkoutActivity;
import com.bellanix.fitness.workout.activity.WorkoutListActivity;

import p8.l_2;

import selection.ExpandableSelection;

import listener.DialogCallback;
import listener.ExpandListener;

import utils.DeviceUtils;
import utils.DialogUtils;

/**
 * Expandable list of workout groups and their children, drawing its data and callbacks from the
 * hosting WorkoutListActivity, so the host must be that activity.
 */
public class WorkoutListFragment extends Fragment implements l_2.b_2,
        l_2.c_2, ExpandListener, DialogCallback {

    @BindView(R.id.mRecyclerView)
    RecyclerViewEmptySupport mRecyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter wrappedAdapter;

    private l_2 expandableManager;
    private o8.m_2 shadowManager;
    private q8.c_2 dragManager;
    private s8.a_2 swipeManager;
    long groupId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
        ButterKnife.bind(this, v);

        layoutManager = new LinearLayoutManager(Q());
        // Restores the expand and collapse state saved under this key, if any.
        Parcelable eimSavedState = (savedInstanceState != null) ?
                savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        expandableManager = new l_2(eimSavedState);

        expandableManager.z(this);
        expandableManager.y(this);

        expandableManager.x(true);
        swipeManager = new s8.a_2();
        swipeManager.j(true);
        swipeManager.i(true);

        shadowManager = new o8.m_2();
        shadowManager.a0((NinePatchDrawable) ContextCompat.getDrawable(Q(),
                R.drawable.material_shadow_z3));

        dragManager = new q8.c_2();

        String exerciseType = ((WorkoutListActivity) E()).exerciseType;

        WorkoutListAdapter workoutAdapter = new WorkoutListAdapter(expandableManager, getWorkoutRepository(), this, exerciseType);
        workoutAdapter.setItemListener(new WorkoutListAdapter.ItemListener() {
            @Override
            public void onItemViewClicked(View view, boolean flag) {
                onItemTapped(view, flag);
            }

            @Override
            public void onGroupOptionClicked(int layout) {
                ((WorkoutListActivity) E()).onGroupItemSelected(layout);
            }

            @Override
            public void onChildItemRemoved(int position, int layout) {
            }

            @Override
            public void onChildOptionClicked(int position, int layout) {
                ((WorkoutListActivity) E()).onChildItemSelected(position, layout);
            }
        });
        adapter = workoutAdapter;
        // Wrapping order here is expand first, then shadow, then drag; the outermost wrapper goes
        // to the list.
        wrappedAdapter = expandableManager.b(adapter);
        wrappedAdapter = shadowManager.i(wrappedAdapter);
        wrappedAdapter = dragManager.h(wrappedAdapter);
        SimpleItemAnimator mItemAnimator = new l8.e_2();
        mItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setEmptyView(v.findViewById(R.id.tvListEmpty));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(wrappedAdapter);
        mRecyclerView.setItemAnimator(mItemAnimator);
        mRecyclerView.setHasFixedSize(false);

        if (!DeviceUtils.supportsViewElevation())
            mRecyclerView.h(new n8.a_2
                    ((NinePatchDrawable) ContextCompat.getDrawable(Q(), 2131230955)));

        mRecyclerView.h(new n8.b_2(ContextCompat.getDrawable(Q(), R.drawable.list_divider_h), true));
        swipeManager.a(mRecyclerView);
        dragManager.c(mRecyclerView);
        shadowManager.a(mRecyclerView);
        expandableManager.a(mRecyclerView);
        return v;
    }

    @Override
    public void X0() {
        // Managers are released and nulled before the list drops its adapter, and the wrapped
        // adapter is released last, so nothing refers to the discarded views after the view is
        // destroyed.
        if (shadowManager != null) {
            shadowManager.T();
            shadowManager = null;
        }

        if (dragManager != null) {
            dragManager.D();
            dragManager = null;
        }

        if (swipeManager != null) {
            swipeManager.h();
            swipeManager = null;
        }

        if (expandableManager != null) {
            expandableManager.u();
            expandableManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (wrappedAdapter != null) {
            t8.g_2.c(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        super.X0();
    }

    private void scrollToExpandedPosition(int groupPosition) {
        int height = E().getResources().getDimensionPixelSize(R.dimen.list_item_height);
        // 16 dp turned to pixels, for example 48 px at density 3.0, used as top and bottom margins
        // when scrolling an expanded group into view.
        int px = (int) (E().getResources().getDisplayMetrics().density * 16);
        expandableManager.v(groupPosition,
                height,
                px,
                px);
    }

    @Override
    public void g(int groupPosition, boolean expand, Object toggledItem) {
        if (expand) {
            scrollToExpandedPosition(groupPosition);
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, View v, boolean isExerciseData) {
        if (!isExerciseData)
            DialogUtils.saveGroupTitle(dialog, v, RealmRepository.getGroupByGroupId(groupId + ""), E());
        refreshList();
    }

    @Override
    public void O(int groupPosition, boolean swipe, Object result) {
    }

    private void onItemTapped(View v, boolean swipeFinished) {
        int position = mRecyclerView.g0(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A flat list position is split into group and child parts; a child of NO_POSITION means
        // the tap was on the group row itself.
        long expandablePosition = expandableManager.e(position);
        int groupPosition = l_2.j(expandablePosition);
        int childPosition = l_2.g(expandablePosition);
        if (childPosition == RecyclerView.NO_POSITION) {
            ((WorkoutListActivity) E()).onItemsReordered(groupPosition);
        } else {
            ((WorkoutListActivity) E()).onChildItemClicked(groupPosition, childPosition);
        }
    }

    public ExpandableSelection getWorkoutRepository() {
        return ((WorkoutListActivity) E()).getSelectionManager();
    }

    public void scrollToChild(int groupPosition, int childPosition) {
        adapter.u0();
        long expandablePosition = l_2.h(groupPosition, childPosition);
        final int position = expandableManager.f(expandablePosition);
        mRecyclerView.m1(position);
    }

    public void scrollToGroup(int groupPosition) {
        // The selection is refreshed before the flat position is computed so it reflects current
        // data.
        refreshList();
        adapter.u0();
        long expandablePosition = l_2.i(groupPosition);
        int position = expandableManager.f(expandablePosition);
        mRecyclerView.m1(position);
    }

    @Override
    public void onItemAction(long groupId, boolean create) {
        if (create) {
            Intent i = new Intent(E(), CreateWorkoutActivity.class);
            i.putExtra("itemId", groupId + "");
            startActivityForResult(i, 0);
        } else {
            // Stored so onDialogConfirmed knows which group's title to save.
            this.groupId = groupId;
            String title = RealmRepository.getGroupByGroupId(groupId + "").getGroupTitle();
            DialogUtils.showEditDialog(E(), this,
                    getString(R.string.editing_of_group),
                    getString(R.string.save), title);
        }
    }

    public void refreshList() {
        ((WorkoutListActivity) E()).refreshSelection();
        if (adapter != null)
            adapter.u0();
    }

}
