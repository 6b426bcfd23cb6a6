/*
 * Holds a default flag of zero and a helper that asks a Paint whether it has a glyph for the given
 * string.
 */
package app.core;

import android.graphics.Paint;

public final class TextPaintUtils {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        new ThreadLocal<>();
    }

    public static final class GlyphSupport {
        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }
}
