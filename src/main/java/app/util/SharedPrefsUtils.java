package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utilties for shared preferences.
 */
public class SharedPrefsUtils {

    /**
     * Always throws: world-readable shared preferences are not supported.
     */
    @Deprecated
    public static void failWorldReadable(Context context, SharedPreferences.Editor spEdit, String fileName) {
        // The parameters are ignored; every call fails.
        throw new IllegalStateException("world-readable shared preferences should only be used by apk");
    }

}
