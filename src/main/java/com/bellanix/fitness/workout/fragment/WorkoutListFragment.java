/*
 * Shows an expandable, draggable and swipeable list of workout groups and their children. It must
 * be hosted by WorkoutListActivity, because it casts getActivity() to that class to get the
 * exercise type and selection state and to pass on taps. onCreateView restores the expand state,
 * wraps a WorkoutListAdapter in the expand, drag and swipe layers, and attaches the managers.
 * onDestroyView releases all of them and clears the references. Taps are converted from flat list
 * positions to group and child positions before reaching the activity. Editing a group opens a
 * title dialog, and confirming it saves the title and refreshes the list.
 */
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

import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import selection.ExpandableSelection;

import listener.DialogCallback;
import listener.ExpandListener;

import app.ads.DeviceUtils;
import app.ads.DialogUtils;

public class WorkoutListFragment extends Fragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener, ExpandListener, DialogCallback {

    @BindView(R.id.mRecyclerView)
    RecyclerViewEmptySupport mRecyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter wrappedAdapter;

    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchActionGuardManager;
    /**
     * Set in onItemAction just before the edit-title dialog opens, and read in onDialogConfirmed
     * to find which group to save.
     */
    long groupId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
        ButterKnife.bind(this, v);

        layoutManager = new LinearLayoutManager(getContext());
        // On first creation the bundle is null, so the manager starts with no saved expand state.
        Parcelable eimSavedState = (savedInstanceState != null) ?
                savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);

        expandableManager.setOnGroupExpandListener(this);
        expandableManager.setOnGroupCollapseListener(this);

        // Groups start expanded by default.
        expandableManager.setDefaultGroupsExpandedState(true);
        touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(),
                R.drawable.material_shadow_z3));

        swipeManager = new RecyclerViewSwipeManager();

        String exerciseType = ((WorkoutListActivity) getActivity()).exerciseType;

        // The selection object comes from the host activity, so the activity and this adapter work
        // on the same selection state.
        WorkoutListAdapter workoutAdapter = new WorkoutListAdapter(expandableManager, getSelectionManager(), this, exerciseType);
        // View taps go through onItemTapped. Group and child option clicks go straight to the
        // activity, and child removal is ignored.
        workoutAdapter.setItemListener(new WorkoutListAdapter.ItemListener() {
            @Override
            public void onItemViewClicked(View view, boolean flag) {
                onItemTapped(view, flag);
            }

            @Override
            public void onGroupOptionClicked(int layout) {
                ((WorkoutListActivity) getActivity()).onGroupItemSelected(layout);
            }

            @Override
            public void onChildItemRemoved(int position, int layout) {
            }

            @Override
            public void onChildOptionClicked(int position, int layout) {
                ((WorkoutListActivity) getActivity()).onChildItemSelected(position, layout);
            }
        });
        adapter = workoutAdapter;
        // Wrapping order here is expand first, then drag-and-drop, then swipe; the outermost
        // wrapper goes to the list.
        wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
        wrappedAdapter = dragDropManager.createWrappedAdapter(wrappedAdapter);
        wrappedAdapter = swipeManager.createWrappedAdapter(wrappedAdapter);
        SimpleItemAnimator mItemAnimator = new SwipeDismissItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setEmptyView(v.findViewById(R.id.tvListEmpty));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(wrappedAdapter);
        mRecyclerView.setItemAnimator(mItemAnimator);
        // Declares that the list's own size may change when its content changes.
        mRecyclerView.setHasFixedSize(false);

        if (!DeviceUtils.isLollipopOrNewer())
            mRecyclerView.addItemDecoration(new ItemShadowDecorator
                    ((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));

        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));
        // The managers attach after the adapter and animator are set, in this order: touch guard,
        // swipe, drag, expand.
        touchActionGuardManager.attachRecyclerView(mRecyclerView);
        swipeManager.attachRecyclerView(mRecyclerView);
        dragDropManager.attachRecyclerView(mRecyclerView);
        expandableManager.attachRecyclerView(mRecyclerView);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Each manager is released and nulled before the list is detached. releaseAll then
        // releases every wrapper layer of the chain.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }

        if (touchActionGuardManager != null) {
            touchActionGuardManager.release();
            touchActionGuardManager = null;
        }

        if (expandableManager != null) {
            expandableManager.release();
            expandableManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    private void scrollToExpandedPosition(int groupPosition) {
        // One list-item height and 16 dp of top and bottom margin are passed to the group scroll;
        // at density 3, the margin is 48 px.
        int height = getActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
        int px = (int) (getActivity().getResources().getDisplayMetrics().density * 16);
        expandableManager.scrollToGroup(groupPosition,
                height,
                px,
                px);
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Only user expansions scroll the list; restored or default expansions leave the position
        // unchanged.
        if (fromUser) {
            scrollToExpandedPosition(groupPosition);
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, View v, boolean isExerciseData) {
        // The title is saved only when the dialog is not about exercise data, but the list
        // refreshes in both cases.
        if (!isExerciseData)
            DialogUtils.saveGroupTitle(dialog, v, RealmRepository.getGroupByGroupId(groupId + ""), getActivity());
        refreshList();
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    private void onItemTapped(View v, boolean swipeFinished) {
        // Views that no longer map to an adapter row are ignored. A child index of NO_POSITION
        // after unpacking means the tap hit a group header.
        int position = mRecyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        long expandablePosition = expandableManager.getExpandablePosition(position);
        int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);
        if (childPosition == RecyclerView.NO_POSITION) {
            ((WorkoutListActivity) getActivity()).onGroupItemClicked(groupPosition);
        } else {
            ((WorkoutListActivity) getActivity()).onChildItemClicked(groupPosition, childPosition);
        }
    }

    public ExpandableSelection getSelectionManager() {
        return ((WorkoutListActivity) getActivity()).getSelectionManager();
    }

    /**
     * The inner adapter is notified first, so the flat index for the packed group and child is
     * computed against the current rows.
     */
    public void scrollToChild(int groupPosition, int childPosition) {
        adapter.notifyDataSetChanged();
        long expandablePosition = RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
        final int position = expandableManager.getFlatPosition(expandablePosition);
        mRecyclerView.scrollToPosition(position);
    }

    public void scrollToGroup(int groupPosition) {
        // Refreshes the activity's selection before the flat index is looked up. refreshList also
        // notifies the adapter when one exists.
        refreshList();
        adapter.notifyDataSetChanged();
        long expandablePosition = RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
        int position = expandableManager.getFlatPosition(expandablePosition);
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onItemAction(long groupId, boolean create) {
        if (create) {
            Intent i = new Intent(getActivity(), CreateWorkoutActivity.class);
            i.putExtra("itemId", groupId + "");
            startActivityForResult(i, 0);
        } else {
            this.groupId = groupId;
            String title = RealmRepository.getGroupByGroupId(groupId + "").getGroupTitle();
            DialogUtils.showCreateGroupDialog(getActivity(), this,
                    getString(R.string.editing_of_group),
                    getString(R.string.save), title);
        }
    }

    /**
     * Safe to call after onDestroyView because the adapter is null-checked, but the activity
     * selection refresh always runs.
     */
    public void refreshList() {
        ((WorkoutListActivity) getActivity()).refreshSelection();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
