/*
 * The Codabar character table: ALPHABET[i] pairs with CHARACTER_ENCODINGS[i], twenty entries each,
 * and contains checks membership.
 */
package app.core;

/** The Codabar alphabet and each character's seven-element bar/space pattern (1 = wide). */
public final class CodabarUtils {
    public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

    public static final int[] CHARACTER_ENCODINGS = {
            0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048,
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E,
    };

    /**
     * Linear, case-sensitive scan: contains(ALPHABET, 'A') is true and 'a' is false.
     */
    public static boolean contains(char[] array, char key) {
        for (char c : array) {
            if (c == key) {
                return true;
            }
        }
        return false;
    }
}
