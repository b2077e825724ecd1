/*
 * Base fragment that, on creation, loads the default shared preferences through the host
 * activity's context and opens a single editor for subclasses to use.
 */
package com.bellanix.fitness.workout.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

public class SharedPreferencesFragment extends Fragment {
    protected SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs an attached activity; getActivity() returning null would throw here.
        Context context = getActivity().getBaseContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferencesEditor = preferences.edit();
        super.onCreate(savedInstanceState);
    }

}
