/*
 * Font callback that applies a retrieved typeface to a text paint through the loader and then
 * forwards the result to a delegate; a failure is only forwarded.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintTypefaceCallback extends FontCallback {
    public final FontCallback delegate;
    public final Context context;
    public final TextAppearanceLoader loader;
    public final TextPaint textPaint;

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fake) {
        // The paint is updated before the delegate is called, so the delegate already sees the new
        // typeface on the paint.
        this.loader.updateTextPaint(this.context, this.textPaint, typeface);
        this.delegate.onFontRetrieved(typeface, fake);
    }

    @Override
    public final void onFontRetrievalFailed(int errorCode) {
        this.delegate.onFontRetrievalFailed(errorCode);
    }

    public PaintTypefaceCallback(TextAppearanceLoader loader, Context context, TextPaint textPaint, FontCallback delegate) {
        super(6);
        this.loader = loader;
        this.context = context;
        this.textPaint = textPaint;
        this.delegate = delegate;
    }
}
