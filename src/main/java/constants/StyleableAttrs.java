package constants;

import com.bellanix.fitness.R;

/**
 * Attribute arrays of the app's custom views.
 */
public final class StyleableAttrs {
    // [0] background colour, [1] progress colour of RoundedHorizontalProgressBar
    public static final int[] attrs = R.styleable.RoundedHorizontalProgressBar;

    /**
     * Holds only constants and is not meant to be instantiated.
     */
    private StyleableAttrs() {
    }
}
