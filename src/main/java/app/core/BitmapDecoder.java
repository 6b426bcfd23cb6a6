/*
 * Glide resource decoder that turns an ImageDecoder.Source into a Bitmap wrapped in a
 * BitmapResource. The header listener receives the requested width, height and options. Every
 * returned resource shares this decoder's single pool adapter.
 */
package app.core;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapDecoder implements ResourceDecoder {

    public final BitmapPoolAdapter bitmapPool = new BitmapPoolAdapter();

    public final BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // Level 2 is Log.VERBOSE; the message comparing decoded and requested sizes is only built
        // when that level is enabled for the tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder",
                    "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + width + "x" + height + "]");
        }
        return new BitmapResource(bitmap, this.bitmapPool);
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Claims every source, so callers must pass only ImageDecoder.Source values, since decode
        // casts without checking.
        return true;
    }
}
