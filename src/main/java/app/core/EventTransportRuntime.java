/*
 * Lazily creates one process-wide event transport runtime and hands out transport sources for
 * destinations. initialize must run before getInstance. It builds the component once under a class
 * lock, with a volatile double check, and getInstance takes the runtime from that component. The
 * constructor keeps the clocks, config and store, then queues startup work.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class EventTransportRuntime implements TransportCore {
    public static volatile RuntimeComponent component;
    public final TimeSource uptimeClock;
    public final TimeSource wallClock;
    public final TransportConfig config;
    public final EventStore store;

    public EventTransportRuntime(TimeSource wallClock, TimeSource uptimeClock, TransportConfig config, EventStore store, StartupWorker startupWorker) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.store = store;
        // Creating the runtime at once queues a DispatchRunnable with code 16 on the startup
        // worker's executor.
        startupWorker.executor.execute(new DispatchRunnable(startupWorker, 16));
    }

    public static EventTransportRuntime getInstance() {
        RuntimeComponent runtimeComponent = component;
        if (runtimeComponent != null) {
            return runtimeComponent.runtime.get();
        }
        // Calling getInstance before initialize fails here.
        throw new IllegalStateException("Not initialized!");
    }

    public final TransportSource buildTransport(TransportTarget target) {
        Set singleton;
        if (target instanceof EncodedTarget) {
            // Encoded targets offer their full set of encodings as a read-only view. Every other
            // target supports only "proto".
            singleton = Collections.unmodifiableSet(TransportTarget.ENCODINGS);
        } else {
            singleton = Collections.singleton(new PayloadEncoding("proto"));
        }
        DestinationContext.Builder builder = ContextBuilders.newBuilder();
        builder.setName("");
        // The target's extras go into the destination context, which the new source carries
        // together with this runtime.
        builder.extras = target.getExtras();
        return new TransportSource(singleton, builder.build(), this);
    }

    public static void initialize(Context context) {
        if (component == null) {
            synchronized (EventTransportRuntime.class) {
                if (component == null) {
                    component = new RuntimeComponent(context);
                }
            }
        }
    }
}
