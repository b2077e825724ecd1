/*
 * Fills SettingsFragment's ten @BindView fields by looking up each id in the inflated view and
 * checking the view's type, and ButterKnife.bind in onCreateView is what runs it. unbind does
 * nothing, so the fields keep their views.
 */
package com.bellanix.fitness.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredViewAsType throws an IllegalStateException when an id is missing from
     * fragment_settings or has the wrong view type, and the quoted field names appear in that
     * message.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        target.tvMeasurements = Utils.findRequiredViewAsType(source, R.id.tvMeasurements,
                "field 'tvMeasurements'", TextView.class);
        target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tvSendMessage,
                "field 'tvSendMessage'", TextView.class);
        target.tvHelpTranslate = Utils.findRequiredViewAsType(source, R.id.tvHelpTranslate,
                "field 'tvHelpTranslate'", TextView.class);
        target.tvMoreApps = Utils.findRequiredViewAsType(source, R.id.tvMoreApps,
                "field 'tvMoreApps'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate,
                "field 'tvRate'", TextView.class);
        target.tvBackUp = Utils.findRequiredViewAsType(source, R.id.tvBackUp,
                "field 'tvBackUp'", TextView.class);
        target.tvRestore = Utils.findRequiredViewAsType(source, R.id.tvRestore,
                "field 'tvRestore'", TextView.class);
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn,
                "field 'tvSignIn'", TextView.class);
        target.tvRemoveAccount = Utils.findRequiredViewAsType(source, R.id.tvRemoveAccount,
                "field 'tvRemoveAccount'", TextView.class);
        target.llSeparatorRemoveAccount = Utils.findRequiredViewAsType(source, R.id.llSeparatorRemoveAccount,
                "field 'llSeparatorRemoveAccount'", LinearLayout.class);
    }

    /**
     * Nothing is cleared here, so the fragment's view fields still point to the old views after
     * its view is destroyed.
     */
    @Override
    public void unbind() {
    }
}
