/*
 * Keeps entries in a doubly linked list in insertion order, with head as the eldest entry, tail as
 * the newest and count as the size. Lookups scan the list through findNode, which subclasses can
 * override. Every iterator handed out registers itself in a weak map, and remove tells each live
 * iterator about a node before unlinking it, so the iterator can step off the node while its links
 * are still intact. iterator() and descendingIterator() stop at an end node fixed when they were
 * made, while iteratorWithAdditions() follows the live links.
 */
package app.mapiter;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Map that allows to iterate in the following scenarios:
 * <p>from eldest to newest element and vice-versa</p>
 * Allows to iterate over the map while you're adding elements to it.
 */
public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    Node<K, V> head;
    private Node<K, V> tail;

    /**
     * Weak keys let the map forget iterators the caller has dropped once they are collected; the
     * Boolean values are never read.
     */
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators =
            new WeakHashMap<>();

    private int count = 0;

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Returns eldest stored entry of the map.
     *
     * @return eldest entry.
     */
    public Map.Entry<K, V> eldest() {
        return head;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableMap)) {
            return false;
        }
        IterableMap other = (IterableMap) obj;
        if (size() != other.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> th = iterator();
        Iterator<Map.Entry<K, V>> ot = other.iterator();
        while (th.hasNext() && ot.hasNext()) {
            Map.Entry<K, V> thisEntry = th.next();
            Object otherEntry = ot.next();
            if ((thisEntry == null && otherEntry != null)
                    || (thisEntry != null && !thisEntry.equals(otherEntry))) {
                return false;
            }

        }
        return !th.hasNext() && !ot.hasNext();
    }

    /**
     * Linear scan from head. Stored keys must be non-null, because equals is called on each of
     * them.
     */
    protected Node<K, V> findNode(K k) {

        Node<K, V> v;
        for (v = head; v != null; v = v.next) {
            if (v.key.equals(k)) {
                return v;
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Sums the entry hashes, so the result does not depend on order, and maps that are equal
        // entry by entry always get equal sums.
        int h = 0;
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext();) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The end is the tail at creation, so entries added afterwards are not visited. On an
        // empty map the cursor is null and hasNext() is false at once.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    public ListenerIterator iteratorWithAdditions() {
        ListenerIterator iterator = new ListenerIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    protected Node<K, V> addNode(K k, V v) {
        // Appends at the tail, and the first node becomes both head and tail. The node is returned
        // so a subclass can index it.
        Node<K, V> entry = new Node<>(k, v);
        count++;
        if (tail == null) {
            head = entry;
            tail = entry;
            return entry;
        }

        tail.next = entry;
        entry.prev = tail;
        tail = entry;
        return entry;
    }

    /**
     * If the specified key is not already associated with a value, associate it with the given value.
     *
     * @param key   key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     * @return the value already associated with the specified key, or
     * <tt>null</tt> if there was no mapping for the key.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> current = findNode(key);
        // An existing key keeps its first value and position, and the new value is dropped.
        if (current != null) {
            return current.value;
        }
        addNode(key, value);
        return null;
    }

    /**
     * Removes the mapping for a key from this map if it is present.
     *
     * @param key key whose mapping is to be removed from the map
     * @return the previous value associated with {@code key}, or
     * {@code null} if there was no mapping for {@code key}.
     */
    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        count--;
        // Listeners are told before unlinking because they move their cursors through
        // toRemove.prev and next, which are cleared below.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> iter : iterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }
        // Example: removing B from A,B,C links A.next to C and C.prev to A; removing the head or
        // the tail moves head or tail instead.
        Node<K, V> left = toRemove.prev;
        if (left != null) {
            left.next = toRemove.next;
        } else {
            head = toRemove.next;
        }
        Node<K, V> right = toRemove.next;
        if (right != null) {
            right.prev = left;
        } else {
            tail = left;
        }
        toRemove.next = toRemove.prev = null;
        return toRemove.value;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (Iterator<Map.Entry<K, V>> it = iterator(); it.hasNext();) {
            builder.append(it.next().toString());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Entry whose key and value are final and must be non-null, since equals, hashCode and
     * findNode call methods on them.
     */
    static class Node<K, V> implements Map.Entry<K, V> {

        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            if (key.equals(entry.key) && value.equals(entry.value)) {
                return true;
            }
            return false;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Internal interface to listen for nodes being removed.
     */
    interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Iterator to iterate from eldest to newest and allow additions.
     */
    private class ListenerIterator implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {

        private Node<K, V> current;
        private boolean initial = true;

        ListenerIterator() {
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // If the current node goes, the iterator steps back to its predecessor, so the
            // following next() lands on the node after the removed one. With no predecessor,
            // initial is set and iteration restarts at the new head. Example: at A in A,B,
            // removing A makes next() return B.
            if (node == current) {
                current = current.prev;
                initial = current == null;
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            if (initial) {
                initial = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public boolean hasNext() {
            // Before the first next(), any head counts. Afterwards only a successor of current
            // does, which picks up nodes appended later.
            if (initial) {
                return head != null;
            }
            return current != null && current.next != null;
        }
    }

    private static class DescendingIterator<K, V> extends AbstractIterator<K, V> {

        DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> stepBack(Node<K, V> of) {
            return of.next;
        }

        @Override
        Node<K, V> step(Node<K, V> of) {
            return of.prev;
        }
    }

    private abstract static class AbstractIterator<K, V>
            implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {

        Node<K, V> end;
        Node<K, V> cursor;

        AbstractIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            end = expectedEnd;
            cursor = start;
        }

        private Node<K, V> nextNode() {
            // Returns null once the cursor has reached end, or when end is null, as on an empty
            // map at creation or after the cursor and end node were removed together.
            if (cursor == end || end == null) {
                return null;
            }
            return step(cursor);
        }

        abstract Node<K, V> stepBack(Node<K, V> of);

        abstract Node<K, V> step(Node<K, V> of);

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Runs before the node is unlinked. If the node is both cursor and end, iteration
            // stops. A removed end moves back one step, and a removed cursor moves forward past
            // it. Example: ascending over A,B,C with the cursor at B, removing B sets the cursor
            // to C; removing C instead sets end to B, so B is the last entry returned.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }
            if (end == node) {
                end = stepBack(end);
            }
            if (cursor == node) {
                cursor = nextNode();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            // Returns the cursor and then advances, so the entry handed out is the one hasNext()
            // reported.
            Node<K, V> tempCursor = cursor;
            cursor = nextNode();
            return tempCursor;
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }
    }

    static class AscendingIterator<K, V> extends AbstractIterator<K, V> {

        AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> stepBack(Node<K, V> of) {
            return of.prev;
        }

        @Override
        Node<K, V> step(Node<K, V> of) {
            return of.next;
        }
    }
}
