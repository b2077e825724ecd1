package app.queue;

import java.util.concurrent.Callable;

/**
 * Callable whose {@link #call()} does not throw a checked {@link Exception}.
 */
public interface ValueCallable<T> extends Callable<T> {
    /**
     * Dropping the throws clause lets callers invoke call() without handling Exception.
     */
    @Override
    T call();
}
