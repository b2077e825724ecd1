package app.settings;

import android.content.SharedPreferences;

import app.ads.PreferenceKeys;

/**
 * The app's settings as the injected code reads them.
 */
public class AppSettings {
    private final SharedPreferences preferences;

    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The one premium state, written where an entitled purchase is recorded. */
    public boolean isPremium() {
        // Reads the preference that BillingRepository sets to true when it records a premium
        // purchase.
        return PreferenceKeys.isProPurchased(preferences);
    }
}
