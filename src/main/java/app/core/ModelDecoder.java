package app.core;

public final class ModelDecoder implements DataDecoder {

    @org.jetbrains.annotations.NotNull
    public final BitmapRecycler pool;

    public ModelDecoder(@org.jetbrains.annotations.NotNull
    BitmapRecycler pool) {
        this.pool = pool;
    }

    /**
     * Size and options are ignored, and the model is cast to FrameSource without a check.
     */
    @java.lang.Override
    public final ImageResource decode(java.lang.Object model, int widthPx, int heightPx, LoadOptions options) {
        return PooledBitmap.of(((FrameSource) model).nextFrame(), pool);
    }

    @java.lang.Override
    public final boolean canDecode(java.lang.Object model, LoadOptions options) {
        // Accepts every model, so the cast in decode is the only type guard.
        return true;
    }
}
