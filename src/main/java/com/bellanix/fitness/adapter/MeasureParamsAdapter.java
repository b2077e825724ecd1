/*
 * Shows the BaseListAdapter's items in a RecyclerView; all data access goes through the list, and
 * each change to it is followed by the matching notify call. Stable ids come from each item's id,
 * and the view type comes from the item's type. Touches on a row's drag handle start a drag;
 * touches elsewhere start a swipe. A left swipe marks the item selected and rebinds it, and
 * binding turns the selected flag into a row that stays slid open. The option buttons report the
 * item's id to the ExpandListener; the first one also removes the row and tells the
 * ItemActionListener.
 */
package com.bellanix.fitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

import app.ads.DeviceUtils;
import app.workout.WorkoutExerciseList;
import app.workout.adapter.BaseListAdapter;
import app.workout.adapter.BaseListAdapter.ListItem;
import listener.ExpandListener;

/**
 * Read-only rows of a BaseListAdapter: body measurements (type 22: weight, date and the difference
 * to the next, older record) and finished trainings (type 44: title, date, duration). Rows can be
 * dragged by their handle and swiped left to pin them and show delete and edit options.
 */
public class MeasureParamsAdapter extends RecyclerView.Adapter<MeasureParamsAdapter.MeasureViewHolder>
        implements DraggableItemAdapter<MeasureParamsAdapter.MeasureViewHolder>,
        SwipeableItemAdapter<MeasureParamsAdapter.MeasureViewHolder> {

    /**
     * The data source; every position-based call below reads it at call time.
     */
    private final BaseListAdapter list;
    /**
     * Receives an item's id with true for the remove option and false for the other option.
     */
    private final ExpandListener expandListener;
    /**
     * Optional; every call to it is guarded by a null check.
     */
    private ItemActionListener itemActionListener;

    public interface ItemActionListener {
        void onItemRemoved(int position);

        void onItemPinned(int position);
    }

    /**
     * Stable ids need each item's getId to be unique and unchanged while it is in the list.
     */
    public MeasureParamsAdapter(BaseListAdapter list, ExpandListener expandListener, Context context) {
        this.list = list;
        this.expandListener = expandListener;
        setHasStableIds(true);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    public MeasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 44 gets the finished-training layout; every other type, including 22, gets the
        // measurement layout.
        int layout = viewType == 44 ? R.layout.finished_training_item : R.layout.measure_param_item;
        return new MeasureViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MeasureViewHolder holder, int position) {
        ListItem item = list.getItem(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getDate());
        // Items of this class show their weight, with a plus sign when positive: 2.5 gives "+2.5",
        // -1.0 gives "-1.0", 0.0 gives "0.0". Other items show their duration text.
        if (item instanceof WorkoutExerciseList.ExerciseItem) {
            double difference = ((WorkoutExerciseList.ExerciseItem) item).getWeight();
            holder.tvValue.setText(difference > 0 ? "+" + difference : String.valueOf(difference));
        } else {
            holder.tvValue.setText(item.getDuration());
        }

        // A row can slide left by at most 30% of its width and never right; a selected row is
        // bound already slid open, so pinning survives rebinding and recycling.
        holder.setMaxLeftSwipeAmount(-0.3f);
        holder.setMaxRightSwipeAmount(0);
        holder.setSwipeItemHorizontalSlideAmount(item.isSelected() ? -0.3f : 0);
        holder.optionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at click time, because drags and removals
                // move rows after they were bound.
                int position = holder.getAdapterPosition();
                // The id is read before the item is removed; after list.remove the same position
                // would give the next row's id.
                expandListener.onItemAction(getItemId(position), true);
                list.remove(position);
                // Notified before the listener runs, so the RecyclerView already knows the row is
                // gone.
                notifyItemRemoved(position);
                if (itemActionListener != null) {
                    itemActionListener.onItemRemoved(position);
                }
            }
        });
        holder.optionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same click-time lookup of the position as the remove option, but the row
                // stays in the list.
                expandListener.onItemAction(getItemId(holder.getAdapterPosition()), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Every id comes straight from the list item, so ids follow items through moves.
        return list.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return list.getItem(position).getType();
    }

    @Override
    public boolean onCheckCanStartDrag(MeasureViewHolder holder, int position, int x, int y) {
        View container = holder.container;
        // Moves the touch point from row coordinates into the container's, using its left edge
        // plus its slide offset rounded by adding 0.5 and truncating. With left 16 and
        // translationX 10.6 the offset is 27, so a touch at x 50 is tested at 23 against the
        // handle.
        int offsetX = container.getLeft() + (int) (container.getTranslationX() + 0.5f);
        int offsetY = container.getTop() + (int) (container.getTranslationY() + 0.5f);
        return DeviceUtils.isPointInsideView(holder.dragHandle, x - offsetX, y - offsetY);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MeasureViewHolder holder, int position) {
        // Null sets no range, so a row may be dragged anywhere in the list.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A drop back on the same position changes nothing and sends no notify.
        if (fromPosition == toPosition) {
            return;
        }
        // The list is reordered first so that the rebinding triggered by notifyItemMoved reads the
        // new order.
        list.move(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop position is accepted.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public int onGetSwipeReactionType(MeasureViewHolder holder, int position, int x, int y) {
        // A touch on the handle cannot swipe, so it is left to the drag; anywhere else may swipe
        // in both directions, though the row cannot slide right.
        return onCheckCanStartDrag(holder, position, x, y)
                ? SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY
                : SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public void onSwipeItemStarted(MeasureViewHolder holder, int position) {
    }

    @Override
    public void onSetSwipeBackground(MeasureViewHolder holder, int position, int type) {
        // The left-swipe drawable is shown only behind a left swipe; every other state shows the
        // neutral one.
        holder.itemView.setBackgroundResource(type == SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND
                ? R.drawable.bg_swipe_item_left : R.drawable.bg_swipe_item_neutral);
    }

    @Override
    public SwipeResultAction onSwipeItem(MeasureViewHolder holder, final int position, int result) {
        // A row no longer in the adapter gets no result action.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        if (result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
            // A left swipe leaves the row slid out and selects the item; notifyItemChanged rebinds
            // it at the pinned offset.
            return new SwipeResultActionMoveToSwipedDirection() {
                // Set only when this swipe selected the item, so the listener hears once per new
                // pin and not for a row already pinned.
                private boolean pinned;

                @Override
                protected void onPerformAction() {
                    ListItem item = list.getItem(position);
                    if (!item.isSelected()) {
                        item.setSelected(true);
                        notifyItemChanged(position);
                        pinned = true;
                    }
                }

                @Override
                protected void onSlideAnimationEnd() {
                    // The pin is reported after the slide animation ends, using the position the
                    // swipe started at.
                    if (pinned && itemActionListener != null) {
                        itemActionListener.onItemPinned(position);
                    }
                }
            };
        }
        // Any other result, right or cancelled, snaps the row back and clears the selection if it
        // was set.
        return new SwipeResultActionDefault() {
            @Override
            protected void onPerformAction() {
                ListItem item = list.getItem(position);
                if (item.isSelected()) {
                    item.setSelected(false);
                    notifyItemChanged(position);
                }
            }
        };
    }

    /**
     * The row of either type; the drag handle, container and option views come from the shared
     * draggable row holder.
     */
    public static class MeasureViewHolder extends DraggableSwipeableAdapter.DraggableItemViewHolder {
        /**
         * Title, date and value views that both layouts must define with the same ids; a missing
         * one is null and binding would fail on it.
         */
        TextView tvTitle;
        TextView tvDate;
        TextView tvValue;

        public MeasureViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvDate = v.findViewById(R.id.tvDate);
            tvValue = v.findViewById(R.id.tvValue);
        }
    }
}
