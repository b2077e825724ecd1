package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * Indexed queue that is also a {@link Disposable}.
 *
 * @param <T> type of the elements
 */
public interface ProcessorQueue<T> extends IndexedQueue<T>, Disposable { }
