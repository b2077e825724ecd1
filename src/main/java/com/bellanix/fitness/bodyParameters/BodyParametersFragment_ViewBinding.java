/*
 * Looks up the fragment's list, create button and floating button in the inflated view and assigns
 * them to its fields. Each lookup throws with the field name in its message if the id is missing
 * or the view has another type. unbind leaves the fields as they are.
 */
package com.bellanix.fitness.bodyParameters;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

public class BodyParametersFragment_ViewBinding implements Unbinder {
    /**
     * The view must already be inflated from a layout that contains all three ids.
     */
    public BodyParametersFragment_ViewBinding(BodyParametersFragment fragment,
                                                          View view) {
        fragment.rvParams = Utils.findRequiredViewAsType(view, R.id.rvParams,
                "field 'rvParams'", RecyclerViewEmptySupport.class);
        fragment.btnCreate = Utils.findRequiredViewAsType(view, R.id.btnCreate,
                "field 'btnCreate'", Button.class);
        fragment.fab = Utils.findRequiredViewAsType(view, R.id.fab, "field 'fab'",
                FloatingActionButton.class);
    }

    @Override
    public void unbind() {
    }
}
