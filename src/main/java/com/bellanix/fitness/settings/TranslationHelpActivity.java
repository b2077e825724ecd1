/*
 * Shows a screen that lists translators and offers two actions: opening the suggestion screen or
 * starting a translation-help email. onCreate sets up the toolbar with an up arrow that acts as
 * back, fills the translator list from a string array, and sends both button clicks to onClick.
 * Before acting, onClick logs a select-content event with the device's display language.
 */
package com.bellanix.fitness.settings;

import app.analytics.ContentAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bellanix.fitness.R;

import java.util.Locale;

import app.ads.EmailHelper;
import app.ads.ToolbarFontHelper;

public class TranslationHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.tvTranslatorsList)
    TextView tvTranslatorsList;
    @BindView(R.id.btnGiveSuggestions)
    Button btnGiveSuggestions;
    @BindView(R.id.btnHelpUsTranslate)
    Button btnHelpUsTranslate;
    @BindView(R.id.tvIfYou)
    TextView tvIfYou;
    @BindView(R.id.tvIfYouFind)
    TextView tvIfYouFind;
    @BindView(R.id.tvAcknowledgment)
    TextView tvAcknowledgment;

    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_help_layout);
        ButterKnife.bind(this);

        analytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(toolbar);
        // The catch ignores any exception, so if the title setup fails the screen still opens with
        // the default toolbar text.
        try {
            getSupportActionBar().setTitle(null);
            ToolbarFontHelper.applyButtonFont(this, tvToolbar);
            tvToolbar.setText(getString(R.string.translation_help));
        } catch (Exception e) {

        }

        // The up arrow just calls onBackPressed, so it returns to the previous screen rather than
        // to a fixed parent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        StringBuilder builder = new StringBuilder();

        // Puts each array entry on its own line, ending with a newline; for example, entries A and
        // B become "A\nB\n", and the array is loaded again on every pass.
        for (int i = 0; i < getResources().getStringArray(R.array.translatorsList).length; i++) {
            builder.append(getResources().getStringArray(R.array.translatorsList)[i]).append("\n");
        }
        tvTranslatorsList.setText(builder.toString());

        btnGiveSuggestions.setOnClickListener(this);
        btnHelpUsTranslate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGiveSuggestions:
                // The display language is taken from the default locale, for example "English", in
                // the language that locale uses.
                ContentAnalytics.logSelectContent(analytics,"Give suggestions", Locale.getDefault().getDisplayLanguage(), "");
                startActivity(new Intent(this, GiveSuggestionActivity.class));
                break;
            case R.id.btnHelpUsTranslate:
                ContentAnalytics.logSelectContent(analytics,"Help us translation", Locale.getDefault().getDisplayLanguage(), "");
                // The second text is built from translate_app, the app name and the display
                // language in parentheses, so a device set to English ends it with "(English)".
                EmailHelper.sendFeedbackEmail(this, getString(R.string.i_would_like), getString(R.string.translate_app) + " " + getString(R.string.app_name) + " " + "(" + Locale.getDefault().getDisplayLanguage() + ")");
                break;
        }
    }
}
