/*
 * Okio Sink that copies bytes from a Buffer into an OutputStream one segment at a time, consuming
 * them from the buffer as they are written. The timeout is checked before each segment. close and
 * flush pass straight to the stream, and any failure, checked or not, is rethrown unchanged.
 */
package app.core;

import okio.Sink;

import okio.Segment;

import okio.Timeout;

import okio.Buffer;

import kotlin.jvm.internal.Intrinsics;

import java.io.OutputStream;

public final class OutputStreamSink implements Sink {
     public final OutputStream out;
     public final Timeout timeout;
     
     public OutputStreamSink(OutputStream out, Timeout timeout) {
          this.out = out;
          this.timeout = timeout;
     }
     
     @Override
     public void write(long l, Buffer buffer) {
          try {
               Intrinsics.checkNotNullParameter(buffer, "source");
               
               // Throws when l is negative or larger than the buffer holds, before anything is
               // written.
               ByteArrayUtilsKt.checkOffsetAndCount(buffer.size, 0L, l);
               while (l > 0L) {
                    timeout.throwIfReached();
                    Segment segment = buffer.head;
                    Intrinsics.checkNotNull(segment);
                    // Writes at most the bytes left in the head segment; asking for 10000 bytes
                    // when the head holds 8192 unread writes 8192 in this pass and loops for the
                    // rest.
                    int count = (int) Math.min(l, segment.limit - segment.pos);
                    out.write(segment.data, segment.pos, count);
                    segment.pos = (segment.pos + count);
                    l -= count;
                    buffer.size -= count;
                    if (!(segment.pos == segment.limit)) continue;
                    // An emptied head segment is unlinked and returned to the pool, while a partly
                    // used one stays as the head.
                    buffer.head = segment.pop();
                    SegmentPool.recycle(segment);
               }
          } catch (Throwable th) {
               throw rethrow(th);
          }
     }
     
     @Override
     public void close() {
          try {
               out.close();
          } catch (Throwable th) {
               throw rethrow(th);
          }
     }
     
     @Override
     public void flush() {
          try {
               out.flush();
          } catch (Throwable th) {
               throw rethrow(th);
          }
     }
     
     @Override
     public Timeout timeout() {
          return timeout;
     }
     
     @Override
     public String toString() {
          return "sink(" + out + ')';
     }
     
     // Rethrows any throwable, checked or not, without declaring it.
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
          // Works because the cast to the type variable T is erased at runtime, so the throwable
          // is thrown as it is, with no check or wrapping.
          throw (T) thrown;
     }
}
