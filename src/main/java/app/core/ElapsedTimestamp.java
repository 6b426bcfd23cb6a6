/*
 * Records a label with the elapsed-realtime milliseconds since boot, read at construction; the
 * source's clock must be a DefaultClock, or the cast throws.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;

public final class ElapsedTimestamp {
    public final String label;
    public final long createdAtMillis;

    public ElapsedTimestamp(TimestampSource source, String label) {
        this.label = label;

        ((DefaultClock) source.getClock()).getClass();
        this.createdAtMillis = SystemClock.elapsedRealtime();
    }
}
