/*
 * Abstract MeasurementComponent that only passes its runtime and service up to the parent;
 * subclasses supply update(timestamp, force).
 */
package app.core;

/** A component that records activity time up to a timestamp. */
public abstract class ActivityComponent extends MeasurementComponent {
    public ActivityComponent(MeasurementRuntime runtime, MeasurementService service) {
        super(runtime, service);
    }

    public abstract void update(long timestamp, boolean force);
}
