/*
 * Shared empty values built once at class load: a zero-capacity heap ByteBuffer and an
 * io.ktor.utils.io.internal.a created with 0.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

public final class EmptyBuffers {
    public static final ByteBuffer emptyBuffer;
    public static final io.ktor.utils.io.internal.a emptyPool;

    static {
        ByteBuffer allocate = ByteBuffer.allocate(0);
        Intrinsics.checkNotNullExpressionValue(allocate, "allocate(0)");
        emptyBuffer = allocate;
        emptyPool = new io.ktor.utils.io.internal.a(0);
    }
}
