package com.bellanix.fitness.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.bellanix.fitness.R;

import java.util.Locale;

import app.ads.EmailHelper;

/**
 * Screen where the user writes a suggestion about a translation and sends it by e-mail, the
 * subject naming the app and the device display language.
 */
public class GiveSuggestionActivity extends BaseActivity implements View.OnClickListener {

    EditText etSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_suggestion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.give_suggestions));

        // Set here, before any click can reach onClick.
        etSuggestion = findViewById(R.id.etSuggestion);
        Button btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Example subject on a device set to English: the suggestion string, the app name, then
        // "(English)". The body is the typed text and may be empty.
        EmailHelper.sendFeedbackEmail(this, etSuggestion.getText().toString(), getString(R.string.suggestion) + " " + getString(R.string.app_name) + " " + "(" + Locale.getDefault().getDisplayLanguage() + ")");
    }
}
