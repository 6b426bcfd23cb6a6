package app.core;

import android.text.Spannable;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final class SpannableCodePoints {
    public static IntStream codePointStream(Spannable spannable) {
        return IntStream$VivifiedWrapper.convert(spannable.codePoints());
    }
}
