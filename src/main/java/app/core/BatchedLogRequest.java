package app.core;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends ItemSource {
    public final List<LogRequest> logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override // app.core.ItemSource
    public final List<LogRequest> getItems() {
        return this.logRequests;
    }

    /**
     * Any ItemSource with an equal item list compares equal, not only a BatchedLogRequest.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ItemSource) {
            return this.logRequests.equals(((ItemSource) o).getItems());
        }
        return false;
    }

    public final int hashCode() {
        // Depends only on the list, consistent with equals.
        return this.logRequests.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
