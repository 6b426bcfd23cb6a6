/*
 * Immutable record of one reading. It holds a timestamp, a Mode that wraps an int, a Flags triple
 * of booleans, latitude and longitude as doubles, and an integer accuracy.
 */
package app.core;

public final class ProgressSnapshot {
    public final long timestamp;
    public final ProgressSnapshot.Mode state;
    public final ProgressSnapshot.Flags options;
    public final double latitude;
    public final double longitude;
    public final int accuracy;

    public ProgressSnapshot(long timestamp, ProgressSnapshot.Mode state, ProgressSnapshot.Flags options, double latitude, double longitude, int accuracy) {
        this.timestamp = timestamp;
        this.state = state;
        this.options = options;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    /**
     * Neither Flags, Mode nor the outer class overrides equals or hashCode, so two instances that
     * hold the same values compare by identity.
     */
    public static final class Flags {
        public final boolean first;
        public final boolean second;
        public final boolean third;



        public Flags(boolean first, boolean second, boolean third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static final class Mode {
        public final int value;

        public Mode(int value) {
            this.value = value;
        }
    }
}
