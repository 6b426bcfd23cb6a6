/*
 * threshold is a percentage, so 20 asks whether 20% or less remains.
 */
package app.core;

/** Whether a package's remaining time or units are at or below a percentage. */
public interface LowUnitsCheck {
    boolean isLowUnits(int threshold);
}
