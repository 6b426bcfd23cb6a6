/*
 * Returns a Spannable's Unicode code points as an IntStream, using CharSequence.codePoints.
 */
package app.core;

import android.text.Spannable;

import java.util.stream.IntStream;

public final class SpannableCodePoints {
    public static IntStream codePointStream(Spannable spannable) {
        return spannable.codePoints();
    }
}
