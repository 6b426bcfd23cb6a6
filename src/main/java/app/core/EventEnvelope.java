/*
 * A mutable holder whose event field filters read and may replace.
 */
package app.core;

/** Holds the event the filters work on; a filter may replace it. */
public final class EventEnvelope {
    public Object event;

    public EventEnvelope(Object event) {
        this.event = event;
    }
}
