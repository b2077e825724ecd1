package com.bellanix.fitness.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b2.a_2;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

/**
 * Fills the fragment's view fields from the inflated layout; each id must exist in
 * fragment_settings with the stated type.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        // The quoted field name is used only to label the error when a view is missing or of the
        // wrong type.
        target.tvMeasurements = a_2.c(source, R.id.tvMeasurements,
                "field 'tvMeasurements'", TextView.class);
        target.tvSendMessage = a_2.c(source, R.id.tvSendMessage,
                "field 'tvSendMessage'", TextView.class);
        target.tvHelpTranslate = a_2.c(source, R.id.tvHelpTranslate,
                "field 'tvHelpTranslate'", TextView.class);
        target.tvMoreApps = a_2.c(source, R.id.tvMoreApps,
                "field 'tvMoreApps'", TextView.class);
        target.tvRate = a_2.c(source, R.id.tvRate,
                "field 'tvRate'", TextView.class);
        target.tvBackUp = a_2.c(source, R.id.tvBackUp,
                "field 'tvBackUp'", TextView.class);
        target.tvRestore = a_2.c(source, R.id.tvRestore,
                "field 'tvRestore'", TextView.class);
        target.tvSignIn = a_2.c(source, R.id.tvSignIn,
                "field 'tvSignIn'", TextView.class);
        target.tvRemoveAccount = a_2.c(source, R.id.tvRemoveAccount,
                "field 'tvRemoveAccount'", TextView.class);
        // The separator is a LinearLayout, unlike the rows, and its type must match the layout.
        target.llSeparatorRemoveAccount = a_2.c(source, R.id.llSeparatorRemoveAccount,
                "field 'llSeparatorRemoveAccount'", LinearLayout.class);
    }
}
