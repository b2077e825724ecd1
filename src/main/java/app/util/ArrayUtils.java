/*
 * Array helpers: concatAll joins arrays into one new array, and contains checks membership using
 * null-safe equality.
 */
package app.util;

import com.google.android.gms.common.internal.Objects;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Common utils for working with arrays.
 */
public final class ArrayUtils {

    /** Concatenate two or more arrays into a new array. */
    public static <T> T[] concatAll(final T[]... arrays) {
        // With no arguments there is no first array to copy, so reflection builds an empty array
        // of the element type: arrays is a T[][], so its component's component is T.
        if (arrays.length == 0) {
            @SuppressWarnings("unchecked")
            final
            T[] result = (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);
            return result;
        }

        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }

        // Arrays.copyOf keeps arrays[0]'s contents and runtime type and pads with nulls; e.g.
        // [a,b] and [c] give [a,b,null], then c is copied in at offset 2.
        final T[] result = Arrays.copyOf(arrays[0], totalLength);

        int offset = arrays[0].length;
        for (int i = 1; i < arrays.length; i++) {
            T[] array = arrays[i];
            int copyLength = array.length;

            // Copy array to result at offset
            System.arraycopy(array, 0, result, offset, copyLength);

            offset += copyLength;
        }

        return result;
    }

    public static <T> boolean contains(T[] array, T needle) {
        // A null array counts as empty, so the result is false.
        int len = array != null ? array.length : 0;
        for (int i = 0; i < len; i++) {
            if (Objects.equal(array[i], needle) && i >= 0) {
                return true;
            }
        }

        return false;
    }

}
