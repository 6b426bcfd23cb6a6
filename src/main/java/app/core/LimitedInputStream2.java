/*
 * Wraps a stream and fails any read that brings the total bytes delivered above a fixed limit.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream2 extends InputStream {
  public final InputStream original;
  public final long limit;
  public long count;

  public LimitedInputStream2(InputStream original, long limit) {
    super();
    Intrinsics.checkNotNullParameter(original, "original");
    this.original = original;
    this.limit = limit;
  }

  /**
   * Adds first and checks afterwards, so the bytes that cross the limit are already in the
   * caller's buffer when the IOException is thrown. With limit 10 and count 8, a 3-byte read sets
   * count to 11 and throws, while a read that lands exactly on 10 passes.
   */
  public final void countBytes(int bytes) throws IOException {
    long total = this.count + (long) bytes;
    this.count = total;
    long limit = this.limit;
    if (total > limit) {
      throw new IOException("InputStream exceeded maximum size " + limit + " bytes");
    }
  }

  @Override
  public int read() throws IOException {
    int value = this.original.read();
    // End of stream (-1) is not counted.
    if (value >= 0) {
      this.countBytes(1);
    }
    return value;
  }

  @Override
  public int read(byte[] b) throws IOException {
    Intrinsics.checkNotNullParameter(b, "b");
    return this.read(b, 0, b.length);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    Intrinsics.checkNotNullParameter(b, "b");
    int read = this.original.read(b, off, len);
    if (read >= 0) {
      this.countBytes(read);
    }
    return read;
  }
}
