package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PaginatedResult<T> {
    public final boolean hasMore;
    public final int page;
    public final T result;

    public PaginatedResult(int page, ArrayList arrayList, boolean hasMore) {
        // Unchecked cast: T is never verified, so a T that is not a supertype of ArrayList fails
        // only later, where result is used as T.
        this.result = (T) arrayList;
        this.page = page;
        this.hasMore = hasMore;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PaginatedResult(result=");
        sb.append(this.result);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", hasMore=");
        return sb.append(this.hasMore).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaginatedResult)) {
            return false;
        }
        PaginatedResult paginatedResult = (PaginatedResult) obj;
        return Intrinsics.areEqual(this.result, paginatedResult.result) &&
                this.page == paginatedResult.page &&
                this.hasMore == paginatedResult.hasMore;
    }

    public final int hashCode() {
        T t = this.result;
        // A null result hashes as 0; for example, a null result with page 2 and hasMore true gives
        // (0*31+2)*31+1 = 63.
        return (this.hasMore ? 1 : 0) + ((((t == null ? 0 : t.hashCode()) * 31) + this.page) * 31);
    }
}
