package app.queue;

/**
 * Queue with an additional int-valued query.
 *
 * @param <T> type of the elements
 */
public interface IndexedQueue<T> extends SimpleQueue<T> {

    /**
     * Returns the position for the given index.
     *
     * @return position
     */
    int positionOf(int objectIndex);
}
