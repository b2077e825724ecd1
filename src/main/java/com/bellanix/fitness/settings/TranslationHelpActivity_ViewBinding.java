/*
 * Fills TranslationHelpActivity's eight @BindView fields the same way the fragment's binding does:
 * each id is looked up under the given view and its type is checked. Each lookup names its field,
 * so a failure shows which view is missing or has the wrong type. unbind is empty, so the fields
 * are never cleared.
 */
package com.bellanix.fitness.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

public class TranslationHelpActivity_ViewBinding implements Unbinder {
    /**
     * Every view here is required, so translation_help_layout must contain all eight ids with
     * these types or binding stops in onCreate.
     */
    public TranslationHelpActivity_ViewBinding(TranslationHelpActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar,
                "field 'tvToolbar'", TextView.class);
        target.tvTranslatorsList = Utils.findRequiredViewAsType(source, R.id.tvTranslatorsList,
                "field 'tvTranslatorsList'", TextView.class);
        target.btnGiveSuggestions = Utils.findRequiredViewAsType(source, R.id.btnGiveSuggestions,
                "field 'btnGiveSuggestions'", Button.class);
        target.btnHelpUsTranslate = Utils.findRequiredViewAsType(source, R.id.btnHelpUsTranslate,
                "field 'btnHelpUsTranslate'", Button.class);
        target.tvIfYou = Utils.findRequiredViewAsType(source, R.id.tvIfYou,
                "field 'tvIfYou'", TextView.class);
        target.tvIfYouFind = Utils.findRequiredViewAsType(source, R.id.tvIfYouFind,
                "field 'tvIfYouFind'", TextView.class);
        target.tvAcknowledgment = Utils.findRequiredViewAsType(source, R.id.tvAcknowledgment,
                "field 'tvAcknowledgment'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
