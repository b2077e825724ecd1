package app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Common utils for working with crashes.
 */
public final class CrashUtils {

    /**
     * Checks the given context and exception; nothing is sent.
     *
     * @param context application context
     * @param caughtException exception that shouldn't have been thrown
     * @return always false
     */
    public static boolean reportToDropBox(Context context, Throwable caughtException) {
        try {
            // Both arguments go through Preconditions.checkNotNull before the fixed false result; any exception thrown
            // is logged, never rethrown.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(caughtException);
            return false;
        } catch (Exception newException) {
            // Just ignore rather than throwing an unexpected exception here.
            Log.e("CrashUtils", "Error adding exception to DropBox!", newException);
            return false;
        }
    }

}
