/*
 * Shows the items of a BaseListAdapter in a RecyclerView, choosing one of four row layouts from
 * each item's type and supporting drag reordering and swiping through the advrecyclerview library.
 * onCreateViewHolder picks the holder, and onBindViewHolder fills it from the item and attaches
 * click and text listeners. The drag and swipe callbacks move items or toggle their selected flag
 * in trainingList, the model every method reads. A pin sets the flag, then notifyItemChanged
 * rebinds the row, and the bind turns the flag into a slide amount that keeps the option views
 * revealed. Removals, moves and pin changes update trainingList before notifying the RecyclerView.
 */
package com.bellanix.fitness.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.adapter.BaseListAdapter;
import app.workout.adapter.BaseListAdapter.ListItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.ui.itemIndicator.ExpandableItemIndicator;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import listener.DragListener;
import listener.ExpandListener;
import listener.NoteChangeListener;

import app.ads.DeviceUtils;
import app.ads.ForegroundHelper;
import app.ads.ParameterLabels;

/**
 * RecyclerView adapter over a BaseListAdapter, adding drag handles and a left swipe that reveals
 * two option views. Item ids come from getId(), so stable ids rely on those values being unique.
 */
public class DraggableSwipeableAdapter
        extends RecyclerView.Adapter<DraggableSwipeableAdapter.DraggableItemViewHolder>
        implements DraggableItemAdapter<DraggableSwipeableAdapter.DraggableItemViewHolder>,
        SwipeableItemAdapter<DraggableSwipeableAdapter.DraggableItemViewHolder> {

    /**
     * The model behind every position. Counts, ids, view types and bound data all come from it,
     * and moves, removals and pin flags are written back to it.
     */
    private BaseListAdapter trainingList;
    /**
     * Stays null until setOptionListener is called; every use checks for null first.
     */
    private OptionClickListener optionListener;
    /**
     * Set only by the first constructor and called unchecked by type 22 rows, so lists holding
     * those rows need that constructor.
     */
    NoteChangeListener textChangeListener;
    /**
     * Set by both constructors. The remove option calls it unchecked, while the other option
     * checks it for null first.
     */
    ExpandListener expandListener;
    /**
     * Set only by the second constructor. Row clicks on types 0, 55 and 56 call it unchecked, so
     * lists with those rows need that constructor.
     */
    DragListener dragListener;
    /**
     * Scratch value shared across binds. It holds the unit label of the group being written, and
     * is replaced before the second group of a superset.
     */
    String unitLabel;
    /**
     * Used only to resolve unit labels.
     */
    Context context;

    /**
     * For lists whose rows report text edits; dragListener stays null.
     */
    public DraggableSwipeableAdapter(BaseListAdapter list, ExpandListener expandListener, NoteChangeListener textChangeListener, Context context) {
        this.trainingList = list;
        this.context = context;
        this.textChangeListener = textChangeListener;
        this.expandListener = expandListener;
        View.OnClickListener optionOneOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyOptionOneClicked(view);
            }
        };

        View.OnClickListener optionTwoOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyOptionTwoClicked(view);
            }
        };

        // setHasStableIds throws once the adapter has observers, so it runs here, before the
        // adapter is attached to a RecyclerView. The ids then come from getItemId.
        setHasStableIds(true);
    }

    /**
     * For lists whose rows report clicks through dragListener; textChangeListener stays null.
     */
    public DraggableSwipeableAdapter(BaseListAdapter list, ExpandListener expandListener, DragListener dragListener, Context context) {
        this.trainingList = list;
        this.context = context;
        this.dragListener = dragListener;
        this.expandListener = expandListener;
        View.OnClickListener optionOneOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyOptionOneClicked(view);
            }
        };

        View.OnClickListener optionTwoOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyOptionTwoClicked(view);
            }
        };

        setHasStableIds(true);
    }

    /**
     * Passes the clicked view itself with true, and does nothing while no option listener is set.
     */
    private void notifyOptionOneClicked(View view) {
        if (optionListener != null) {
            optionListener.onOptionClicked(view, true);
        }
    }

    /**
     * Option one passes the clicked view as is, while option two passes the item view that
     * RecyclerViewAdapterUtils resolves from it.
     */
    private void notifyOptionTwoClicked(View view) {
        if (optionListener != null) {
            optionListener.onOptionClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(view), false);
        }
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder. Types 22, 55 and 56 have
     * their own; any other value, 0 included, gets the generic draggable row. Every layout needs
     * option_view_1 and option_view_2, since onBindViewHolder wires both for all types.
     */
    @Override
    public DraggableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v;
        if (viewType == 22) {
            v = inflater.inflate(R.layout.add_body_param_item, parent, false);
            return new AddBodyParamViewHolder(v);
        } else if (viewType == 55) {
            v = inflater.inflate(R.layout.create_training_exercise_item, parent, false);
            return new CreateTrainingViewHolder(v);
        }  else if (viewType == 56) {
            v = inflater.inflate(R.layout.create_training_superset_item, parent, false);
            return new CreateTrainingViewHolderSuperset(v);
        }  else {
            v = inflater.inflate(R.layout.list_group_item_draggable, parent, false);
            return new DraggableItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final DraggableItemViewHolder holder, final int position) {
        // The item is read once and captured by the listeners below; they read the holder's
        // current position, since a move or remove does not rebind the row.
        ListItem item = trainingList.getItem(position);

        // Each case casts the holder to the class onCreateViewHolder built for the same type, so
        // the two switches must stay in step.
        switch (holder.getItemViewType()) {

            case 55:
                // Needs at least one set holding at least one value. The unit comes from the id of
                // the first value of the first set and is reused for every set of this exercise.
                unitLabel = ParameterLabels.getUnitLabel(item.getSets().get(0).get(0).getId(), context);
                CreateTrainingViewHolder vh = (CreateTrainingViewHolder) holder;
                vh.tvTitle.setText(item.getTitle());
                // A set's first value is shown with the unit, and its second, if present, as the
                // Repeat text. A set with values 20 and 12 gives "20 " plus the unit label, and
                // "12".
                vh.tvFirstSet.setText(item.getSets().get(0).get(0).getValue() + " " + unitLabel);
                    // Cleared before the check so that, when this set has only one value, a
                    // recycled holder does not keep the Repeat text of the item it showed before.
                    vh.tvFirstSetRepeat.setText("");
                    if (item.getSets().get(0).size() > 1) {
                        vh.tvFirstSetRepeat.setText(item.getSets().get(0).get(1).getValue());
                    }

                // Each row is hidden first and shown only if the item has that many sets, so a
                // recycled holder drops the rows of a longer earlier item. With three sets, rows
                // two and three show and rows four to six stay gone. Sets after the sixth are
                // never shown.
                vh.llSecond.setVisibility(View.GONE);
                if (item.getSets().size() > 1) {
                    vh.llSecond.setVisibility(View.VISIBLE);
                    vh.tvSecondSet.setText(item.getSets().get(1).get(0).getValue() + " " + unitLabel);
                    vh.tvSecondSetRepeat.setText("");
                    if (item.getSets().get(1).size() > 1) {
                        vh.tvSecondSetRepeat.setText(item.getSets().get(1).get(1).getValue());
                    }
                }

                vh.llThird.setVisibility(View.GONE);
                if (item.getSets().size() > 2) {
                    vh.llThird.setVisibility(View.VISIBLE);
                    vh.tvThirdSet.setText(item.getSets().get(2).get(0).getValue() + " " + unitLabel);
                    vh.tvThirdSetRepeat.setText("");
                    if (item.getSets().get(2).size() > 1) {
                        vh.tvThirdSetRepeat.setText(item.getSets().get(2).get(1).getValue());
                    }
                }

                vh.llFourth.setVisibility(View.GONE);
                if (item.getSets().size() > 3) {
                    vh.llFourth.setVisibility(View.VISIBLE);
                    vh.tvFourthSet.setText(item.getSets().get(3).get(0).getValue() + " " + unitLabel);
                    vh.tvFourthSetRepeat.setText("");
                    if (item.getSets().get(3).size() > 1) {
                        vh.tvFourthSetRepeat.setText(item.getSets().get(3).get(1).getValue());
                    }
                }

                vh.llFifth.setVisibility(View.GONE);
                if (item.getSets().size() > 4) {
                    vh.llFifth.setVisibility(View.VISIBLE);
                    vh.tvFifthSet.setText(item.getSets().get(4).get(0).getValue() + " " + unitLabel);
                    vh.tvFifthSetRepeat.setText("");
                    if (item.getSets().get(4).size() > 1) {
                        vh.tvFifthSetRepeat.setText(item.getSets().get(4).get(1).getValue());
                    }
                }

                vh.llSixth.setVisibility(View.GONE);
                if (item.getSets().size() > 5) {
                    vh.llSixth.setVisibility(View.VISIBLE);
                    vh.tvSixthSet.setText(item.getSets().get(5).get(0).getValue() + " " + unitLabel);
                    vh.tvSixthSetRepeat.setText("");
                    if (item.getSets().get(5).size() > 1) {
                        vh.tvSixthSetRepeat.setText(item.getSets().get(5).get(1).getValue());
                    }
                }

                // The position is read when the click happens, so after a move the row reports the
                // id now at its place.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dragListener.onValueChanged(getItemId(holder.getAdapterPosition()) + "", 0, 0, 0);
                    }
                });
                break;

            // Same steps as case 55 for the first exercise. The second group is then filled from
            // getSupersetSets, which must also hold at least one set with at least one value.
            case 56:
                unitLabel = ParameterLabels.getUnitLabel(item.getSets().get(0).get(0).getId(), context);
                CreateTrainingViewHolderSuperset vh2 = (CreateTrainingViewHolderSuperset) holder;
                vh2.tvTitle.setText(item.getTitle());
                vh2.tvTitle2.setText(item.getSubtitle());
                vh2.tvFirstSet.setText(item.getSets().get(0).get(0).getValue() + " " + unitLabel);
                vh2.tvFirstSetRepeat.setText("");
                if (item.getSets().get(0).size() > 1) {
                    vh2.tvFirstSetRepeat.setText(item.getSets().get(0).get(1).getValue());
                }

                vh2.llSecond.setVisibility(View.GONE);
                if (item.getSets().size() > 1) {
                    vh2.llSecond.setVisibility(View.VISIBLE);
                    vh2.tvSecondSet.setText(item.getSets().get(1).get(0).getValue() + " " + unitLabel);
                    vh2.tvSecondSetRepeat.setText("");
                    if (item.getSets().get(1).size() > 1) {
                        vh2.tvSecondSetRepeat.setText(item.getSets().get(1).get(1).getValue());
                    }
                }

                vh2.llThird.setVisibility(View.GONE);
                if (item.getSets().size() > 2) {
                    vh2.llThird.setVisibility(View.VISIBLE);
                    vh2.tvThirdSet.setText(item.getSets().get(2).get(0).getValue() + " " + unitLabel);
                    vh2.tvThirdSetRepeat.setText("");
                    if (item.getSets().get(2).size() > 1) {
                        vh2.tvThirdSetRepeat.setText(item.getSets().get(2).get(1).getValue());
                    }
                }

                vh2.llFourth.setVisibility(View.GONE);
                if (item.getSets().size() > 3) {
                    vh2.llFourth.setVisibility(View.VISIBLE);
                    vh2.tvFourthSet.setText(item.getSets().get(3).get(0).getValue() + " " + unitLabel);
                    vh2.tvFourthSetRepeat.setText("");
                    if (item.getSets().get(3).size() > 1) {
                        vh2.tvFourthSetRepeat.setText(item.getSets().get(3).get(1).getValue());
                    }
                }

                vh2.llFifth.setVisibility(View.GONE);
                if (item.getSets().size() > 4) {
                    vh2.llFifth.setVisibility(View.VISIBLE);
                    vh2.tvFifthSet.setText(item.getSets().get(4).get(0).getValue() + " " + unitLabel);
                    vh2.tvFifthSetRepeat.setText("");
                    if (item.getSets().get(4).size() > 1) {
                        vh2.tvFifthSetRepeat.setText(item.getSets().get(4).get(1).getValue());
                    }
                }

                vh2.llSixth.setVisibility(View.GONE);
                if (item.getSets().size() > 5) {
                    vh2.llSixth.setVisibility(View.VISIBLE);
                    vh2.tvSixthSet.setText(item.getSets().get(5).get(0).getValue() + " " + unitLabel);
                    vh2.tvSixthSetRepeat.setText("");
                    if (item.getSets().get(5).size() > 1) {
                        vh2.tvSixthSetRepeat.setText(item.getSets().get(5).get(1).getValue());
                    }
                }

                // The unit is taken again from the superset's first value, so the second group
                // shows its own unit and not the first exercise's.
                unitLabel = ParameterLabels.getUnitLabel(item.getSupersetSets().get(0).get(0).getId(), context);
                vh2.tvTitle2.setText(item.getSubtitle());
                vh2.tvFirstSet2.setText(item.getSupersetSets().get(0).get(0).getValue() + " " + unitLabel);
                vh2.tvFirstSetRepeat2.setText("");
                if (item.getSupersetSets().get(0).size() > 1) {
                    vh2.tvFirstSetRepeat2.setText(item.getSupersetSets().get(0).get(1).getValue());
                }

                vh2.llSecond2.setVisibility(View.GONE);
                if (item.getSupersetSets().size() > 1) {
                    vh2.llSecond2.setVisibility(View.VISIBLE);
                    vh2.tvSecondSet2.setText(item.getSupersetSets().get(1).get(0).getValue() + " " + unitLabel);
                    vh2.tvSecondSetRepeat2.setText("");
                    if (item.getSupersetSets().get(1).size() > 1) {
                        vh2.tvSecondSetRepeat2.setText(item.getSupersetSets().get(1).get(1).getValue());
                    }
                }

                vh2.llThird2.setVisibility(View.GONE);
                if (item.getSupersetSets().size() > 2) {
                    vh2.llThird2.setVisibility(View.VISIBLE);
                    vh2.tvThirdSet2.setText(item.getSupersetSets().get(2).get(0).getValue() + " " + unitLabel);
                    vh2.tvThirdSetRepeat2.setText("");
                    if (item.getSupersetSets().get(2).size() > 1) {
                        vh2.tvThirdSetRepeat2.setText(item.getSupersetSets().get(2).get(1).getValue());
                    }
                }

                vh2.llFourth2.setVisibility(View.GONE);
                if (item.getSupersetSets().size() > 3) {
                    vh2.llFourth2.setVisibility(View.VISIBLE);
                    vh2.tvFourthSet2.setText(item.getSupersetSets().get(3).get(0).getValue() + " " + unitLabel);
                    vh2.tvFourthSetRepeat2.setText("");
                    if (item.getSupersetSets().get(3).size() > 1) {
                        vh2.tvFourthSetRepeat2.setText(item.getSupersetSets().get(3).get(1).getValue());
                    }
                }

                vh2.llFifth2.setVisibility(View.GONE);
                if (item.getSupersetSets().size() > 4) {
                    vh2.llFifth2.setVisibility(View.VISIBLE);
                    vh2.tvFifthSet2.setText(item.getSupersetSets().get(4).get(0).getValue() + " " + unitLabel);
                    vh2.tvFifthSetRepeat2.setText("");
                    if (item.getSupersetSets().get(4).size() > 1) {
                        vh2.tvFifthSetRepeat2.setText(item.getSupersetSets().get(4).get(1).getValue());
                    }
                }

                vh2.llSixth2.setVisibility(View.GONE);
                if (item.getSupersetSets().size() > 5) {
                    vh2.llSixth2.setVisibility(View.VISIBLE);
                    vh2.tvSixthSet2.setText(item.getSupersetSets().get(5).get(0).getValue() + " " + unitLabel);
                    vh2.tvSixthSetRepeat2.setText("");
                    if (item.getSupersetSets().get(5).size() > 1) {
                        vh2.tvSixthSetRepeat2.setText(item.getSupersetSets().get(5).get(1).getValue());
                    }
                }

                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dragListener.onValueChanged(getItemId(holder.getAdapterPosition()) + "", 0, 0, 0);
                    }
                });
                break;

            case 22:

                AddBodyParamViewHolder vh3 = (AddBodyParamViewHolder) holder;
                // Hint example: title A with duration B gives "A (B)".
                String text = item.getTitle() + " (" + item.getDuration() + ")";
                vh3.titleLayout.setHint(text);
                // The watcher of the previous bind is taken off first, so a recycled holder reports
                // edits only under the item it now shows.
                if (vh3.valueWatcher != null) {
                    vh3.titleEdit.removeTextChangedListener(vh3.valueWatcher);
                }
                // Runs while no watcher is attached, so filling the field from the item does not
                // report an edit back.
                vh3.titleEdit.setText(item.getDate());
                vh3.valueWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every change reports the item id as text, the whole current text and
                        // false. item is the one captured at bind time.
                        textChangeListener.onValueChanged(item.getId() + "", s.toString(), false);
                    }
                };
                vh3.titleEdit.addTextChangedListener(vh3.valueWatcher);
                break;

            // The generic row shows only the title and hides its indicator.
            case 0:
                holder.titleText.setText(item.getTitle());
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dragListener.onValueChanged(getItemId(holder.getAdapterPosition()) + "", 0, 0, 0);
                    }
                });
                holder.indicator.setVisibility(View.GONE);
                break;
        }

        // Flags come from the drag and swipe managers for this holder.
        final int dragState = holder.getDragStateFlags();
        final int swipeState = holder.getSwipeStateFlags();

        // pick the background from the drag and swipe state flags
        if (((dragState & DraggableItemConstants.STATE_FLAG_IS_UPDATED) != 0) || ((swipeState & SwipeableItemConstants.STATE_FLAG_IS_UPDATED) != 0)) {
            // The background changes only when a flag is marked updated, so plain rebinds keep the
            // current one. Checks run by priority: active drag, then dragging, active swipe,
            // swiping, and finally normal.
            int bgResId;

            if ((dragState & DraggableItemConstants.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = R.drawable.bg_item_dragging_active_state;

                ForegroundHelper.resetDrawableState(holder.container.getForeground());
            } else if ((dragState & DraggableItemConstants.STATE_FLAG_DRAGGING) != 0) {
                bgResId = R.drawable.bg_item_dragging_state;
            } else if ((swipeState & SwipeableItemConstants.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = R.drawable.bg_item_swiping_active_state;
            } else if ((swipeState & SwipeableItemConstants.STATE_FLAG_SWIPING) != 0) {
                bgResId = R.drawable.bg_item_swiping_state;
            } else {
                bgResId = R.drawable.bg_item_normal_state;
            }
            holder.container.setBackgroundResource(bgResId);
        }

        // set swiping properties
        holder.setMaxLeftSwipeAmount(-0.3f);
        // The left slide is limited to 0.3 and the right slide to none, even though
        // onGetSwipeReactionType allows both directions.
        holder.setMaxRightSwipeAmount(0);
        // A pinned item is rebound already slid 0.3 to the left, which keeps its options revealed
        // after notifyItemChanged. An unpinned one is returned to 0.
        holder.setSwipeItemHorizontalSlideAmount(item.isSelected() ? -0.3f : 0);
        // The second option reports the item id to whichever listeners are present and leaves the
        // list unchanged.
        holder.optionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandListener != null) {
                    expandListener.onItemAction(getItemId(holder.getAdapterPosition()), false);
                }
                if (dragListener != null) {
                    dragListener.onValueChanged(getItemId(holder.getAdapterPosition()) + "", 0, 0, 0);
                }
            }
        });

        holder.optionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                // The id is read before remove, because getItemId looks up trainingList by
                // position and would afterwards return the next item's id.
                expandListener.onItemAction(getItemId(position), true);
                // The model is changed before notifyItemRemoved so the counts the RecyclerView
                // sees agree. optionListener then gets the position the item had.
                trainingList.remove(position);
                notifyItemRemoved(position);
                if (optionListener != null) {
                    optionListener.onOptionRemoved(position);
                }
            }
        });
    }

    @Override
    public boolean onCheckCanStartDrag(DraggableItemViewHolder holder, int pos, int x, int y) {
        // x, y --- relative from the itemView's top-left
        final View containerView = holder.container;
        final View dragHandleView = holder.dragHandle;

        // The container's offset includes its current slide, rounded by adding 0.5 before
        // truncating. Left 16 and translation 10.6 give 16 + 11 = 27, so a touch at x 50 is tested
        // at 23 inside the container.
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);

        return DeviceUtils.isPointInsideView(dragHandleView, x - offsetX, y - offsetY);
    }

    @Override
    public int onGetSwipeReactionType(DraggableItemViewHolder holder, int position, int x, int y) {
        // A touch on the drag handle turns swiping off so dragging can start; anywhere else the
        // row may be swiped either way.
        if (onCheckCanStartDrag(holder, position, x, y)) {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        } else {
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        }
    }

    @Override
    public void onSwipeItemStarted(DraggableItemViewHolder holder, int position) {
    }

    @Override
    public void onSetSwipeBackground(DraggableItemViewHolder holder, int position, int type) {
        // Any other type leaves bgRes at 0, and setBackgroundResource(0) removes the item view's
        // background.
        int bgRes = 0;
        switch (type) {
            case SwipeableItemConstants.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND:
                bgRes = R.drawable.bg_swipe_item_neutral;
                break;
            case SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND:
                bgRes = R.drawable.bg_swipe_item_left;
                break;
            case SwipeableItemConstants.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
                bgRes = R.drawable.bg_swipe_item_right;
                break;
        }
        holder.itemView.setBackgroundResource(bgRes);
    }

    @Override
    public SwipeResultAction onSwipeItem(DraggableItemViewHolder holder, int position, int result) {
        Log.d("MyDSItemAdapter", "onSwipeItem(position = " + position + ", result = " + result + ")");

        // A left swipe always pins. A right swipe toggles the current pin. Any other result unpins,
        // unless the position is already gone.
        switch (result) {
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                return new SwipePinAction(this, position);
            case SwipeableItemConstants.RESULT_SWIPED_RIGHT:
                // The flag is read at swipe time; the returned action applies the change later.
                if (trainingList.getItem(position).isSelected()) {
                    return new SwipeUnpinAction(this, position);
                } else {
                    return new SwipePinAction(this, position);
                }
            default:
                if (position != RecyclerView.NO_POSITION) {
                    return new SwipeUnpinAction(this, position);
                } else {
                    return null;
                }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off, since every use checks
     * for null.
     */
    public void setOptionListener(OptionClickListener listener) {
        this.optionListener = listener;
    }

    /**
     * onOptionRemoved receives the position the item had before removal. onOptionPinned fires
     * after the slide animation of a pin that actually changed the flag.
     */
    public interface OptionClickListener {
        void onOptionClicked(View view, boolean optionOneClicked);
        void onOptionRemoved(int position);
        void onOptionPinned(int position);
    }

    /**
     * Result of a swipe that pins: keeps the row moved toward the swipe direction and sets the
     * item's selected flag.
     */
    private static class SwipePinAction extends SwipeResultActionMoveToSwipedDirection {
        private DraggableSwipeableAdapter adapter;
        /**
         * Captured when the swipe ends; the item is looked up again by this position when the
         * action runs.
         */
        private final int position;
        /**
         * True only if this action changed the flag, so re-pinning an already pinned item sends no
         * onOptionPinned.
         */
        private boolean pinned;

        SwipePinAction(DraggableSwipeableAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * Drops the adapter reference. onSlideAnimationEnd reads adapter, so it relies on running
         * before this cleanup.
         */
        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            ListItem item = adapter.trainingList.getItem(position);

            if (!item.isSelected()) {
                item.setSelected(true);
                // notifyItemChanged rebinds the row, and the bind turns the flag into the -0.3
                // slide amount.
                adapter.notifyItemChanged(position);
                pinned = true;
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();

            if (pinned) {
                if (adapter.optionListener != null) {
                    adapter.optionListener.onOptionPinned(position);
                }
            }

        }
    }

    /**
     * Result of a swipe that unpins: clears the selected flag and rebinds, which slides the row
     * back to 0. No listener is told.
     */
    private static class SwipeUnpinAction extends SwipeResultActionDefault {
        private DraggableSwipeableAdapter adapter;
        private final int position;

        SwipeUnpinAction(DraggableSwipeableAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            ListItem item = adapter.trainingList.getItem(position);

            // Only acts when the item was pinned, so unpinning twice rebinds once.
            if (item.isSelected()) {
                item.setSelected(false);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Counts come straight from trainingList, so the list must be changed before any notify call.
     */
    @Override
    public int getItemCount() {
        return trainingList.getItemCount();
    }

    /**
     * Click handlers call this with the position current at click time to name the item to
     * listeners.
     */
    @Override
    public long getItemId(int position) {
        return trainingList.getItem(position).getId();
    }

    /**
     * The item's own type is the view type, which onCreateViewHolder turns into a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return trainingList.getItem(position).getType();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Log.d("MyDSItemAdapter", "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

        // Equal positions return early, so no move is applied or reported.
        if (fromPosition == toPosition) {
            return;
        }

        // trainingList is reordered before notifyItemMoved, so rebinds read the new order.
        trainingList.move(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    public void onItemDragFinished(DraggableItemViewHolder viewHolder, int position) {

    }

    @Override
    public void onItemDragFinished(int startPos, int dropPos, boolean dropped) {

    }

    /**
     * Any target position is accepted.
     */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    /**
     * null sets no range, so an item may be dragged anywhere in the list.
     */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(DraggableItemViewHolder holder, int position) {
        return null;
    }

    /**
     * Base holder for every row type. It looks up the shared views by id and reveals the two
     * option views as the row slides. findViewById yields null for ids a layout lacks; titleText
     * and indicator are used only by the generic row.
     */
    public static class DraggableItemViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        public FrameLayout container;
        public View dragHandle;
        public TextView titleText;
        View optionView1;
        View optionView2;
        ExpandableItemIndicator indicator;

        public DraggableItemViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            dragHandle = v.findViewById(R.id.drag_handle);
            titleText = v.findViewById(android.R.id.text1);
            optionView1 = itemView.findViewById(R.id.option_view_1);
            optionView2 = itemView.findViewById(R.id.option_view_2);
            indicator = v.findViewById(R.id.indicator);
        }

        /**
         * Overwrites the width in the view's existing layout params and reapplies them, so the
         * view must already have params.
         */
        private static void setViewWidth(View view, int width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }

        /**
         * The view the swipe manager slides; the option views are moved separately in
         * onSlideAmountUpdated.
         */
        @Override
        public View getSwipeableContainerView() {
            return container;
        }

        @Override
        public void onSlideAmountUpdated(float horizontalAmount, float verticalAmount, boolean isSwiping) {
            // Each option is 15% of the row width, half of the 0.3 slide limit. For a 1000 px row,
            // reveal is 150 and optionViewWidth is 150.
            final float optionViewReveal = itemView.getWidth() * 0.3f / 2;
            final int optionViewWidth = (int) (optionViewReveal + 0.5f);
            // percent is the left slide scaled to 0 to 1. An amount of -0.15 gives 0.5, any
            // rightward amount gives 0, and anything past -0.3 gives 1.
            final float percent = Math.max(0, Math.min(0.3f, -horizontalAmount)) / 0.3f;
            // Widths are assigned while optionView1 still measures 0, that is until a layout pass
            // applies the new width.
            if (optionView1.getWidth() == 0) {
                setViewWidth(optionView1, optionViewWidth);
                setViewWidth(optionView2, optionViewWidth);
            }
            // At percent 0 both options sit one width (+150) to the right of their laid-out
            // positions. At percent 1 option one moves to -150 and option two to 0, so option one
            // travels twice as far as option two.
            optionView1.setTranslationX(-(int) (optionViewReveal * percent * 2 + 0.5f) + optionViewWidth);
            optionView2.setTranslationX(-(int) (optionViewReveal * percent * 1 + 0.5f) + optionViewWidth);
            // All three views are made visible on every update, whatever the slide amount.
            container.setVisibility(View.VISIBLE);
            optionView1.setVisibility(View.VISIBLE);
            optionView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row with a text field. It repeats the base lookups for container, handle and options, and
     * adds the input layout and field.
     */
    public static class AddBodyParamViewHolder extends DraggableItemViewHolder {
        TextInputLayout titleLayout;
        EditText titleEdit;
        /**
         * The watcher attached by the last bind, kept so the next bind can detach it before
         * attaching its own.
         */
        TextWatcher valueWatcher;

        public AddBodyParamViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            dragHandle = v.findViewById(R.id.drag_handle);
            optionView1 = itemView.findViewById(R.id.option_view_1);
            optionView2 = itemView.findViewById(R.id.option_view_2);
            titleLayout = v.findViewById(R.id.tilGroupTitle);
            titleEdit = v.findViewById(R.id.etGroupTitle);
        }

        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }


    public static class CreateTrainingViewHolder extends DraggableItemViewHolder {
        /**
         * Uses the same container id as the base holder's container, so both fields hold one view.
         */
        @BindView(R.id.container)
        FrameLayout mContainer;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvFirstSet) TextView tvFirstSet;
        @BindView(R.id.tvSecondSet) TextView tvSecondSet;
        @BindView(R.id.tvThirdSet) TextView tvThirdSet;
        @BindView(R.id.tvFourthSet) TextView tvFourthSet;

        @BindView(R.id.tvFirstSetRepeat) TextView tvFirstSetRepeat;
        @BindView(R.id.tvSecondSetRepeat) TextView tvSecondSetRepeat;
        @BindView(R.id.tvThirdSetRepeat) TextView tvThirdSetRepeat;
        @BindView(R.id.tvFourthSetRepeat) TextView tvFourthSetRepeat;

        @BindView(R.id.tvFifthSet) TextView tvFifthSet;
        @BindView(R.id.tvFifthSetRepeat) TextView tvFifthSetRepeat;
        @BindView(R.id.tvSixthSet) TextView tvSixthSet;
        @BindView(R.id.tvSixthSetRepeat) TextView tvSixthSetRepeat;

        @BindView(R.id.llSecond) LinearLayout llSecond;
        @BindView(R.id.llThird) LinearLayout llThird;
        @BindView(R.id.llFourth) LinearLayout llFourth;
        @BindView(R.id.llFifth) LinearLayout llFifth;
        @BindView(R.id.llSixth) LinearLayout llSixth;


        public CreateTrainingViewHolder(View v) {
            super(v);
            // Runs after super, so the base lookups are done first. Binding fails if
            // create_training_exercise_item lacks any bound id.
            ButterKnife.bind(this,v);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContainer;
        }
    }

    /**
     * Superset row with two groups of set views, bound the same way from
     * create_training_superset_item.
     */
    public static class CreateTrainingViewHolderSuperset extends DraggableItemViewHolder {
        @BindView(R.id.container)
        FrameLayout mContainer;
        @BindView(R.id.tvTitle) public TextView tvTitle;
        @BindView(R.id.tvTitle2) TextView tvTitle2;
        @BindView(R.id.tvFirstSet) TextView tvFirstSet;
        @BindView(R.id.tvSecondSet) TextView tvSecondSet;
        @BindView(R.id.tvThirdSet) TextView tvThirdSet;
        @BindView(R.id.tvFourthSet) TextView tvFourthSet;

        @BindView(R.id.tvFirstSetRepeat) TextView tvFirstSetRepeat;
        @BindView(R.id.tvSecondSetRepeat) TextView tvSecondSetRepeat;
        @BindView(R.id.tvThirdSetRepeat) TextView tvThirdSetRepeat;
        @BindView(R.id.tvFourthSetRepeat) TextView tvFourthSetRepeat;

        @BindView(R.id.tvFifthSet) TextView tvFifthSet;
        @BindView(R.id.tvFifthSetRepeat) TextView tvFifthSetRepeat;
        @BindView(R.id.tvSixthSet) TextView tvSixthSet;
        @BindView(R.id.tvSixthSetRepeat) TextView tvSixthSetRepeat;

        @BindView(R.id.llSecond) LinearLayout llSecond;
        @BindView(R.id.llThird) LinearLayout llThird;
        @BindView(R.id.llFourth) LinearLayout llFourth;
        @BindView(R.id.llFifth) LinearLayout llFifth;
        @BindView(R.id.llSixth) LinearLayout llSixth;


        /**
         * Second group, filled from the item's superset sets.
         */
        @BindView(R.id.tvFirstSet2) TextView tvFirstSet2;
        @BindView(R.id.tvSecondSet2) TextView tvSecondSet2;
        @BindView(R.id.tvThirdSet2) TextView tvThirdSet2;
        @BindView(R.id.tvFourthSet2) TextView tvFourthSet2;

        @BindView(R.id.tvFirstSetRepeat2) TextView tvFirstSetRepeat2;
        @BindView(R.id.tvSecondSetRepeat2) TextView tvSecondSetRepeat2;
        @BindView(R.id.tvThirdSetRepeat2) TextView tvThirdSetRepeat2;
        @BindView(R.id.tvFourthSetRepeat2) TextView tvFourthSetRepeat2;

        @BindView(R.id.tvFifthSet2) TextView tvFifthSet2;
        @BindView(R.id.tvFifthSetRepeat2) TextView tvFifthSetRepeat2;
        @BindView(R.id.tvSixthSet2) TextView tvSixthSet2;
        @BindView(R.id.tvSixthSetRepeat2) TextView tvSixthSetRepeat2;

        @BindView(R.id.llSecond2) LinearLayout llSecond2;
        @BindView(R.id.llThird2) LinearLayout llThird2;
        @BindView(R.id.llFourth2) LinearLayout llFourth2;
        @BindView(R.id.llFifth2) LinearLayout llFifth2;
        @BindView(R.id.llSixth2) LinearLayout llSixth2;

        public CreateTrainingViewHolderSuperset(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContainer;
        }
    }
}
