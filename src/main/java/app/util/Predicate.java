/*
 * Single check on a value of type T, true when it matches.
 */
package app.util;

public interface Predicate<T> {
    boolean test(T item);
}
