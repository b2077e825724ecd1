/*
 * Routes events to handlers registered per event class, each handler running on the executor it
 * subscribed with. Until drainQueue is first called, every publish is stored in a queue;
 * drainQueue detaches that queue under the lock and replays it, and from then on publish
 * dispatches at once. Handlers are looked up by the exact class from event.getType(), so an event
 * does not reach handlers registered for a supertype.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

class EventBus implements Publisher, Subscriber {
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribersByType;
    /**
     * Non-null means publishes are buffered; drainQueue sets it to null once and nothing restores
     * it.
     */
    private Queue<Event<?>> pendingQueue;
    private final Executor executor;

    EventBus(Executor executor) {
        subscribersByType = new HashMap<>();
        pendingQueue = new ArrayDeque<>();
        this.executor = executor;
    }

    /**
     * Returns the live entry set of a ConcurrentHashMap, whose iteration is weakly consistent, so
     * subscribing or unsubscribing during a publish does not throw
     * ConcurrentModificationException.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> subscribers = subscribersByType.get(event.getType());
        return subscribers == null ? Collections.emptySet() : subscribers.entrySet();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void dispatch(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
        ((EventHandler) entry.getKey()).handle(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> void subscribe(Class<T> type, Executor subscriberExecutor, EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(subscriberExecutor);
        if (!subscribersByType.containsKey(type)) {
            subscribersByType.put(type, new ConcurrentHashMap<>());
        }

        // Subscribing the same handler again for a type keeps one entry, now with the newer
        // executor.
        subscribersByType.get(type).put((EventHandler<Object>) subscriber, subscriberExecutor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> subscriber) {
        // Uses the executor given to the constructor.
        subscribe(type, executor, subscriber);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        if (subscribersByType.containsKey(type)) {
            subscribersByType.get(type).remove(subscriber);
        }
    }

    /**
     * The field is swapped under the lock but the events are published outside it, so executors
     * are not called while the bus is locked. A second call finds null and does nothing.
     */
    void drainQueue() {
        Queue<Event<?>> queue = null;
        synchronized (this) {
            if (pendingQueue != null) {
                queue = pendingQueue;
                pendingQueue = null;
            }
        }

        if (queue != null) {
            // pendingQueue is null by now, so each replayed event is handed straight to its
            // handlers' executors, in original publish order.
            for (Event<?> evt : queue) {
                publish(evt);
            }
        }

    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (pendingQueue != null) {
                pendingQueue.add(event);
                return;
            }
        }

        for (final Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            // Each handler gets its own task on its executor; an event type with no subscribers is
            // dropped.
            entry.getValue().execute(() -> dispatch(entry, event));
        }
    }
}
