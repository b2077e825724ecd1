/*
 * Gives the injector App's default shared preferences, the same file PreferenceManager returns
 * elsewhere.
 */
package app.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bellanix.fitness.App;

public class PreferencesModule {

    public SharedPreferences provideSharedPreferences(App app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
