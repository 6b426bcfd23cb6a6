package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

/**
 * Decodes through ImageDecoder. All results share this decoder's one bitmap pool.
 */
public final class BitmapDecoder implements SourceDecoder {

    public final SimpleBitmapPool bitmapPool = new SimpleBitmapPool();

    public final PooledBitmapResult decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(width, height, options));
        // With verbose logging on, records the decoded size next to the requested one, since they
        // can differ.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder",
                    "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + width + "x" + height + "]");
        }
        return new PooledBitmapResult(bitmap, this.bitmapPool);
    }

    @Override
    public final ResourceResult decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // Any source other than ImageDecoder.Source throws ClassCastException.
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        // Accepts every source, whatever its type.
        return true;
    }
}
