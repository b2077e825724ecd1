package app.mapiter;

import java.util.HashMap;
import java.util.Map;

/**
 * Iterable map that additionally looks up keys through a hash map.
 */

public class HashedIterableMap<K, V> extends IterableMap<K, V> {

    /**
     * Key index over the list nodes. It must stay in step with the linked list so that findNode
     * finds every live entry.
     */
    private HashMap<K, Node<K, V>> mHashMap = new HashMap<>();

    /**
     * Checks if the current map contains a key
     */
    public boolean contains(K key) {
        return mHashMap.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K k) {
        return mHashMap.get(k);
    }

    @Override
    public V putIfAbsent(K key, V v) {
        Node<K, V> current = findNode(key);
        if (current != null) {
            return current.value;
        }
        mHashMap.put(key, addNode(key, v));
        return null;
    }

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        // Must run after super.remove, which finds the node through this map.
        mHashMap.remove(key);
        return removed;
    }

    /**
     * Returns the entry added just before the entry of the given key, or null if the key is absent
     * or its entry is the eldest.
     */
    public Map.Entry<K, V> getEntry(K k) {
        if(contains(k)) {
            return mHashMap.get(k).prev;
        }
        return null;
    }
}
