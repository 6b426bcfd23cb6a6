/*
 * Encodes a Codabar string into a row of bar/space modules, where true is a bar and false is a
 * space. It first validates or adds start/end guard characters. It then sizes the output from the
 * per-character widths. Finally it expands each character's 7-element pattern, with set bits
 * doubling an element's width, and puts a narrow space between characters.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import java.util.Collections;
import java.util.Set;

public final class CodabarWriter extends OneDimensionalCodeWriter {
    public static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
    public static final char[] ALT_START_END_CHARS = {'T', 'N', '*', 'E'};
    public static final char[] TEN_MODULE_CHARS = {'/', ':', '+', '.'};
    /**
     * 'A' is used as both start and end guard when the input has none.
     */
    public static final char DEFAULT_GUARD = START_END_CHARS[0];

    @Override
    public final boolean[] encode(String contents) {
        int length = contents.length();
        char c = DEFAULT_GUARD;
        // Too short to hold two guards, so guards are always added. For example, "5" becomes "A5A"
        // and "" becomes "AA".
        if (length < 2) {
            contents = c + contents + c;
        } else {
            char upperCase = Character.toUpperCase(contents.charAt(0));
            char upperCase2 = Character.toUpperCase(contents.charAt(contents.length() - 1));
            char[] guards = START_END_CHARS;
            boolean startsWithGuard = CodabarUtils.contains(guards, upperCase);
            boolean endsWithGuard = CodabarUtils.contains(guards, upperCase2);
            char[] altGuards = ALT_START_END_CHARS;
            boolean startsWithAltGuard = CodabarUtils.contains(altGuards, upperCase);
            boolean endsWithAltGuard = CodabarUtils.contains(altGuards, upperCase2);
            if (startsWithGuard) {
                if (!endsWithGuard) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }
            } else if (startsWithAltGuard) {
                if (!endsWithAltGuard) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }
            } else if (endsWithGuard || endsWithAltGuard) {
                throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
            } else {
                contents = c + contents + c;
            }
        }
        // Starts at 20 for the two guard characters at 10 modules each. Digits, '-' and '$' add 9,
        // and '/', ':', '+' and '.' add 10. Any other inner character throws.
        int i = 20;
        for (int i2 = 1; i2 < contents.length() - 1; i2++) {
            if (Character.isDigit(contents.charAt(i2)) || contents.charAt(i2) == '-' || contents.charAt(i2) == '$') {
                i += 9;
            } else if (CodabarUtils.contains(TEN_MODULE_CHARS, contents.charAt(i2))) {
                i += 10;
            } else {
                throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i2) + "'");
            }
        }
        // Adds one gap module per adjacent pair. For example, "A1A" gives 3 - 1 + 29 = 31 entries.
        boolean[] result = new boolean[contents.length() - 1 + i];
        int i3 = 0;
        for (int i4 = 0; i4 < contents.length(); i4++) {
            char upperCase3 = Character.toUpperCase(contents.charAt(i4));
            // Alternate guards map onto the standard set (T→A, N→B, *→C, E→D) before lookup.
            if (i4 == 0 || i4 == contents.length() - 1) {
                if (upperCase3 == '*') {
                    upperCase3 = 'C';
                } else if (upperCase3 == 'E') {
                    upperCase3 = 'D';
                } else if (upperCase3 == 'N') {
                    upperCase3 = 'B';
                } else if (upperCase3 == 'T') {
                    upperCase3 = 'A';
                }
            }
            int i5 = 0;
            int i6;
            while (true) {
                char[] alphabet = CodabarUtils.ALPHABET;
                if (i5 >= alphabet.length) {
                    // A character not in ALPHABET gets pattern 0, so all seven elements are
                    // narrow.
                    i6 = 0;
                    break;
                } else if (upperCase3 == alphabet[i5]) {
                    i6 = CodabarUtils.CHARACTER_ENCODINGS[i5];
                    break;
                } else {
                    i5++;
                }
            }
            int i7 = 0;
            boolean z = true;
            int i8 = 0;
            // each module bit set in the encoding makes the current bar or space two units wide
            while (i7 < 7) {
                result[i3] = z;
                i3++;
                if (((i6 >> (6 - i7)) & 1) == 0 || i8 == 1) {
                    z = !z;
                    i7++;
                    i8 = 0;
                } else {
                    i8++;
                }
            }
            // A narrow space follows every character except the last one.
            if (i4 < contents.length() - 1) {
                result[i3] = false;
                i3++;
            }
        }
        return result;
    }

    @Override
    public final Set<BarcodeFormat> getSupportedWriteFormats() {
        return Collections.singleton(BarcodeFormat.CODABAR);
    }
}
