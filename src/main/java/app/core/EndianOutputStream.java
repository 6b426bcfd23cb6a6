/*
 * Wraps an output stream so that it writes 32-bit ints and 16-bit shorts one byte at a time in a
 * byte order that can change between calls, and it forwards byte arrays straight to the wrapped
 * stream.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

// Writes ints and shorts in the configured byte order; any other order writes nothing.
public final class EndianOutputStream extends FilterOutputStream {
    /**
     * This is the same object that is passed to super, and all writes go through it directly.
     */
    public final OutputStream stream;
    /**
     * Public and mutable, and read on every writeInt and writeShort call; a null value makes both
     * methods write nothing.
     */
    public ByteOrder byteOrder;

    public EndianOutputStream(OutputStream stream, ByteOrder byteOrder) {
        super(stream);
        this.stream = stream;
        this.byteOrder = byteOrder;
    }

    /**
     * Example: 0x11223344 becomes the bytes 44 33 22 11 in little-endian and 11 22 33 44 in
     * big-endian.
     */
    public final void writeInt(int i) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.stream.write((i >>> 0) & 255);
            this.stream.write((i >>> 8) & 255);
            this.stream.write((i >>> 16) & 255);
            this.stream.write((i >>> 24) & 255);
            return;
        }
        ByteOrder byteOrder = this.byteOrder;
        ByteOrder byteOrder2 = ByteOrder.BIG_ENDIAN;
        if (byteOrder == byteOrder2) {
            this.stream.write((i >>> 24) & 255);
            this.stream.write((i >>> 16) & 255);
            this.stream.write((i >>> 8) & 255);
            this.stream.write((i >>> 0) & 255);
        }
    }

    /**
     * The short widens with sign extension before the shift, but masking with 255 keeps only the
     * wanted byte: -2 writes FE FF in little-endian and FF FE in big-endian.
     */
    public final void writeShort(short s) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.stream.write((s >>> 0) & 255);
            this.stream.write((s >>> 8) & 255);
            return;
        }
        ByteOrder byteOrder = this.byteOrder;
        ByteOrder byteOrder2 = ByteOrder.BIG_ENDIAN;
        if (byteOrder == byteOrder2) {
            this.stream.write((s >>> 8) & 255);
            this.stream.write((s >>> 0) & 255);
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        // Forwards the whole array in one call instead of FilterOutputStream's default
        // byte-by-byte path.
        this.stream.write(bArr);
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        // Hands the range to the wrapped stream in a single call and leaves the offset and length
        // checks to that stream.
        this.stream.write(bArr, i, i2);
    }
}
