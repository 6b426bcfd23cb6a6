/*
 * Immutable value wrapping a count of milliseconds, with equality, hashing and text all based on
 * that one long.
 */
package app.core;

public final class TimeInterval {
    public final long millis;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeInterval)) {
            return false;
        }
        TimeInterval timeInterval = (TimeInterval) obj;
        return this.millis == timeInterval.millis;
    }

    @Override
    public final int hashCode() {
        long j = this.millis;
        // XORs the high and low 32 bits, as Long.hashCode does; millis 4294967296 (2^32) hashes to
        // 1.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return new StringBuilder("TimeInterval(millis=").append(this.millis).append(')').toString();
    }

    public TimeInterval(long j) {
        this.millis = j;
    }
}
