/*
 * Holds an event update and its parameters so they can be applied later on whatever thread runs
 * this task, and then optionally sends a change notification about a fallback event.
 */
package app.core;

public final class DeferredEventTask implements Runnable {
    public final AnalyticsHandler service;
    public final int count;
    public final long timestampMillis;
    public final boolean enabled;
    public final EventSettings event;
    public final EventSettings fallbackEvent;

    public DeferredEventTask(AnalyticsHandler service, EventSettings event, int count, long timestampMillis, boolean enabled, EventSettings fallbackEvent) {
        this.service = service;
        this.event = event;
        this.count = count;
        this.timestampMillis = timestampMillis;
        this.enabled = enabled;
        this.fallbackEvent = fallbackEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsHandler service = this.service;
        EventSettings event = this.event;
        // The event is applied to the service first, and then processUpdate gets the stored count,
        // timestamp and enabled flag together with a fixed false.
        service.update(event);
        AnalyticsHandler.processUpdate(service, event, this.count, this.timestampMillis, false, this.enabled);
        com.google.android.gms.internal.measurement.h1.c();
        // The notification pairing event with fallbackEvent is sent only when the host config has
        // FALLBACK_EVENT enabled.
        if (service.host.config.isEnabled(null, FeatureFlags.FALLBACK_EVENT)) {
            AnalyticsHandler.notifyChange(service, event, this.fallbackEvent);
        }
    }
}
