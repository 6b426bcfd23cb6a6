/*
 * Immutable value holding one wait time in milliseconds, exposed through the base LogResponse
 * getter. equals, hashCode and toString are all based on that single field.
 */
package app.core;

public final class LogResponse extends com.google.android.datatransport.cct.internal.LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    /**
     * Reference identity is checked first as a fast path.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LogResponse with the same wait time counts as equal, whatever its class.
        if (obj instanceof com.google.android.datatransport.cct.internal.LogResponse) {
            return this.nextRequestWaitMillis == ((com.google.android.datatransport.cct.internal.LogResponse) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the 64-bit value into 32 bits the way Long.hashCode does, then XORs the constant.
        // For example, 5000 hashes to 5000 ^ 1000003.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
