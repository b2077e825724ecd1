package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Common utils for colors.
 */
public class ColorUtils {

    public static int withAlpha(int color, int alpha) {
        // The new alpha is scaled by the existing one; alpha 128 applied to an opaque color gives
        // 255*128/255 = 128.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    /** Returns the color or default value given for the theme attribute. */
    public static int getThemeColor(Context context, int attribute, int defaultValue) {
        TypedValue tv = MaterialAttributes.resolve(context, attribute);
        if (tv != null) {
            // tv.data is returned as is, with no check of the resolved value's type.
            return tv.data;
        }
        return defaultValue;
    }

    /**
     * Returns the color given for the theme attribute.
     */
    public static int getNamedColor(Context context, int attr, String defPackage) {
        return MaterialAttributes.resolveOrThrow(context, attr, defPackage);
    }

    /** Returns the color given for the theme attribute of the view. */
    public static int getViewColor(View view, int attribute) {
        return MaterialAttributes.resolveOrThrow(view, attribute);
    }

    /**
     * Returns the color or defaultValue given for the theme attribute.
     * @param view the view containing the theme.
     * @param attribute the id of the theme attribute.
     * @param defaultValue the default value returned if unable to find the theme attribute.
     */
    public static int resolveViewColor(View view, int attribute, int defaultValue) {
        return getThemeColor(view.getContext(), attribute, defaultValue);
    }

    /**
     * The color drawn when the given foreground (may be transparent) is drawn over the given
     * background color.
     */
    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }

    /**
     * Blends two colors, with the alpha channel of the given overlay scaled by the given percentage.
     */
    public static int blend(int source, int overlay, float overlayPercentage) {
        // overlayPercentage is a 0..1 fraction of the overlay's alpha; 0.5 on alpha 200 rounds to
        // 100.
        return compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * overlayPercentage)),
                                source);
    }

    /**
     * Blends two theme colors, with the alpha channel of the overlay scaled by the given percentage.
     */
    public static int blendViewColors(View view, int sourceAttribute, int overlayAttribute, float overlayPercentage) {
        return blend(getViewColor(view, sourceAttribute),
                getViewColor(view, overlayAttribute), overlayPercentage);
    }

}
