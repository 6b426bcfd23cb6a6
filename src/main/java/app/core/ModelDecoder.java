/*
 * Glide decoder that turns a GifDecoder model into a single bitmap: each decode takes the
 * decoder's next frame and wraps it in a BitmapResource tied to pool, so the bitmap can go back to
 * the pool when the resource is released. A null frame yields a null resource.
 */
package app.core;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.gifdecoder.GifDecoder;

public final class ModelDecoder implements ResourceDecoder {

    @org.jetbrains.annotations.NotNull
    public final BitmapPool pool;

    public ModelDecoder(@org.jetbrains.annotations.NotNull
    BitmapPool pool) {
        this.pool = pool;
    }

    /**
     * Size and options are ignored, and the model is cast to GifDecoder without a check.
     */
    @java.lang.Override
    public final Resource decode(java.lang.Object model, int widthPx, int heightPx, Options options) {
        return BitmapResource.obtain(((GifDecoder) model).getNextFrame(), pool);
    }

    @java.lang.Override
    public final boolean handles(java.lang.Object model, Options options) {
        // Claims every model, so any source routed to this decoder reaches decode.
        return true;
    }
}
