package app.core;

public final class StartupTime extends BaseStartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long j, long j2, long j5) {
        this.epochMillis = j;
        this.elapsedRealtime = j2;
        this.uptimeMillis = j5;
    }

    @Override
    public final long epochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long elapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long uptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseStartupTime) {
            BaseStartupTime other = (BaseStartupTime) obj;
            if (this.epochMillis == other.epochMillis() && this.elapsedRealtime == other.elapsedRealtime() && this.uptimeMillis == other.uptimeMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.epochMillis;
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
        return StringBuilderUtils.appendAndBuild(sb, this.uptimeMillis, "}");
    }
}
