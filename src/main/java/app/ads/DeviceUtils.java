/*
 * Geometry and platform checks for views: a hit test against a view's translated bounds, and an
 * API-level check.
 */
package app.ads;

import android.os.Build;
import android.view.View;


/**
 * Utility for device-level checks and view geometry helpers.
 */
public class DeviceUtils {

    /**
     * Bounds are left/top/right/bottom plus the translation with 0.5 added and then truncated (2.6
     * becomes 3), so x and y must be in the parent's coordinates, and points on any edge count as
     * inside.
     */
    public static boolean isPointInsideView(View v, int x, int y) {
        int translationX = (int) (v.getTranslationX() + 0.5f);
        int translationY = (int) (v.getTranslationY() + 0.5f);
        int left = translationX + v.getLeft();
        int right = translationX + v.getRight();
        int top = translationY + v.getTop();
        int bottom = translationY + v.getBottom();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static boolean isLollipopOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
