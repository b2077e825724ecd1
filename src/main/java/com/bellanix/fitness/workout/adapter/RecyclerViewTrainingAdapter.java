/*
 * Shows a finished workout as a list of rows, one per plain exercise or per superset, and each row
 * lists up to six sets for up to two exercises. setWorkout must run first. It groups the workout's
 * exercises into WorkoutGroupModel entries, stores that one list as both supersetGroups and items,
 * and calls notifyDataSetChanged. After that, getItemCount, getItemViewType and onBindViewHolder
 * read the list by position. onCreateViewHolder always builds a ViewHolder1 from the same layout,
 * and its bind method fills the texts and hides unused set rows, while taps reach the DragListener
 * as an adapter position.
 */
package com.bellanix.fitness.workout.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.WorkoutGroupModel;
import com.bellanix.fitness.workout.model.WorkoutParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.DragListener;

import app.ads.ParameterLabels;

public class RecyclerViewTrainingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows. It starts from the saved preference, but bind overwrites it for every
     * exercise it shows, so after the first bind it holds the unit of whichever exercise was bound
     * last.
     */
    String weightUnit;
    /**
     * Empty until setWorkout runs, so getItemCount returns 0 and no row is bound before then.
     */
    private List<T> items = Collections.emptyList();
    /**
     * One entry per row, ordered by where the first exercise of each group appears in the workout.
     */
    ArrayList<WorkoutGroupModel> supersetGroups = new ArrayList<>();
    private DragListener clickListener;
    /**
     * Replaced by the parent's context in onCreateViewHolder. setWorkout and bind read it for
     * strings and unit labels.
     */
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The inflater and the weight unit are resolved once here, from the given context, before any
     * holder exists.
     */
    public RecyclerViewTrainingAdapter(Context context, DragListener listener) {
        this.clickListener = listener;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadWeightUnit();
    }

    /**
     * Maps the stored int preference to an entry of workout_weight_array, using index 0 when
     * nothing is stored. A stored index past the array's end throws ArrayIndexOutOfBoundsException
     * from the constructor.
     */
    private void loadWeightUnit() {
        String[] arrayWeightUnit = context.getResources().getStringArray(R.array.workout_weight_array);
        // load of saved weight unit
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int weightUnitIndex = preferences.getInt("preference_workout_weight", 0);
        weightUnit = arrayWeightUnit[weightUnitIndex];
    }

    /**
     * Every holder comes from onCreateViewHolder as a ViewHolder1, so the cast holds, and after
     * setWorkout every entry in items is a WorkoutGroupModel. The entry is picked by the holder's
     * own adapter position rather than by the position argument.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder1 viewHolder = (ViewHolder1) holder;
        final WorkoutGroupModel item = (WorkoutGroupModel) items.get(holder.getAdapterPosition());
        // The holder is passed as its own argument. bind reaches its views both through that
        // argument and directly, and both are the same object.
        viewHolder.bind(item, viewHolder);
    }

    /**
     * Both branches inflate finished_training_item into a ViewHolder1 with attachToRoot false,
     * which leaves attachment to RecyclerView. They differ only in the inflater: type 1 uses the
     * one made in the constructor, and any other type uses one from the parent's context. The
     * stored context is first replaced by the parent's, and later getString and unit-label calls
     * use that context.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.finished_training_item, parent, false);
            return new ViewHolder1(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.finished_training_item, parent, false);
            return new ViewHolder1(view);
        }
    }

    /**
     * Builds one WorkoutGroupModel per plain exercise and one per superset id, ordering groups by
     * the first member of each superset. A superset exercise is appended to any existing group
     * whose id equals its superset id, and it starts a new group only when none matches. isFound
     * is reset after each superset exercise so that one match does not carry over to the next. For
     * A (superset s1), B (plain) and C (s1): A starts group 0 and B gets group 1; if group 0
     * reports s1 as its id, C is appended there, giving two rows. An empty exercise list gives
     * zero rows.
     */
    public void setWorkout(TrainingDB workout) {
        boolean isFound = false;
        supersetGroups = new ArrayList<>();
        List<ExerciseModel> list = workout.getExerciseModels();
        // create supersetGroup list
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isPartOfSuperset()) {
                // this item belongs to superset, so find it first in supersetGroups
                for (int j = 0; j < supersetGroups.size(); j++) {
                    if (supersetGroups.get(j).getId().equals(list.get(i).getSupersetId())) {
                        // superset group was found
                        isFound = true;
                        // add this item to group
                        supersetGroups.get(j).getExerciseModels().add(list.get(i));
                    }
                }
                if (!isFound) {
                    // this group was not found in supersetGroups so create one
                    WorkoutGroupModel item = new WorkoutGroupModel(context.getString(R.string.superset),
                            list.get(i), list.get(i).getSupersetId());
                    supersetGroups.add(item);
                }
                isFound = false;
            } else {
                // this is simple exercise item. create a group with one item
                WorkoutGroupModel item = new WorkoutGroupModel(context.getString(R.string.superset),
                        list.get(i), list.get(i).getSupersetId());
                supersetGroups.add(item);
            }
        }
        // supersetGroups starts afresh above, so calling setWorkout again replaces the earlier
        // groups. items refers to the same list, which is why getItemViewType can read
        // supersetGroups by adapter position.
        items = (List<T>) supersetGroups;
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds one WorkoutGroupModel row. The unsuffixed views show the group's first exercise and
     * the views ending in 2 show its second, each as six set rows of a Set text and a SetRepeat
     * text.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.container)
        FrameLayout container;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvFirstSet)
        TextView tvFirstSet;
        @BindView(R.id.tvSecondSet)
        TextView tvSecondSet;
        @BindView(R.id.tvThirdSet)
        TextView tvThirdSet;
        @BindView(R.id.tvFourthSet)
        TextView tvFourthSet;
        @BindView(R.id.tvFirstSetRepeat)
        TextView tvFirstSetRepeat;
        @BindView(R.id.tvSecondSetRepeat)
        TextView tvSecondSetRepeat;
        @BindView(R.id.tvThirdSetRepeat)
        TextView tvThirdSetRepeat;
        @BindView(R.id.tvFourthSetRepeat)
        TextView tvFourthSetRepeat;
        @BindView(R.id.tvFifthSet)
        TextView tvFifthSet;
        @BindView(R.id.tvFifthSetRepeat)
        TextView tvFifthSetRepeat;
        @BindView(R.id.tvSixthSet)
        TextView tvSixthSet;
        @BindView(R.id.tvSixthSetRepeat)
        TextView tvSixthSetRepeat;
        @BindView(R.id.llSecond)
        LinearLayout llSecond;
        @BindView(R.id.llThird)
        LinearLayout llThird;
        @BindView(R.id.llFourth)
        LinearLayout llFourth;
        @BindView(R.id.llFifth)
        LinearLayout llFifth;
        @BindView(R.id.llSixth)
        LinearLayout llSixth;
        @BindView(R.id.tvTitle2)
        TextView tvTitle2;
        @BindView(R.id.tvFirstSet2)
        TextView tvFirstSet2;
        @BindView(R.id.tvFirstSetRepeat2)
        TextView tvFirstSetRepeat2;
        @BindView(R.id.llThird2)
        LinearLayout llThird2;
        @BindView(R.id.tvThirdSet2)
        TextView tvThirdSet2;
        @BindView(R.id.tvThirdSetRepeat2)
        TextView tvThirdSetRepeat2;
        @BindView(R.id.llFifth2)
        LinearLayout llFifth2;
        @BindView(R.id.tvFifthSet2)
        TextView tvFifthSet2;
        @BindView(R.id.tvFifthSetRepeat2)
        TextView tvFifthSetRepeat2;
        @BindView(R.id.llSecond2)
        LinearLayout llSecond2;
        @BindView(R.id.tvSecondSet2)
        TextView tvSecondSet2;
        @BindView(R.id.tvSecondSetRepeat2)
        TextView tvSecondSetRepeat2;
        @BindView(R.id.llFourth2)
        LinearLayout llFourth2;
        @BindView(R.id.tvFourthSet2)
        TextView tvFourthSet2;
        @BindView(R.id.tvFourthSetRepeat2)
        TextView tvFourthSetRepeat2;
        @BindView(R.id.llSixth2)
        LinearLayout llSixth2;
        @BindView(R.id.tvSixthSet2)
        TextView tvSixthSet2;
        @BindView(R.id.tvSixthSetRepeat2)
        TextView tvSixthSetRepeat2;
        @BindView(R.id.llSupersetSecondElement)
        LinearLayout llSupersetSecondElement;
        @BindView(R.id.drag_handle)
        View drag_handle;
        @BindView(R.id.tvTitleSuperset)
        TextView tvTitleSuperset;

        /**
         * Views are bound before the click listener is set, and both must be in place before bind
         * runs. The whole row is the click target.
         */
        public ViewHolder1(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Reads getWorkoutParameterOfRepeat() as a list of sets, each a list of parameters.
         * Parameter 0 of each set goes into the Set text followed by the unit label, and parameter
         * 1, if present, goes into the SetRepeat text. Only the first six sets and the first two
         * exercises are shown, and any more are ignored. Each row is hidden, or its repeat text
         * cleared, before it is filled, because recycled holders still carry the last item's
         * state. The first exercise needs at least one set with at least one parameter, or get(0)
         * throws IndexOutOfBoundsException.
         */
        public void bind(WorkoutGroupModel item, ViewHolder1 holder) {
            // tvTitleSuperset is shown again below only for groups of two or more exercises. The
            // drag handle stays hidden on every row.
            tvTitleSuperset.setVisibility(View.GONE);
            holder.drag_handle.setVisibility(View.GONE);

            // The unit comes from the id of the first parameter of the first set, and it is
            // applied to all six sets of this exercise.
            weightUnit = ParameterLabels.getUnitLabel(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(0).get(0).getId(), context);
            holder.tvTitle.setText(item.getExerciseModels().get(0).getTitle());
            holder.tvFirstSet.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(0).get(0).getValue() + " " + weightUnit);
            holder.tvFirstSetRepeat.setText("");
            if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(0).size() > 1) {
                holder.tvFirstSetRepeat.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(0).get(1).getValue());
            }

            // For sets [[50, 10], [60]], the first row shows 50, a space and the unit, with repeat
            // 10. llSecond shows 60 with the unit and an empty repeat, and llThird through llSixth
            // stay hidden.
            holder.llSecond.setVisibility(View.GONE);
            if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().size() > 1) {
                holder.llSecond.setVisibility(View.VISIBLE);
                holder.tvSecondSet.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(1).get(0).getValue() + " " + weightUnit);
                holder.tvSecondSetRepeat.setText("");
                if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(1).size() > 1) {
                    holder.tvSecondSetRepeat.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(1).get(1).getValue());
                }
            }

            holder.llThird.setVisibility(View.GONE);
            if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().size() > 2) {
                holder.llThird.setVisibility(View.VISIBLE);
                holder.tvThirdSet.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(2).get(0).getValue() + " " + weightUnit);
                holder.tvThirdSetRepeat.setText("");
                if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(2).size() > 1) {
                    holder.tvThirdSetRepeat.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(2).get(1).getValue());
                }
            }

            holder.llFourth.setVisibility(View.GONE);
            if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().size() > 3) {
                holder.llFourth.setVisibility(View.VISIBLE);
                holder.tvFourthSet.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(3).get(0).getValue() + " " + weightUnit);
                holder.tvFourthSetRepeat.setText("");
                if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(3).size() > 1) {
                    holder.tvFourthSetRepeat.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(3).get(1).getValue());
                }
            }

            holder.llFifth.setVisibility(View.GONE);
            if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().size() > 4) {
                holder.llFifth.setVisibility(View.VISIBLE);
                holder.tvFifthSet.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(4).get(0).getValue() + " " + weightUnit);
                holder.tvFifthSetRepeat.setText("");
                if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(4).size() > 1) {
                    holder.tvFifthSetRepeat.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(4).get(1).getValue());
                }
            }

            holder.llSixth.setVisibility(View.GONE);
            if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().size() > 5) {
                holder.llSixth.setVisibility(View.VISIBLE);
                holder.tvSixthSet.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(5).get(0).getValue() + " " + weightUnit);
                holder.tvSixthSetRepeat.setText("");
                if (item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(5).size() > 1) {
                    holder.tvSixthSetRepeat.setText(item.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(5).get(1).getValue());
                }
            }

            // A group with a single exercise leaves tvTitle2 and the whole second block hidden,
            // which is why both are set to GONE first.
            holder.tvTitle2.setVisibility(View.GONE);
            holder.llSupersetSecondElement.setVisibility(View.GONE);
            if (item.getExerciseModels().size() > 1) {
                // the group is a superset: show its second exercise as well
                tvTitleSuperset.setVisibility(View.VISIBLE);
                // Recomputed from the second exercise's own first parameter, so the two exercises
                // can show different units.
                weightUnit = ParameterLabels.getUnitLabel(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(0).get(0).getId(), context);
                holder.tvTitle2.setVisibility(View.VISIBLE);
                holder.llSupersetSecondElement.setVisibility(View.VISIBLE);
                holder.tvTitle2.setText(item.getExerciseModels().get(1).getTitle());
                // tvFirstSet2 has no row of its own to toggle. It shows and hides with
                // llSupersetSecondElement.
                holder.tvFirstSet2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(0).get(0).getValue() + " " + weightUnit);
                holder.tvFirstSetRepeat2.setText("");
                if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(0).size() > 1) {
                    holder.tvFirstSetRepeat2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(0).get(1).getValue());
                }

                holder.llSecond2.setVisibility(View.GONE);
                if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().size() > 1) {
                    holder.llSecond2.setVisibility(View.VISIBLE);
                    holder.tvSecondSet2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(1).get(0).getValue() + " " + weightUnit);
                    holder.tvSecondSetRepeat2.setText("");
                    if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(1).size() > 1) {
                        holder.tvSecondSetRepeat2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(1).get(1).getValue());
                    }
                }

                holder.llThird2.setVisibility(View.GONE);
                if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().size() > 2) {
                    holder.llThird2.setVisibility(View.VISIBLE);
                    holder.tvThirdSet2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(2).get(0).getValue() + " " + weightUnit);
                    holder.tvThirdSetRepeat2.setText("");
                    if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(2).size() > 1) {
                        holder.tvThirdSetRepeat2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(2).get(1).getValue());
                    }
                }

                holder.llFourth2.setVisibility(View.GONE);
                if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().size() > 3) {
                    holder.llFourth2.setVisibility(View.VISIBLE);
                    holder.tvFourthSet2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(3).get(0).getValue() + " " + weightUnit);
                    holder.tvFourthSetRepeat2.setText("");
                    if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(3).size() > 1) {
                        holder.tvFourthSetRepeat2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(3).get(1).getValue());
                    }
                }

                holder.llFifth2.setVisibility(View.GONE);
                if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().size() > 4) {
                    holder.llFifth2.setVisibility(View.VISIBLE);
                    holder.tvFifthSet2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(4).get(0).getValue() + " " + weightUnit);
                    holder.tvFifthSetRepeat2.setText("");
                    if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(4).size() > 1) {
                        holder.tvFifthSetRepeat2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(4).get(1).getValue());
                    }
                }

                holder.llSixth2.setVisibility(View.GONE);
                if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().size() > 5) {
                    holder.llSixth2.setVisibility(View.VISIBLE);
                    holder.tvSixthSet2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(5).get(0).getValue() + " " + weightUnit);
                    holder.tvSixthSetRepeat2.setText("");
                    if (item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(5).size() > 1) {
                        holder.tvSixthSetRepeat2.setText(item.getExerciseModels().get(1).getWorkoutParameterOfRepeat().get(5).get(1).getValue());
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Reports the position at tap time, so the listener sees the row's current place even
            // after rows have moved.
            clickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Returns 1 for a group whose id is "-1" and 0 for any other, and onCreateViewHolder builds
     * the same holder and layout either way. It reads supersetGroups rather than items, and
     * setWorkout makes these the same list. A group with a null id throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        if (supersetGroups.get(position).getId().equals("-1")) {
            return 1;
        } else {
            return 0;
        }
    }

}
