package app.queue;

import org.reactivestreams.Subscription;

/**
 * Indexed queue that is also a {@link Subscription}.
 *
 * @param <T> Defines type of objects in the queue
 */

public interface ListQueue<T> extends IndexedQueue<T>, Subscription { }
