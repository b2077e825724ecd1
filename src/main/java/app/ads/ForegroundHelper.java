/*
 * Clears a drawable's state set, dropping flags such as pressed or focused; null drawables are
 * ignored.
 */
package app.ads;

import android.graphics.drawable.Drawable;

/**
 * Utility for clearing a drawable's state.
 */
public class ForegroundHelper {

    private static final int[] EMPTY_STATE = new int[0];

    public static void resetDrawableState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(EMPTY_STATE);
        }
    }
}
