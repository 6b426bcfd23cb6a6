/*
 * Encodes a 12- or 13-digit EAN-13 string into 95 modules, true for a bar. A 12-digit input gets
 * its check digit appended, while a 13-digit input must already pass the checksum. The first digit
 * is not drawn: through ParityTable, it chooses which of the next six digits use G instead of L
 * patterns.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import java.util.Collections;
import java.util.Set;

public final class Ean13Writer extends OneDimensionalWriter2 {
    @Override
    public final boolean[] encode(String input) {
        int length = input.length();
        // Any other length, or 13 digits with a wrong check digit or a non-digit, throws
        // IllegalArgumentException.
        if (length != 12) {
            if (length == 13) {
                try {
                    if (!Ean13Utils.checkChecksum(input)) {
                        throw new IllegalArgumentException("Contents do not pass checksum");
                    }
                } catch (FormatException unused) {
                    throw new IllegalArgumentException("Illegal contents");
                }
            } else {
                throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + String.valueOf(length));
            }
        } else {
            try {
                int q = Ean13Utils.computeChecksum(input);
                input = input + q;
            } catch (FormatException e) {
                throw new IllegalArgumentException(e);
            }
        }
        OneDimensionalWriter.checkNumeric(input);
        int digit = Character.digit(input.charAt(0), 10);
        int i2 = ParityTable.FIRST_DIGIT_ENCODINGS[digit];
        // 3 start + 6×7 left + 5 middle + 6×7 right + 3 end = 95 modules.
        boolean[] code = new boolean[95];
        int i3 = OneDimensionalWriter.appendPattern(code, 0, Ean13Utils.START_END_PATTERN, true) + 0;
        for (int i5 = 1; i5 <= 6; i5++) {
            int digit2 = Character.digit(input.charAt(i5), 10);
            // Bits 5 down to 0 of the parity mask belong to digits 1 to 6; a set bit adds 10 to
            // select that digit's G pattern.
            if (((i2 >> (6 - i5)) & 1) == 1) {
                digit2 += 10;
            }
            i3 += OneDimensionalWriter.appendPattern(code, i3, Ean13Utils.L_AND_G_PATTERNS[digit2], false);
        }
        int pos = i3 + OneDimensionalWriter.appendPattern(code, i3, Ean13Utils.MIDDLE_PATTERN, false);
        for (int i7 = 7; i7 <= 12; i7++) {
            // Right-half digits start with a bar, so the same L widths come out as the inverted R
            // patterns.
            pos += OneDimensionalWriter.appendPattern(code, pos, Ean13Utils.L_PATTERNS[Character.digit(input.charAt(i7), 10)], true);
        }
        OneDimensionalWriter.appendPattern(code, pos, Ean13Utils.START_END_PATTERN, true);
        return code;
    }

    @Override
    public final Set getSupportedFormats() {
        return Collections.singleton(BarcodeFormat.EAN_13);
    }
}
