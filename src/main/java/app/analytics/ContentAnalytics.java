/*
 * Packs a content type, item id and item name into a Bundle and logs them as one select_content
 * event through the given FirebaseAnalytics instance.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ContentAnalytics {

    public static void logSelectContent(
            FirebaseAnalytics analytics,
            String contentType,
            String itemId,
            String itemName
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        analytics.logEvent("select_content", bundle);
    }
}
