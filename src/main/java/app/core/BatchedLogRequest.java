/*
 * Wraps a list of log requests as a value object of the datatransport batch type, with equality,
 * hashing and text all based on that list.
 */
package app.core;

import com.google.android.datatransport.cct.internal.LogRequest;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends com.google.android.datatransport.cct.internal.BatchedLogRequest {
    public final List<LogRequest> logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final List<LogRequest> getLogRequests() {
        return this.logRequests;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any implementation of the base batch type, not only this class, and compares
        // lists through its getLogRequests accessor.
        if (o instanceof com.google.android.datatransport.cct.internal.BatchedLogRequest) {
            return this.logRequests.equals(((com.google.android.datatransport.cct.internal.BatchedLogRequest) o).getLogRequests());
        }
        return false;
    }

    public final int hashCode() {
        // XORs the list hash with 1000003, so batches with equal lists hash alike.
        return this.logRequests.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
