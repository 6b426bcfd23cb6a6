/*
 * Wraps an OutputStream and counts the bytes written through it, passing close and flush straight
 * to the wrapped stream.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
   public final OutputStream out;
   public long bytesWritten = 0L;

   public CountingOutputStream(OutputStream out) {
      this.out = out;
   }

   @Override
   public void write(byte[] b, int off, int len) throws IOException {
      this.out.write(b, off, len);
      // The count grows only after the wrapped write succeeds, and stops changing once the public
      // field is negative.
      if (this.bytesWritten >= 0L) {
         this.bytesWritten += (long)len;
      }
   }

   @Override
   public void write(int b) throws IOException {
      this.out.write(b);
      if (this.bytesWritten >= 0L) {
         this.bytesWritten++;
      }
   }

   @Override
   public void close() throws IOException {
      this.out.close();
   }

   @Override
   public void flush() throws IOException {
      this.out.flush();
   }
}
