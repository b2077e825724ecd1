/*
 * Binds ValueItem titles to rows inflated from list_item1, shows the checked item with a visible
 * icon and the accent text colour, and forwards a row tap to the NoteChangeListener with that
 * row's title. The adapter keeps the caller's list itself rather than a copy, so later changes to
 * that list only appear after a notify call.
 */
package com.bellanix.fitness.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.ValueItem;

import java.util.List;

import listener.NoteChangeListener;

public class ParamsAdapter extends RecyclerView.Adapter<ParamsAdapter.ViewHolder> {
    private List<ValueItem> items;
    NoteChangeListener listener;
    Context context;

    public ParamsAdapter(List<ValueItem> items, NoteChangeListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind first resets the icon and the text colour to the unchecked look, because a
        // recycled holder may still show a previous item's checked state.
        final ValueItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // The parameter-name view is hidden on every row of this list.
        holder.paramNameView.setVisibility(View.GONE);
        holder.selectedIcon.setVisibility(View.GONE);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.secondary_text));
        if (item.isChecked()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // A fresh listener is set on each bind and captures this row's item. It passes an empty
        // goal and false for the edited flag.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onValueChanged(item.getTitle(),  "", false);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView selectedIcon;
            public FrameLayout containerLayout;
            public TextView paramNameView;

            /**
             * Each view is found by id in the inflated row; the title uses the platform text1 id,
             * so list_item1 must contain that id.
             */
            public ViewHolder(View v) {
                super(v);
                titleView = v.findViewById(android.R.id.text1);
                paramNameView = v.findViewById(R.id.tvParamName);
                selectedIcon = v.findViewById(R.id.ivSelected);
                containerLayout = v.findViewById(R.id.container);
            }
    }

}
