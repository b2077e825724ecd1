/*
 * Wraps a provider so its value is computed once and then returned on every later call, using
 * double-checked locking over volatile fields.
 */
package app.core;

import com.google.firebase.inject.Provider;

public class MemoizingProvider<T> implements Provider<T> {
    /**
     * A private sentinel rather than null, so a null result from the delegate is remembered too.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance;
    private volatile Provider<T> delegate;

    public MemoizingProvider(Provider<T> delegate) {
        instance = UNINITIALIZED;
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object obj = this.instance;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = this.instance;
                if (obj == UNINITIALIZED) {
                    obj = delegate.get();
                    this.instance = obj;
                    // Released so the delegate can be garbage-collected; if delegate.get() throws,
                    // nothing is stored and the next call tries again.
                    this.delegate = null;
                }
            }
        }

        return (T) obj;
    }
}
