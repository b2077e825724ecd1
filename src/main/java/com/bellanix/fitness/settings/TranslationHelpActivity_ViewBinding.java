package com.bellanix.fitness.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b2.a_2;

import butterknife.Unbinder;

import com.bellanix.fitness.R;

/**
 * Fills the activity's view fields; each id must exist in translation_help_layout with the stated
 * type.
 */
public class TranslationHelpActivity_ViewBinding implements Unbinder {
    public TranslationHelpActivity_ViewBinding(TranslationHelpActivity target, View source) {
        // The quoted field name only labels the error when a view is missing or of the wrong type.
        target.toolbar = a_2.c(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.tvToolbar = a_2.c(source, R.id.tvToolbar,
                "field 'tvToolbar'", TextView.class);
        target.tvTranslatorsList = a_2.c(source, R.id.tvTranslatorsList,
                "field 'tvTranslatorsList'", TextView.class);
        target.btnGiveSuggestions = a_2.c(source, R.id.btnGiveSuggestions,
                "field 'btnGiveSuggestions'", Button.class);
        target.btnHelpUsTranslate = a_2.c(source, R.id.btnHelpUsTranslate,
                "field 'btnHelpUsTranslate'", Button.class);
        // These three texts are bound but never changed by the activity; they still must exist in
        // the layout.
        target.tvIfYou = a_2.c(source, R.id.tvIfYou,
                "field 'tvIfYou'", TextView.class);
        target.tvIfYouFind = a_2.c(source, R.id.tvIfYouFind,
                "field 'tvIfYouFind'", TextView.class);
        target.tvAcknowledgment = a_2.c(source, R.id.tvAcknowledgment,
                "field 'tvAcknowledgment'", TextView.class);
    }
}
