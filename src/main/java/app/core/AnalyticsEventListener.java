/*
 * Event listener that only stores the ListenerRegistry it was created for; it declares no handling
 * of its own.
 */
package app.core;

/** The event listener a ListenerRegistry registers for its analytics events. */
public final class AnalyticsEventListener implements EventListenerRegistrar.OnEventListener {
    public final ListenerRegistry registry;

    public AnalyticsEventListener(ListenerRegistry registry) {
        this.registry = registry;
    }
}
