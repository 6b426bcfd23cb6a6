/*
 * Value holder for one page of results, its page number and whether more pages follow, with
 * equality and hashing over all three.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;



import java.util.ArrayList;

public final class PaginatedResult<T> {
    public final boolean hasMore;
    public final int page;
    public final T result;

    /**
     * The list becomes result through an unchecked cast with no copy, so later changes to the list
     * show through result.
     */
    public PaginatedResult(int page, ArrayList arrayList, boolean hasMore) {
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
        // Intrinsics.areEqual tolerates a null result on either side, so two pages with null
        // results compare by page and hasMore alone.
        return Intrinsics.areEqual(this.result, paginatedResult.result) &&
                this.page == paginatedResult.page &&
                this.hasMore == paginatedResult.hasMore;
    }

    public final int hashCode() {
        T t = this.result;
        // A null result hashes as 0; result hash 0, page 2 and hasMore true give (0 * 31 + 2) * 31
        // + 1 = 63.
        return (this.hasMore ? 1 : 0) + ((((t == null ? 0 : t.hashCode()) * 31) + this.page) * 31);
    }
}
