package app.core;

public final class LogResponse extends JsonReader2 {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any JsonReader2 with the same wait time counts as equal, whatever its class.
        if (obj instanceof JsonReader2) {
            return this.nextRequestWaitMillis == ((JsonReader2) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the long into an int: 5000 gives 5000 ^ 1000003 = 1003979.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return InlineHelpers.appendLongAndClose(new StringBuilder("LogResponse{nextRequestWaitMillis="), this.nextRequestWaitMillis, "}");
    }
}
