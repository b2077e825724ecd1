/*
 * Binds the expandable catalogue held by ExpandableSelection: group and child counts, ids and
 * items are read from it by position, and drags write their moves back to it. Binding turns each
 * item's selected flag into a row that stays slid open 30% to the left, and a swipe flips that
 * flag through pinAction and rebinds the row through the expandable manager. The manager also
 * turns flat adapter positions back into group and child indices when an option is clicked.
 * Touches on a drag handle start a drag and never a swipe or an expand; elsewhere a tap expands a
 * group unless it is pinned.
 */
package com.bellanix.fitness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import app.ads.DeviceUtils;
import listener.ExpandListener;
import selection.ExpandableSelection;

/**
 * The exercise catalogue: muscle groups that expand to their exercises. Groups and exercises can
 * be dragged by their handle and swiped left to pin them and show their delete and edit options.
 */
public class WorkoutListAdapter
        extends AbstractExpandableItemAdapter<WorkoutListAdapter.GroupViewHolder, WorkoutListAdapter.ChildViewHolder>
        implements ExpandableDraggableItemAdapter<WorkoutListAdapter.GroupViewHolder, WorkoutListAdapter.ChildViewHolder>,
        ExpandableSwipeableItemAdapter<WorkoutListAdapter.GroupViewHolder, WorkoutListAdapter.ChildViewHolder> {

    /**
     * Converts flat adapter positions to packed group and child positions and receives the group
     * and child change notifications.
     */
    private final RecyclerViewExpandableItemManager expandableManager;
    /**
     * The data for every group and child; moves and selected flags are written straight into it.
     */
    private final ExpandableSelection selection;
    /**
     * Receives a group's id with false and a child's id with true from the second option button.
     */
    private final ExpandListener expandListener;
    private final String exerciseType;
    /**
     * Optional; every call to it checks for null first.
     */
    private ItemListener itemListener;

    public interface ItemListener {
        void onItemViewClicked(View view, boolean pinned);

        void onGroupOptionClicked(int groupPosition);

        void onChildItemRemoved(int groupPosition, int childPosition);

        void onChildOptionClicked(int groupPosition, int childPosition);
    }

    public WorkoutListAdapter(RecyclerViewExpandableItemManager expandableManager, ExpandableSelection selection,
                              ExpandListener expandListener, String exerciseType) {
        this.expandableManager = expandableManager;
        this.selection = selection;
        this.expandListener = expandListener;
        this.exerciseType = exerciseType;
        setHasStableIds(true);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * One listener shared by all group and child rows; it passes up the whole row view, found from
     * the clicked container, and always reports the row as not pinned.
     */
    private final View.OnClickListener containerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemViewClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v), false);
            }
        }
    };

    @Override
    public int getGroupCount() {
        // Counts are read live from the selection, so they reflect every move already made there.
        return selection.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return selection.getChildrenCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Stable group and child ids come from the items themselves and follow them through drags.
        return selection.getGroup(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return selection.getChild(groupPosition, childPosition).getId();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_item_draggable, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_draggable_child, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(final GroupViewHolder holder, final int groupPosition, int viewType) {
        final ExpandableSelection.GroupItem group = selection.getGroup(groupPosition);
        holder.titleText.setText(group.getTitle());
        holder.container.setOnClickListener(containerClickListener);
        // The indicator is set without animation from the holder's expand state, so a rebound or
        // recycled row shows the right state at once.
        holder.indicator.setExpanded(holder.getExpandState().isExpanded(), false);
        holder.setMaxLeftSwipeAmount(-0.3f);
        holder.setMaxRightSwipeAmount(0);
        // A selected group is bound already slid 30% left, so its options stay visible after
        // rebinding; the row can never slide right.
        holder.setSwipeItemHorizontalSlideAmount(group.isSelected() ? -0.3f : 0);
        holder.optionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The group position is worked out at click time, because expanding,
                    // collapsing or dragging shifts rows after binding.
                    itemListener.onGroupOptionClicked(groupPositionOf(holder));
                }
            }
        });
        holder.optionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the group object taken at bind time; the holder is bound again whenever it
                // is reused, so the object matches the row.
                expandListener.onItemAction(group.getId(), false);
            }
        });
    }

    @Override
    public void onBindChildViewHolder(final ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        final ExpandableSelection.ChildItem child = selection.getChild(groupPosition, childPosition);
        holder.titleText.setText(child.getValue());
        holder.container.setOnClickListener(containerClickListener);
        holder.setMaxLeftSwipeAmount(-0.3f);
        holder.setMaxRightSwipeAmount(0);
        // Children follow the same pinning rule as groups: selected means bound 30% open to the
        // left.
        holder.setSwipeItemHorizontalSlideAmount(child.isSelected() ? -0.3f : 0);
        holder.optionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // Maps the flat position to a packed one and unpacks it: with group 0 expanded
                    // to three children, flat position 2 gives group 0, child 1.
                    long position = expandableManager.getExpandablePosition(holder.getAdapterPosition());
                    itemListener.onChildOptionClicked(RecyclerViewExpandableItemManager.getPackedPositionGroup(position),
                            RecyclerViewExpandableItemManager.getPackedPositionChild(position));
                }
            }
        });
        holder.optionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the child's id with true; the row stays in the list here.
                expandListener.onItemAction(child.getId(), true);
            }
        });
    }

    /**
     * Flat position to group index: with group 0 expanded to three children, flat position 4 is
     * group 1.
     */
    private int groupPositionOf(RecyclerView.ViewHolder holder) {
        return RecyclerViewExpandableItemManager.getPackedPositionGroup(
                expandableManager.getExpandablePosition(holder.getAdapterPosition()));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // a tap on the row expands it, but not while it is pinned or on its drag handle
        return !selection.getGroup(groupPosition).isSelected() && !onCheckGroupCanStartDrag(holder, groupPosition, x, y);
    }

    /**
     * Moves the touch point into the container's coordinates, using its left and top plus its
     * slide offset rounded by adding 0.5 and truncating, then tests it against the handle; a group
     * and a child row use the same check.
     */
    private static boolean hitsDragHandle(DraggableSwipeableAdapter.DraggableItemViewHolder holder, int x, int y) {
        View container = holder.container;
        int offsetX = container.getLeft() + (int) (container.getTranslationX() + 0.5f);
        int offsetY = container.getTop() + (int) (container.getTranslationY() + 0.5f);
        return DeviceUtils.isPointInsideView(holder.dragHandle, x - offsetX, y - offsetY);
    }

    @Override
    public boolean onCheckGroupCanStartDrag(GroupViewHolder holder, int groupPosition, int x, int y) {
        return hitsDragHandle(holder, x, y);
    }

    @Override
    public boolean onCheckChildCanStartDrag(ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return hitsDragHandle(holder, x, y);
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(GroupViewHolder holder, int groupPosition) {
        // Null sets no range, so groups and children may be dragged anywhere.
        return null;
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(ChildViewHolder holder, int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
        // Only the selection is reordered here; no notify call is made.
        selection.moveGroup(fromGroupPosition, toGroupPosition);
    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        selection.moveChild(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
    }

    @Override
    public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        // Every drop position is accepted for groups and for children.
        return true;
    }

    @Override
    public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        return true;
    }

    @Override
    public void onGroupDragStarted(int groupPosition) {
    }

    @Override
    public void onChildDragStarted(int groupPosition, int childPosition) {
    }

    @Override
    public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
    }

    @Override
    public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
    }

    @Override
    public int onGetGroupItemSwipeReactionType(GroupViewHolder holder, int groupPosition, int x, int y) {
        // A touch on the handle is left to the drag and cannot swipe; any other touch may swipe
        // horizontally.
        return onCheckGroupCanStartDrag(holder, groupPosition, x, y)
                ? SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY : SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public int onGetChildItemSwipeReactionType(ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return onCheckChildCanStartDrag(holder, groupPosition, childPosition, x, y)
                ? SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY : SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public void onSwipeGroupItemStarted(GroupViewHolder holder, int groupPosition) {
    }

    @Override
    public void onSwipeChildItemStarted(ChildViewHolder holder, int groupPosition, int childPosition) {
    }

    @Override
    public void onSetGroupItemSwipeBackground(GroupViewHolder holder, int groupPosition, int type) {
        holder.itemView.setBackgroundResource(swipeBackground(type));
    }

    @Override
    public void onSetChildItemSwipeBackground(ChildViewHolder holder, int groupPosition, int childPosition, int type) {
        holder.itemView.setBackgroundResource(swipeBackground(type));
    }

    private static int swipeBackground(int type) {
        // The left-swipe drawable only behind a left swipe; the neutral one for every other state.
        return type == SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND
                ? R.drawable.bg_swipe_item_left : R.drawable.bg_swipe_item_neutral;
    }

    @Override
    public SwipeResultAction onSwipeGroupItem(GroupViewHolder holder, final int groupPosition, int result) {
        // The selected flag is read once, when the swipe ends, and handed to pinAction as the
        // state to change.
        final ExpandableSelection.GroupItem group = selection.getGroup(groupPosition);
        return pinAction(result == SwipeableItemConstants.RESULT_SWIPED_LEFT, group.isSelected(), new Runnable() {
            @Override
            public void run() {
                // Flipping and then notifying rebinds the row, which sets its slide from the new
                // flag.
                group.setSelected(!group.isSelected());
                expandableManager.notifyGroupItemChanged(groupPosition);
            }
        });
    }

    @Override
    public SwipeResultAction onSwipeChildItem(ChildViewHolder holder, final int groupPosition, final int childPosition, int result) {
        // The child counterpart of the group swipe: same pinAction, with the child's flag and a
        // child notification.
        final ExpandableSelection.ChildItem child = selection.getChild(groupPosition, childPosition);
        return pinAction(result == SwipeableItemConstants.RESULT_SWIPED_LEFT, child.isSelected(), new Runnable() {
            @Override
            public void run() {
                child.setSelected(!child.isSelected());
                expandableManager.notifyChildItemChanged(groupPosition, childPosition);
            }
        });
    }

    /**
     * A left swipe pins an unpinned row; any other swipe unpins a pinned one.
     */
    private static SwipeResultAction pinAction(boolean pin, final boolean pinned, final Runnable toggle) {
        // Left swipe on an unpinned row pins it; on an already pinned row it leaves it as it is.
        if (pin) {
            return new SwipeResultActionMoveToSwipedDirection() {
                @Override
                protected void onPerformAction() {
                    if (!pinned) {
                        toggle.run();
                    }
                }
            };
        }
        // Right or cancelled swipe unpins a pinned row and leaves an unpinned one alone; the row
        // then slides back.
        return new SwipeResultActionDefault() {
            @Override
            protected void onPerformAction() {
                if (pinned) {
                    toggle.run();
                }
            }
        };
    }

    /**
     * Adds the expand state the expandable manager writes and reads to the draggable row holder;
     * the title, container, handle, indicator and option views come from that row holder.
     */
    public static class GroupViewHolder extends DraggableSwipeableAdapter.DraggableItemViewHolder
            implements ExpandableItemViewHolder {
        /**
         * Holds the flags the manager sets through setExpandStateFlags; binding reads them to set
         * the indicator.
         */
        private final ExpandableItemState expandState = new ExpandableItemState();

        public GroupViewHolder(View v) {
            super(v);
        }

        @Override
        public void setExpandStateFlags(int flags) {
            expandState.setFlags(flags);
        }

        @Override
        public int getExpandStateFlags() {
            return expandState.getFlags();
        }

        @Override
        public ExpandableItemState getExpandState() {
            return expandState;
        }
    }

    /**
     * Children reuse the group holder's views and its expand state support; only the layout
     * inflated for them differs.
     */
    public static class ChildViewHolder extends GroupViewHolder {
        public ChildViewHolder(View v) {
            super(v);
        }
    }
}
