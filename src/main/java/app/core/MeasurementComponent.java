/*
 * Adds a measurement service reference to InitializableBase and passes the runtime on to the base
 * constructor.
 */
package app.core;

/** A runtime component that also reaches the measurement service. */
public abstract class MeasurementComponent extends InitializableBase {
    public final MeasurementService service;

    public MeasurementComponent(MeasurementRuntime runtime, MeasurementService service) {
        super(runtime);
        this.service = service;
    }
}
