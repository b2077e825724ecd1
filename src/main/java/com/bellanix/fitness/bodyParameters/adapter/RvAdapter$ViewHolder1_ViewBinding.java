/*
 * Binds the holder's title text view from the row view: the constructor looks up tvTitle by id and
 * type, and unbind releases nothing.
 */
package com.bellanix.fitness.bodyParameters.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class RvAdapter$ViewHolder1_ViewBinding implements Unbinder {

    public RvAdapter$ViewHolder1_ViewBinding(RvAdapter.ViewHolder1 target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
