/*
 * Stores surrounding text and selection bounds in an EditorInfo's extras bundle under the AndroidX
 * EditorInfoCompat keys, and creates the bundle when it is missing.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class EditorInfoUtils {
    // Shared empty array, so callers need not allocate their own.
    public static final String[] EMPTY_STRINGS = new String[0];

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionStart, int selectionEnd) {
        SpannableStringBuilder surroundingText = null;
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // A null text stores a null value under the text key. Otherwise the text is copied into a
        // SpannableStringBuilder, which keeps its spans.
        if (text != null) {
            surroundingText = new SpannableStringBuilder(text);
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}
