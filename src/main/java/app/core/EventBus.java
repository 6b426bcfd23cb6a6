/*
 * Keeps listeners together with the executor each should run on. An event is dispatched by posting
 * one TaskDispatcher per listener to that listener's executor. While pendingEvents is non-null,
 * dispatch only queues the event. subscribe registers a handler through addListener using the
 * bus's own executor.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class EventBus implements EventSubscriber, ListenerRegistry {
    public final Executor executor;
    /**
     * All listeners share one inner map under the AppUtils.class key; the event's type does not
     * select among them.
     */
    public final HashMap<Class<?>, ConcurrentHashMap<EventCallback<Object>, Executor>> listenersByType = new HashMap<>();
    // While non-null, dispatched events are queued here instead of delivered.
    public ArrayDeque<Event<?>> pendingEvents = new ArrayDeque<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void addListener(Executor executor, EventCallback listener) {
        executor.getClass();
        if (!this.listenersByType.containsKey(AppUtils.class)) {
            this.listenersByType.put(AppUtils.class, new ConcurrentHashMap<>());
        }
        // Adding the same listener again replaces its executor rather than creating a second
        // entry.
        this.listenersByType.get(AppUtils.class).put(listener, executor);
    }

    public final synchronized Set<Map.Entry<EventCallback<Object>, Executor>> getListeners(Event<?> event) {
        HashMap<Class<?>, ConcurrentHashMap<EventCallback<Object>, Executor>> listenersByType = this.listenersByType;
        event.getClass();
        ConcurrentHashMap<EventCallback<Object>, Executor> concurrentHashMap = listenersByType.get(AppUtils.class);
        if (concurrentHashMap == null) {
            return Collections.emptySet();
        }
        // Returns the live entry set of the concurrent map, so listeners added during a dispatch
        // may or may not be seen, and no ConcurrentModificationException is raised.
        return concurrentHashMap.entrySet();
    }

    public final void dispatchEvent(Event<?> event) {
        event.getClass();
        synchronized (this) {
            ArrayDeque<Event<?>> arrayDeque = this.pendingEvents;
            if (arrayDeque != null) {
                arrayDeque.add(event);
                return;
            }
        }
        // The monitor is released before delivery, so executors are handed tasks without the bus
        // lock held.
        for (Map.Entry<EventCallback<Object>, Executor> entry : getListeners(event)) {
            entry.getValue().execute(new TaskDispatcher(entry, 17, event));
        }
    }

    @Override
    public final void subscribe(EventHandler handler) {
        addListener(this.executor, handler);
    }
}
