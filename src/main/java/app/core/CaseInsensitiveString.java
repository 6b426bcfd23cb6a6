/*
 * Wraps a string so that equality and hashing ignore case, which lets it serve as a
 * case-insensitive hash key. toString returns the text as given.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class CaseInsensitiveString {
    public final String content;
    public final int hash;

    public CaseInsensitiveString(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        // Locale.ROOT keeps the lowercase form independent of the device locale, so the same text
        // always hashes alike. For example, "ETag" and "etag" both hash as "etag". The hash is
        // computed once here.
        String lowerCase = content.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        this.hash = lowerCase.hashCode();
    }


    public boolean equals(Object other) {
        CaseInsensitiveString that;
        if (other instanceof CaseInsensitiveString) {
            that = (CaseInsensitiveString)other;
        } else {
            that = null;
        }

        if (that != null) {
            String otherContent = that.content;
            // Compares with Kotlin's ignoreCase string equality. Any non-CaseInsensitiveString,
            // including null, ends up false.
            if (otherContent != null && kotlin.text.StringsKt.equals(otherContent, this.content, true)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        return this.hash;
    }

    public String toString() {
        return this.content;
    }
}
