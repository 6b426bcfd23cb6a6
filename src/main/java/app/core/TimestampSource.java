/*
 * Supplies a Clock, so that time is read through one injectable object.
 */
package app.core;

import com.google.android.gms.common.util.Clock;

/** Gives the clock that timestamps are taken from. */
public interface TimestampSource {
    Clock getClock();
}
