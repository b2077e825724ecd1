package app.queue;

/**
 * Queue whose {@link #take()} does not throw a checked exception.
 *
 * @param <T> type of the elements
 */
public interface NonThrowingQueue<T> extends SimpleQueue<T> {

    /**
     * Retrieves and removes the head of this queue.
     *
     * @return the head of this queue
     */
    @Override
    T take();
}
