/*
 * Holds a mnemonic phrase as a mutable char array that destroy wipes and then drops. Once the
 * array is gone, getWords and toWordList throw IllegalArgumentException, while equals, hashCode
 * and toString keep working and treat the words as null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class MnemonicCode implements javax.security.auth.Destroyable {
    public char[] words;

    /**
     * Joining the chars with empty prefix, separator and postfix gives back the phrase text, which
     * is then split on single spaces; "abandon ability" gives ["abandon", "ability"], and two
     * adjacent spaces give an empty entry.
     */
    public final List<String> toWordList() {
        char[] words2 = this.words;
        if (words2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int count = 0;
        for (char ch : words2) {
            count++;
            if (count > 1) {
                sb.append((CharSequence) "");
            }
            sb.append(ch);
        }
        sb.append((CharSequence) "");
        String words3 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(words3, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return kotlin.text.StringsKt.split(words3, new String[]{" "}, false, 0);
    }

    @Override
    public final void destroy() {
        // The array is handed to wipe before the field is cleared, so the instance keeps no
        // reference to it afterwards.
        CharArrayStringKt.wipe(this.words);
        this.words = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MnemonicCode)) {
            return false;
        }

        // Compares array contents, not identity; two destroyed instances, both holding null, are
        // equal.
        char[] words = this.words;

        if (words != null) {
            char[] words2 = ((MnemonicCode) other).words;

            if (words2 == null) {
                return false;
            }

            if (!Arrays.equals(words, words2)) {
                return false;
            }
        } else if (((MnemonicCode) other).words != null) {
            return false;
        }

        return true;
    }

    public MnemonicCode(char[] words) {
        this.words = words;
    }

    public final char[] getWords() {
        char[] words = this.words;
        if (words == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return words;
    }

    @Override
    public final int hashCode() {
        char[] _words = this.words;

        // Content-based to agree with equals; a destroyed instance hashes to 0.
        return _words != null ? Arrays.hashCode(_words) : 0;
    }

    @Override
    public final String toString() {
        return "MnemonicCode(_words=" + Arrays.toString(this.words) + ")";
    }
}
