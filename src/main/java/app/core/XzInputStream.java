/*
 * Adapts an XZ decompressing stream to the commons-compress CompressorInputStream API. Reads are
 * counted so that the base class byte count tracks the decompressed bytes returned, while the
 * other calls pass straight through to the wrapped stream.
 */
package app.core;

import org.apache.commons.compress.compressors.CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class XzInputStream extends CompressorInputStream {
   public final InputStream input;

   public XzInputStream(ByteArrayInputStream stream) throws IOException {
      input = new org.tukaani.xz.XZInputStream(stream);
   }

   @Override
   public final int read() throws IOException {
      int body = input.read();
      // A single byte counts as 1. At end of stream -1 is passed, which count ignores, so the
      // total does not change.
      this.count(body != -1 ? 1 : -1);
      return body;
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      int body = input.read(b, off, len);
      // The number of bytes read is passed on unchanged, and -1 at end of stream is ignored by
      // count.
      count(body);
      return body;
   }

   @Override
   public final int available() throws IOException {
      return input.available();
   }

   @Override
   public final void close() throws IOException {
      input.close();
   }

   @Override
   public final long skip(long n) throws IOException {
      return input.skip(n);
   }
}
