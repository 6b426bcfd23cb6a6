/*
 * Presents the ByteSources handed out by a StreamSourceQueue as one continuous InputStream. Only
 * one source stream is open at a time: when it reaches end of stream it is closed and the next
 * source from the queue is opened. The pending flag means the first source has not been fetched
 * yet; once it is false, a null current means the chain is exhausted or was closed.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import com.google.common.io.ByteSource;

public class ChainedInputStream extends InputStream {
   public InputStream current;
   public final StreamSourceQueue sourceIterator;
   public boolean pending = true;

   public ChainedInputStream(StreamSourceQueue sourceIterator) {
      this.sourceIterator = sourceIterator;
   }

   @Override
   public int read() throws IOException {
      if (this.current == null) {
         // After the first source has been opened, a null current means exhaustion, so -1 is
         // returned without asking the queue again.
         if (!this.pending) {
            return -1;
         }

         ByteSource next = (ByteSource) this.sourceIterator.next();
         if (next == null) {
            return -1;
         }

         this.pending = false;
         this.current = next.openStream();
      }

      while (true) {
         int value = this.current.read();
         if (value >= 0) {
            return value;
         }

         this.current.close();
         ByteSource next = (ByteSource) this.sourceIterator.next();
         if (next == null) {
            this.current = null;
            return -1;
         }

         this.current = next.openStream();
      }
   }

   @Override
   public int read(byte[] b, int off, int len) throws IOException {
      if (this.current == null) {
         if (!this.pending) {
            return -1;
         }

         ByteSource next = (ByteSource) this.sourceIterator.next();
         if (next == null) {
            return -1;
         }

         this.pending = false;
         this.current = next.openStream();
      }

      int remaining = len;
      int offset = off;

      while (true) {
         int bytesRead = this.current.read(b, offset, remaining);
         if (bytesRead >= 0) {
            offset += bytesRead;
            remaining -= bytesRead;
            if (remaining == 0) {
               // Reading goes on across sources until the request is filled, so a full read
               // returns len even when it spans several sources.
               return len;
            }
         } else {
            this.current.close();
            ByteSource next = (ByteSource) this.sourceIterator.next();
            if (next == null) {
               this.current = null;
               // Returns the bytes gathered before exhaustion: len 10 with 4 bytes read gives 4,
               // and with 0 bytes read gives -1.
               return len - remaining >= 1 ? len - remaining : -1;
            }

            this.current = next.openStream();
         }
      }
   }

   @Override
   public void close() throws IOException {
      if (this.current != null) {
         this.current.close();
         this.current = null;
      }
   }
}
