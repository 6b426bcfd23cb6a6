/*
 * Adapts a ByteBuffer to OutputStream, writing at the buffer's current position and never growing
 * it. Running out of space throws EOFException instead of overflowing the buffer.
 */
package app.core;

import java.io.EOFException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class ByteBufferOutputStream extends OutputStream {
    public final ByteBuffer buffer;

    public ByteBufferOutputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws EOFException {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.hasRemaining()) {
            // The cast keeps only the low 8 bits of the int, so write(0x1FF) stores 0xFF.
            byteBuffer.put((byte) i);
            return;
        }
        throw new EOFException("Output ByteBuffer has no bytes remaining.");
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int off, int len) throws EOFException {
        bytes.getClass();
        int i = off + len;
        // The i < 0 test catches int overflow of off + len; for example, off 1 with len
        // Integer.MAX_VALUE wraps to a negative sum.
        if (off < 0 || off > bytes.length || len < 0 || i > bytes.length || i < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        ByteBuffer byteBuffer = this.buffer;
        // Space is checked before put, so a write that is too large fails without copying any of
        // its bytes.
        if (byteBuffer.remaining() >= len) {
            byteBuffer.put(bytes, off, len);
            return;
        }
        throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");
    }
}
