/*
 * Decodes the five-digit supplement printed beside a UPC or EAN barcode from one scanned row. It
 * reads five digits starting at the end of the given start range and records in a bitmask which
 * digits matched a pattern index of 10 or more. The row is accepted only when that mask equals the
 * entry for the computed check digit. A result spans from the middle of the start range to the end
 * of the last digit, with a suggested price attached when the text encodes one.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;

public final class UpcEanExtensionDecoder {
    /**
     * Indexed by check digit; each entry is the bitmask expected for that digit.
     */
    public static final int[] CHECK_PATTERNS;
    public final int[] counters;
    public final StringBuilder result;

    static {
        int[] patterns = new int[10];
        patterns[0] = 24;
        patterns[1] = 20;
        patterns[2] = 18;
        patterns[3] = 17;
        patterns[4] = 12;
        patterns[5] = 6;
        patterns[6] = 3;
        patterns[7] = 10;
        patterns[8] = 9;
        patterns[9] = 5;
        CHECK_PATTERNS = patterns;
    }

    public UpcEanExtensionDecoder() {
        this.result = new StringBuilder();
        this.counters = new int[4];
    }

    public final BarcodeResult decodeRow(int rowNumber, BitRow row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder sb = this.result;
        // The builder and counters are reused across calls, so they are cleared first, and one
        // decoder must not serve two threads at once.
        sb.setLength(0);
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = extensionStartRange[1];
        int lgPatternFound = 0;
        // Stops after five digits or at the row end; fewer than five digits is rejected below.
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int[] digitPatterns = Ean13Utils.DIGIT_PATTERNS;
            int bestMatch = Ean13Utils.decodeDigit(row, counters, rowOffset, digitPatterns);
            // The % 10 folds pattern indices 10 and up onto the same digit, so index 13 gives '3'.
            sb.append((char) ((bestMatch % 10) + 48));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 4 - x, so the first digit sets value 16 and the last sets value
                // 1.
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                // Skips the set run and then the unset run that follow, to reach the next digit's
                // start.
                rowOffset = row.findNextUnset(row.findNextSet(rowOffset));
            }
        }
        if (sb.length() != 5) {
            throw NotFoundException.e;
        }
        // Only the check digit whose mask matches is tried; if none matches, the row is rejected
        // after the loop.
        for (int checkDigit = 0; checkDigit < 10; checkDigit++) {
            if (lgPatternFound == CHECK_PATTERNS[checkDigit]) {
                String string = sb.toString();
                int length = string.length();
                int oddSum = 0;
                // Positions 3 and 1 count triple and 4, 2 and 0 count once, then the total is
                // tripled mod 10. For "24999": (9+4)*3=39, plus 9+9+2 gives 59, 59*3=177, so check
                // digit 7.
                for (int i = length - 2; i >= 0; i -= 2) {
                    oddSum += string.charAt(i) - '0';
                }
                int total = oddSum * 3;
                for (int i = length - 1; i >= 0; i -= 2) {
                    total += string.charAt(i) - '0';
                }
                if ((total * 3) % 10 != checkDigit) {
                    throw NotFoundException.e;
                }
                String text = sb.toString();
                String price;
                if (text.length() == 5) {
                    // The first digit selects the currency, the other four give the amount in hundredths.
                    char currencyCode = text.charAt(0);
                    if ("90000".equals(text)) {
                        price = null;
                    } else if ("99990".equals(text)) {
                        price = "Used";
                    } else if ("99991".equals(text)) {
                        price = "0.00";
                    } else {
                        String currency;
                        if (currencyCode == '0') {
                            currency = "£";
                        } else if (currencyCode == '5') {
                            currency = "$";
                        } else {
                            // Any other first digit gives an amount with no currency sign.
                            currency = "";
                        }
                        // For "51234": currency '$', rawAmount 1234, units "12", hundredths 34,
                        // price "$12.34"; "00505" gives "£5.05".
                        int rawAmount = Integer.parseInt(text.substring(1));
                        String units = String.valueOf(rawAmount / 100);
                        int hundredths = rawAmount % 100;
                        String hundredthsText = hundredths < 10
                                ? "0".concat(String.valueOf(hundredths))
                                : String.valueOf(hundredths);
                        price = currency + units + "." + hundredthsText;
                    }
                } else {
                    price = null;
                }
                // The first point is the centre of the start range and the second is the offset
                // just past the last digit, both on the scanned row.
                BasePoint[] resultPoints = {new BasePoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber), new BasePoint(rowOffset, rowNumber)};
                BarcodeFormat barcodeFormat = BarcodeFormat.UPC_EAN_EXTENSION;
                BarcodeResult barcodeResult = new BarcodeResult(text, null, resultPoints, barcodeFormat);
                // Price metadata is only added when a price text was derived, so "90000" produces
                // none.
                if (price != null) {
                    EnumMap<ResultMetadataType, Object> enumMap = new EnumMap<>(ResultMetadataType.class);
                    enumMap.put(ResultMetadataType.SUGGESTED_PRICE, price);
                    barcodeResult.addMetadata(enumMap);
                }
                return barcodeResult;
            }
        }
        throw NotFoundException.e;
    }
}
