/*
 * A final holder that only carries the runtime it was built with.
 */
package app.core;

/** The context a measurement piece is built with: the runtime it belongs to. */
public final class MeasurementContext {
    public final MeasurementRuntime runtime;

    public MeasurementContext(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }
}
