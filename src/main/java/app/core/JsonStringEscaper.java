/*
 * Escapes strings for JSON output. A static block fills two 93-entry tables indexed by character
 * code. escapeTable holds the replacement text and escapeFlags a marker byte; both cover control
 * characters 0 to 31, the double quote and the backslash. printQuoted walks a string once, copies
 * unescaped runs in bulk and substitutes table entries.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class JsonStringEscaper {
    public static final byte[] escapeFlags;
    public static final String[] escapeTable;

    static {
        String[] strArr = new String[93];
        for (int i = 0; i < 32; i++) {
            char hexDigit = hexDigit(i >> 12);
            char hexDigit2 = hexDigit(i >> 8);
            char hexDigit3 = hexDigit(i >> 4);
            char hexDigit4 = hexDigit(i);
            StringBuilder sb = new StringBuilder("\\u");
            sb.append(hexDigit);
            sb.append(hexDigit2);
            sb.append(hexDigit3);
            sb.append(hexDigit4);
            strArr[i] = sb.toString();
        }
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
        escapeTable = strArr;
        byte[] bArr = new byte[93];
        // Marks the same 34 indexes that have an escapeTable entry with a non-zero byte; every
        // other index stays 0.
        for (int i2 = 0; i2 < 32; i2++) {
            bArr[i2] = 1;
        }
        bArr[34] = 34;
        bArr[92] = 92;
        bArr[9] = 116;
        bArr[8] = 98;
        bArr[10] = 110;
        bArr[13] = 114;
        bArr[12] = 102;
        escapeFlags = bArr;
    }

    // Appends value in double quotes, replacing every character that has an entry in escapeTable.
    public static final void printQuoted(StringBuilder builder, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        builder.append('"');
        int length = value.length();
        int start = 0;
        for (int i = 0; i < length; i++) {
            char charAt = value.charAt(i);
            String[] table = escapeTable;
            // Characters at or above 93, and those without an entry, are not escaped and stay in
            // the current run.
            if (charAt < table.length && table[charAt] != null) {
                builder.append(value, start, i);
                builder.append(table[charAt]);
                start = i + 1;
            }
        }
        // start stays 0 only when nothing was escaped, so the whole value is appended in one call;
        // otherwise the tail after the last escape is added. For a"b this appends a, then the
        // quote escape, then b.
        if (start != 0) {
            builder.append(value, start, value.length());
        } else {
            builder.append(value);
        }
        builder.append('"');
    }

    /**
     * Maps the low four bits to a lowercase hex digit: 0..9 add 48 to give '0'..'9', and 10..15
     * give 'a'..'f'. Higher bits are ignored, which is why the callers can pass unmasked shifts.
     */
    public static final char hexDigit(int i) {
        int digit = i & 0xf;
        return (char) (digit < 10 ? digit + 48 : (digit - 10) + 97);
    }
}
