package app.queue;

/**
 * Simple queue used for storing objects, with a basic set of operations.
 *
 * @param <T> type of the elements
 */
public interface SimpleQueue<T> {

    /**
     * Inserts specified element into this queue.
     *
     * @param ob Object to insert
     * @return A boolean value indicating whether ob was inserted (true) or not (false)
     */
    boolean insert(T ob);

    /**
     * Retrieves and removes the head of this queue.
     *
     * @return the head of this queue
     * @throws Exception if retrieving fails
     */
    T take() throws Exception;

    /**
     * Removes all objects from this queue.
     */
    void clear();

    /**
     * Determines whether the queue contains any objects
     *
     * @return true if at least one object exists in the queue
     * and false otherwise
     */
    boolean isEmpty();
}
