/*
 * Wraps an index string as a BaseIndex, with a Kotlin non-null argument check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class IndexKey extends BaseIndex {
    public IndexKey(String index) {
        super(index);
        Intrinsics.checkNotNullParameter(index, "index");
    }
}
