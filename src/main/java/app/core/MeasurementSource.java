/*
 * Read-only contract exposing a rate, start and end times, an enabled flag and a label.
 */
package app.core;

public interface MeasurementSource {
    double getRate();
    long getStartTime();
    long getEndTime();
    boolean isEnabled();
    String getLabel();
}
