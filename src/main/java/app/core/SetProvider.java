/*
 * Collects values from contributor providers into one set, resolving them lazily. Contributors
 * added before the first get wait in pending; the first get creates the set and resolves them all,
 * and later contributors are resolved at once into that set. Callers get an unmodifiable view of
 * the live set, so values added later show through it, and equal values collapse into one.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class SetProvider<T> implements Provider<Set<T>> {
    private volatile Set<T> set = null;
    private volatile Set<Provider<T>> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @SuppressWarnings({"unchecked", "rawtypes"})
    static SetProvider<?> fromCollection(Collection<Provider<?>> collection) {
        return new SetProvider<Object>((Collection) collection);
    }

    SetProvider(Collection<Provider<T>> contributors) {
        pending.addAll(contributors);
    }

    private synchronized void drainPending() {
        for (Provider<T> contributor : pending) {
            set.add(contributor.get());
        }

        pending = null;
    }

    synchronized void addContributor(Provider<T> contributor) {
        if (set == null) {
            pending.add(contributor);
        } else {
            set.add(contributor.get());
        }

    }

    @Override
    public Set<T> get() {
        // pending is null only once draining has finished, so no caller sees a half-filled set.
        if (pending != null) {
            synchronized (this) {
                if (set == null) {
                    set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    drainPending();
                }
            }
        }

        return Collections.unmodifiableSet(set);
    }
}
