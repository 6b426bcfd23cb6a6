package app.core;

/** A listener for measurement events. */
public interface MeasurementEventListener {
}
