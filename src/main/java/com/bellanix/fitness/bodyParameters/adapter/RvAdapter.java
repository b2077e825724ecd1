/*
 * Shows a list of exercises as rows that hold only a title, and reports row clicks to a
 * DragListener by position. The adapter keeps the list it was given. onCreateViewHolder inflates
 * the same row layout for every position, onBindViewHolder writes that position's exercise title
 * into the row, and each holder forwards its own click to the listener. getItemCount reads the
 * list size, so changes to that list show only after the adapter is notified.
 */
package com.bellanix.fitness.bodyParameters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;

import model.Exercise;

import java.util.ArrayList;

import listener.DragListener;

public class RvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DragListener listener;

    ArrayList<Exercise> items;

    public RvAdapter(DragListener listener, ArrayList<Exercise> items, Context context) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder1) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_param_list_item,
                parent, false);

        return new ViewHolder1(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder1(View view) {
            super(view);
            // Fills tvTitle before the holder is used; the row view itself becomes the click
            // target.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void bind(Exercise exercise) {
            if (exercise.getId().equals("3000")) {
                tvTitle.setText(exercise.getTitle());
            } else {
                tvTitle.setText(exercise.getTitle());
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are forwarded with the row's adapter position as the argument to the listener.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
