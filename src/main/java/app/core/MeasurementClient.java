/*
 * Holds the tag, the executor and a listener list. execute hands a MeasurementCall to that
 * executor, so where and when calls run depends on the executor given.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The client side of the measurement service: its calls, event listeners and log tag. */
public final class MeasurementClient {
    public final String tag;
    public final Executor executor;
    public final List listeners = new ArrayList();
    public MeasurementService service;

    public MeasurementClient(String tag, Executor executor) {
        this.tag = tag;
        this.executor = executor;
    }

    public final void execute(MeasurementCall call) {
        executor.execute(call);
    }
}
