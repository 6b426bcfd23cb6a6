/*
 * Glide decoder that accepts an InputStream only when animation is not disabled and the header
 * parsers identify GIF. It then reads the whole stream into memory and hands the bytes to the
 * ByteBuffer GIF decoder. handles uses the parsers and array pool, while decode uses the
 * byte-buffer decoder.
 */
package app.core;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
  /**
   * Header parsers used by handles to sniff the image type, together with arrayPool.
   */
  public final List<ImageHeaderParser> parsers;

  /**
   * Does the actual GIF decoding once the stream has been turned into a ByteBuffer.
   */
  public final ResourceDecoder byteBufferDecoder;

  public final ArrayPool arrayPool;

  public StreamGifDecoder(
      List<ImageHeaderParser> parsers,
      ByteBufferGifDecoder byteBufferDecoder,
      ArrayPool arrayPool
  ) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(Object source, Options options) throws IOException {
    InputStream stream = (InputStream) source;
    // With animation disabled, the stream is never sniffed, so another decoder can take it.
    if (!options.get(GifOptions.DISABLE_ANIMATION)) {
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, stream, arrayPool);
      return type == ImageHeaderParser.ImageType.GIF;
    }
    return false;
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options)
      throws IOException {
    InputStream input = (InputStream) source;
    // Serves as both the chunk size and the initial capacity, and the output grows as needed. For
    // example, a 40,000-byte stream takes at least three reads (16384, 16384, 7232).
    int bufferSize = 16384;
    ByteArrayOutputStream os = new ByteArrayOutputStream(bufferSize);

    ByteBuffer byteBuffer = null;
    try {
      byte[] buffer = new byte[bufferSize];
      int len;
      while ((len = input.read(buffer)) != -1) {
        os.write(buffer, 0, len);
      }
      os.flush();
      byte[] arr = os.toByteArray();
      // wrap shares the array without copying it.
      byteBuffer = ByteBuffer.wrap(arr);
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      byteBuffer = null;
    }

    Resource resource = null;
    if (byteBuffer != null) {
      resource = byteBufferDecoder.decode(byteBuffer, width, height, options);
    }
    // null means the stream could not be read. Otherwise this is whatever the byte-buffer decoder
    // produced.
    return resource;
  }
}
