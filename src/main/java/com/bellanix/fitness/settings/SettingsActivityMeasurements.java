package com.bellanix.fitness.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import app.db.PreferenceRefresher;
import base.BaseActivity;

import com.bellanix.fitness.R;

/**
 * Screen where the user picks the measurement units. Each choice is stored as the index into its
 * unit array, in the preference that ParameterLabels and the seeders read.
 */
public class SettingsActivityMeasurements extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_measurements);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.measurement_units));

        bindUnit(R.id.spBodyWeight, "preference_body_params_weight");
        bindUnit(R.id.spBodyVolume, "preference_body_params_volume");
        bindUnit(R.id.spWorkoutWeight, "preference_workout_weight");
        bindUnit(R.id.spWorkoutDistance, "preference_workout_distance");
    }

    /**
     * Shows the stored unit and stores the one the user picks.
     */
    private void bindUnit(int spinnerId, final String key) {
        Spinner spinner = findViewById(spinnerId);
        // With nothing stored yet this is index 0, the first unit in the array.
        spinner.setSelection(preferences.getInt(key, 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection fires onItemSelected once with the stored index. This check skips
                // that call and any re-pick of the same unit, so the refresh runs only on a real
                // change.
                if (position != preferences.getInt(key, 0)) {
                    // commit writes synchronously, so the value is stored before the refresh below
                    // runs.
                    editor.putInt(key, position).commit();
                    // the stored names with units follow the new unit now, as they do at a start
                    PreferenceRefresher.refresh(SettingsActivityMeasurements.this, preferences);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
