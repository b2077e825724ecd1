package app.queue;

import io.reactivex.FlowableSubscriber;

/**
 * Subscriber that reports whether it accepted an element.
 *
 * @param <T> type of the elements
 */
public interface PredicateQueue<T> extends FlowableSubscriber<T> {

    /**
     * Offers the specified element.
     *
     * @param ob the element
     * @return whether ob was accepted
     */
    boolean accepts(T ob);
}
