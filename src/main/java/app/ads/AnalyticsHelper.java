/*
 * Logs one Firebase Analytics "select_content" event whose bundle carries the given content type
 * and item id under the "content_type" and "item_id" keys.
 */
package app.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Utility for Firebase Analytics event logging.
 */
public class AnalyticsHelper {

    public static void logContentSelected(FirebaseAnalytics firebaseAnalytics, String contentType, String itemId) {
        Bundle params = new Bundle();
        params.putString("content_type", contentType);
        params.putString("item_id", itemId);
        firebaseAnalytics.logEvent("select_content", params);
    }
}
