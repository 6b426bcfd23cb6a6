/*
 * Holds a MeasurementEventListener as the object registered with the service.
 */
package app.core;

/** A measurement event listener as registered with the service. */
public final class EventListenerWrapper {
    public final MeasurementEventListener listener;

    public EventListenerWrapper(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
