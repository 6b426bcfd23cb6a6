/*
 * Holds one process-wide ktor DefaultPool of byte arrays, which keeps at most 128 idle arrays for
 * reuse.
 */
package app.core;

import io.ktor.utils.io.pool.DefaultPool;

public final class ByteArrayPools {
    // Shared pool handing out 4096-byte buffers.
    public static final DefaultPool<byte[]> byteArrayPool = new DefaultPool<byte[]>(128) {
        @Override
        public final byte[] produceInstance() {
            return new byte[4096];
        }
    };
}
