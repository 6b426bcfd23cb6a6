/*
 * Immutable startup timestamps: wall-clock epoch millis, elapsed realtime and uptime. The class
 * implements the Firebase StartupTime accessors and equals, hashCode and toString over all three
 * values.
 */
package app.core;

public final class StartupTime extends com.google.firebase.StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long j, long j2, long j5) {
        this.epochMillis = j;
        this.elapsedRealtime = j2;
        this.uptimeMillis = j5;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so any StartupTime with the same three values counts as
        // equal, whatever its class.
        if (obj instanceof com.google.firebase.StartupTime) {
            com.google.firebase.StartupTime other = (com.google.firebase.StartupTime) obj;
            if (this.epochMillis == other.getEpochMillis() && this.elapsedRealtime == other.getElapsedRealtime() && this.uptimeMillis == other.getUptimeMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.epochMillis;
        // Each long is folded to an int by XORing its high and low halves. The three results are
        // combined by alternately multiplying by 1000003 and XORing. For example, epochMillis 0
        // makes the first term 1000003.
        int i = ((int) (j ^ (j >>> 32))) ^ 1000003;
        long j2 = this.elapsedRealtime;
        long j5 = this.uptimeMillis;
        return (((i * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ ((int) ((j5 >>> 32) ^ j5));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append("}");
        return sb.toString();
    }
}
