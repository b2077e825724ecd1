/*
 * Builds small immutable lists, sets and maps, choosing a compact ArrayMap or ArraySet when the
 * size is within ARRAYMAP_THRESHOLD and a hashed collection above it. Every returned collection is
 * either wrapped as unmodifiable or is a Collections empty or singleton instance.
 */
package app.util;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * helpers for containers
 */
public final class CollectionUtils {
	
	/**
	 * Collections of up to this many items use the ArrayMap/ArraySet types; larger ones use hashed
	 * collections.
	 */
	private static final int ARRAYMAP_THRESHOLD = 256;

	@Deprecated
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

	@Deprecated
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

	@Deprecated
    public static <T> List<T> listOf(T... items) {
        // Zero and one items return the shared empty and singleton lists; otherwise the result is
        // a read-only view over Arrays.asList(items), so later writes to the passed array show
        // through.
        switch (items.length) {
            case 0: {
                return emptyList();
            }
            case 1: {
                return singletonList(items[0]);
            }
            default: {
                return Collections.unmodifiableList(Arrays.asList(items));
            }
        }
    }

	/**
	 * Keys are put in order, so a repeated key keeps its last value and the map then holds fewer
	 * than three entries.
	 */
	public static <K, V> Map<K, V> mapOfThree(K k1, V v1, K k2, V v2, K k3, V v3) {
	    Map<K, V> map = createMap(3, false);
	
	    map.put(k1, v1);
	    map.put(k2, v2);
	    map.put(k3, v3);
	
	    return Collections.unmodifiableMap(map);
	}
	
	public static <K, V> Map<K, V> toMap(K[] keys, V[] values) {
	    int numKeys = keys.length;
	    int numValues = values.length;
	
	    // Lengths must match because each entry pairs keys[i] with values[i]; e.g. 3 keys and 2
	    // values throw before anything is built.
	    if (numKeys != numValues) {
	        throw new IllegalArgumentException(
	                "Key and values array lengths not equal: " + numKeys + " != " + numValues);
	    }
	
	    switch (keys.length) {
	        case 0: {
	            return Collections.emptyMap();
	        }
	        case 1: {
	            return Collections.singletonMap(keys[0], values[0]);
	        }
	    }
	
	    Map<K, V> map = createMap(keys.length, false);
	
	    // As with mapOfThree, a repeated key keeps the value from its last position.
	    for (int i = 0; i < keys.length; i++) {
	        map.put(keys[i], values[i]);
	    }
	
	    return Collections.unmodifiableMap(map);
	}
	
	@Deprecated
    public static <T> Set<T> setOfThree(T first, T second, T third) {
        Set<T> set = createSet(3, false);

        set.add(first);
        set.add(second);
        set.add(third);

        return Collections.unmodifiableSet(set);
    }

	@Deprecated
    public static <T> Set<T> setOf(T... items) {
        // Sizes 0 and 1 use the shared empty and singleton sets; larger inputs go through
        // createSet, where duplicates collapse, so setOf(a, a) has one element.
        switch (items.length) {
            case 0: {
                return Collections.emptySet();
            }
            case 1: {
                return Collections.singleton(items[0]);
            }
            case 2: {
                T first = items[0];
                T second = items[1];

                Set<T> set = createSet(2, false);

                set.add(first);
                set.add(second);

                return Collections.unmodifiableSet(set);
            }
            case 3: {
                return setOfThree(items[0], items[1], items[2]);
            }
            case 4: {
                T first = items[0];
                T second = items[1];
                T third = items[2];
                T fourth = items[3];

                Set<T> set = createSet(4, false);

                set.add(first);
                set.add(second);
                set.add(third);
                set.add(fourth);

                return Collections.unmodifiableSet(set);
            }
            default: {
                Set<T> set = createSet(items.length, false);

                Collections.addAll(set, items);

                return Collections.unmodifiableSet(set);
            }
        }
    }

	private static <K, V> Map<K, V> createMap(int items, boolean useDefaultLoadFactor) {
	    // Callers pass the final entry count, so for example 3 entries give an ArrayMap sized 3,
	    // and 300 give a HashMap with capacity 300 and load factor 1.0.
	    return items <= ARRAYMAP_THRESHOLD ?
	            new ArrayMap<K, V>(items) :
	            new HashMap<K, V>(items, 1.0f);
	}
	
	private static <T> Set<T> createSet(int items, boolean useDefaultLoadFactor) {
	    // With the default flag the cutoff is 128 items and the load factor 0.75; every caller
	    // here passes false, giving 256 and 1.0, so 300 items yield a HashSet(300, 1.0f).
	    float loadFactor = useDefaultLoadFactor ? 0.75f : 1.0f;
	    int threshold = useDefaultLoadFactor ? 128 : ARRAYMAP_THRESHOLD;

	    return items <= threshold ?
	            new ArraySet<T>(items) :
	            new HashSet<T>(items, loadFactor);
	}
    
}
