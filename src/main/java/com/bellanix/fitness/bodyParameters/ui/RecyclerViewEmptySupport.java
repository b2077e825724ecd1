/*
 * A RecyclerView that trades places with a separate empty view: when the adapter has no items, the
 * empty view shows and the list is gone, and otherwise the reverse. Setting an adapter registers a
 * data observer on it and runs that observer once straight away.
 */
package com.bellanix.fitness.bodyParameters.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        // Runs now so visibility matches the new adapter without waiting for a data change; if no
        // empty view is set yet, or the adapter is null, nothing changes.
        adapterDataObserver.onChanged();
    }

    /**
     * Only stores the view; visibility is not updated until the next setAdapter call or onChanged
     * notification.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Field initializers run before the constructor body, so the observer exists before any
     * setAdapter call. Only onChanged is overridden, so only whole-data-set notifications refresh
     * visibility.
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
