/*
 * Loads the button font asset named by a string resource and applies it to text views, and can
 * swap a static Typeface field by reflection so that a custom font takes the place of a built-in
 * one. Each call creates a fresh Typeface from assets; nothing is cached.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.bellanix.fitness.R;

import java.lang.reflect.Field;

public class ToolbarFontHelper {

    public static Typeface getButtonTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), context.getString(R.string.btn_font));
    }

    /**
     * fieldName must name a declared static field of Typeface; an unknown name or denied access is
     * only printed, and the field keeps its value.
     */
    protected static void setStaticTypefaceField(String fieldName, Typeface typeface) {
        try {
            Field staticField = Typeface.class.getDeclaredField(fieldName);
            staticField.setAccessible(true);
            staticField.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void applyButtonFont(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.btn_font)));
    }

    public static void overrideSystemTypeface(Context context, String fieldName, String assetFilename) {
        final Typeface custom = Typeface.createFromAsset(context.getAssets(), assetFilename);
        setStaticTypefaceField(fieldName, custom);
    }
}
