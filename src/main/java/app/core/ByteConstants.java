/*
 * Holds shared byte-array constants, each decoded from a hex literal by
 * CharArrayStringKt.decodeHex once, when the class is first loaded.
 */
package app.core;

public final class ByteConstants {
    /**
     * Every caller gets these same array instances, so a write into one is seen by all other users
     * of it.
     */
    public static final byte[] ZERO = CharArrayStringKt.decodeHex("0000000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] ONE = CharArrayStringKt.decodeHex("0100000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] TWO = CharArrayStringKt.decodeHex("0200000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] FOUR = CharArrayStringKt.decodeHex("0400000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] FIVE = CharArrayStringKt.decodeHex("0500000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] EIGHT = CharArrayStringKt.decodeHex("0800000000000000000000000000000000000000000000000000000000000000");
}
