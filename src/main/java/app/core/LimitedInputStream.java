/*
 * Input stream wrapper that, once mark is called, caps how many bytes can be read or skipped, up
 * to the mark's read limit, until reset. remaining holds the bytes still allowed. limit trims each
 * request to that cap, and consume subtracts what the underlying stream actually delivered.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means there is no cap. 0 means the cap is used up, and reads then report
     * end of stream.
     */
    public int remaining;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.remaining = Integer.MIN_VALUE;
    }

    public int available() throws IOException {
        // Never reports more bytes than the cap allows.
        return this.remaining == Integer.MIN_VALUE ? super.available() : Math.min(this.remaining, super.available());
    }

    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // For example, after mark(100) and a 60-byte read, 40 remain. A 50-byte read is then
        // trimmed to 40, and the next read returns -1.
        this.remaining = readLimit;
    }

    public int read() throws IOException {
        if (this.limit(1L) == -1L) {
            return -1;
        } else {
            int next = super.read();
            this.consume(1L);
            return next;
        }
    }

    public synchronized void reset() throws IOException {
        super.reset();
        // Lifts the cap again after rewinding to the mark.
        this.remaining = Integer.MIN_VALUE;
    }

    public long skip(long n) throws IOException {
        long length = this.limit(n);
        if (length == -1L) {
            // A used-up cap skips nothing rather than signalling end of stream.
            return 0L;
        } else {
            long skipped = super.skip(length);
            this.consume(skipped);
            return skipped;
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int length = (int)this.limit((long)len);
        if (length == -1) {
            return -1;
        } else {
            int read = super.read(b, off, length);
            // consume ignores -1, so reaching the real end of the stream leaves remaining
            // unchanged.
            this.consume(read);
            return read;
        }
    }

    /**
     * Returns -1 when the cap is used up. Otherwise it returns the request, reduced to remaining
     * when a cap is set.
     */
    public final long limit(long bytes) {
        if (this.remaining == 0) {
            return -1L;
        } else {
            return this.remaining != Integer.MIN_VALUE && bytes > (long)this.remaining ? (long)this.remaining : bytes;
        }
    }

    public final void consume(long read) {
        if (this.remaining != Integer.MIN_VALUE && read != -1L) {
            this.remaining = (int)((long)this.remaining - read);
        }

    }
}
