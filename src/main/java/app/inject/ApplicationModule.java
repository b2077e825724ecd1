/*
 * Provides analytics for App and wraps the shared preferences in AppSettings, a new wrapper for
 * each call.
 */
package app.inject;

import android.content.SharedPreferences;

import com.bellanix.fitness.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.AppSettings;

public class ApplicationModule {

    public FirebaseAnalytics provideFirebaseAnalytics(App app) {
        return FirebaseAnalytics.getInstance(app);
    }

    public AppSettings providePreferencesManager(SharedPreferences preferences) {
        return new AppSettings(preferences);
    }
}
