/*
 * Holds a single reference to its owning service, fixed at construction.
 */
package app.core;

/** What a SourceBoundTask is bound to: the measurement service that owns it. */
public final class TaskSource {
    public final MeasurementService owner;

    public TaskSource(MeasurementService owner) {
        this.owner = owner;
    }
}
