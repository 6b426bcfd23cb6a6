/*
 * Decodes animated WebP images for Glide using the platform ImageDecoder. The outer object only
 * holds the header parsers and the array pool. ByteBufferDecoder and StreamDecoder first answer
 * handles by checking whether the data's header reports ANIMATED_WEBP. Their decode then turns the
 * data into an ImageDecoder source, and the static decode wraps the resulting
 * AnimatedImageDrawable in a Glide Resource. On release, the resource stops playback and drops
 * animation callbacks, and getSize gives Glide a byte estimate for its memory accounting.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedWebpDecoder {
    /**
     * Header parsers that both handles methods consult to detect the image type.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Pool that supplies temporary byte buffers when the stream decoder parses a header.
     */
    public final ArrayPool arrayPool;

    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * Resource wrapper around one decoded drawable; get returns that same drawable on every call
     * and reports its class as Drawable.
     */
    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public final void recycle() {
            AnimatedImageDrawable animatedImageDrawable = drawable;
            // Playback is stopped and every registered animation callback removed, so a released
            // drawable neither keeps animating nor keeps notifying listeners that hold it.
            animatedImageDrawable.stop();
            animatedImageDrawable.clearAnimationCallbacks();
        }

        @Override
        public final int getSize() {
            AnimatedImageDrawable animatedImageDrawable = drawable;
            // Pixel count from the intrinsic size; a 100 by 50 drawable gives 5000.
            int pixelCount = animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // The switch maps a bitmap config to bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 and
            // ARGB_4444, 8 for RGBA_F16, otherwise 4. ARGB_8888 takes the default branch and gives
            // 4.
            int i = 1;
            switch (config) {
                case ALPHA_8:
                    break;
                case RGB_565:
                case ARGB_4444:
                    i = 2;
                    break;
                case RGBA_F16:
                    i = 8;
                    break;
                default:
                    i = 4;
                    break;
            }

            // For the 100 by 50 example this returns 4 * 5000 * 2 = 40000 bytes.
            return i * pixelCount * 2;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final Object get() {
            return this.drawable;
        }
    }

    /**
     * The header listener applies the requested width, height and decode options once ImageDecoder
     * has read the header. Any result that is not an AnimatedImageDrawable, such as a still image,
     * ends in an IOException instead of a resource of the wrong type.
     */
    public static AnimatedDrawableResource decode(ImageDecoder.Source source, int width, int height, Options decodeOptions) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, decodeOptions));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            decoder = animatedWebpDecoder;
        }

        @Override
        public final Resource decode(Object obj, int width, int height, Options decodeOptions) throws IOException {
            // The data object must be a ByteBuffer; the cast fails for any other type.
            return AnimatedWebpDecoder.decode(ImageDecoder.createSource((ByteBuffer) obj), width, height, decodeOptions);
        }

        @Override
        public final boolean handles(Object obj, Options decodeOptions) throws IOException {
            // Only ANIMATED_WEBP is accepted, so still WebP and every other type return false and
            // are left to other decoders.
            return ImageHeaderParserUtils.getType(decoder.parsers, (ByteBuffer) obj) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            decoder = animatedWebpDecoder;
        }

        @Override
        public final Resource decode(Object obj, int width, int height, Options decodeOptions) throws IOException {
            InputStream inputStream = (InputStream) obj;
            decoder.getClass();
            // The whole stream is read into a ByteBuffer so the same ByteBuffer source as the
            // other decoder can be used. Memory use therefore grows with the file size.
            return AnimatedWebpDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream)), width, height, decodeOptions);
        }

        @Override
        public final boolean handles(Object obj, Options decodeOptions) throws IOException {
            InputStream inputStream = (InputStream) obj;
            AnimatedWebpDecoder animatedWebpDecoder = decoder;
            List<ImageHeaderParser> list = animatedWebpDecoder.parsers;
            ArrayPool arrayPool = animatedWebpDecoder.arrayPool;
            // Header detection on a stream borrows its temporary buffers from the shared array
            // pool.
            return ImageHeaderParserUtils.getType(list, inputStream, arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

}
