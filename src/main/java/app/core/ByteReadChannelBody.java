/*
 * Adapts a ktor ByteReadChannel into an OkHttp request body. Each writeTo call asks the provider
 * for a channel, turns it into a blocking InputStream, wraps that as an okio Source and copies all
 * of it into the sink. The body has no media type, and its length comes from the optional
 * contentLength.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.jvm.javaio.BlockingKt;

public final class ByteReadChannelBody extends okhttp3.RequestBody {
   public final Long contentLength;
   public final Function0<ByteReadChannel> channelProvider;

   public ByteReadChannelBody(Long contentLength, Function0<? extends ByteReadChannel> channelProvider) {
      super();
      this.contentLength = contentLength;
      this.channelProvider = (Function0<ByteReadChannel>) channelProvider;
   }

   @Override
   public long contentLength() {
      Long value = this.contentLength;
      long result;
      if (value != null) {
         long length = value;
         result = length;
      } else {
         // A null length becomes -1, which OkHttp reads as an unknown length.
         result = -1L;
      }

      return result;
   }

   @Override
   public okhttp3.MediaType contentType() {
      return null;
   }

   @Override
   public boolean isOneShot() {
      // Returning true tells OkHttp not to write this body a second time, for example on a retry.
      return true;
   }

   @Override
   public void writeTo(okio.BufferedSink sink) {
      try {
         Intrinsics.checkNotNullParameter(sink, "sink");
         ByteReadChannel channel = this.channelProvider.invoke();
         Intrinsics.checkNotNullParameter(channel, "<this>");
         Throwable failure = null;
         okio.Source source = okio.Okio.source(BlockingKt.toInputStream(channel, null));
         Long written = null;
         try {
            written = sink.writeAll(source);
         } catch (Throwable e) {
            failure = e;
         }

         // The source is closed even when copying failed. A close error becomes the thrown failure
         // only if copying succeeded; otherwise it is attached as suppressed.
         try {
            source.close();
         } catch (Throwable e) {
            if (failure == null) {
               failure = e;
            } else {
               Checks.addSuppressed(failure, e);
            }
         }

         if (failure != null) {
            throw failure;
         }

         Intrinsics.checkNotNull(written);
      } catch (Throwable thrown) {
         // Checked exceptions from the copy are rethrown unchanged, although writeTo declares
         // none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
