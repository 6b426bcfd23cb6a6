/*
 * Base for runtime parts, each keeping the MeasurementRuntime it was built with.
 */
package app.core;

/** A part of the measurement runtime, holding the runtime it belongs to. */
public class RuntimeComponent {
    public final MeasurementRuntime runtime;

    public RuntimeComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }
}
