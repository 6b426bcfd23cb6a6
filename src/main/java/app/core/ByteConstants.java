package app.core;

/**
 * Each string is 64 hex digits, so it gives 32 bytes. Only the first byte is nonzero, which makes
 * it the little-endian form of the number in the constant's name.
 */
public final class ByteConstants {
    public static final byte[] ZERO = HexUtils.decodeHex("0000000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] ONE = HexUtils.decodeHex("0100000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] TWO = HexUtils.decodeHex("0200000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] FOUR = HexUtils.decodeHex("0400000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] FIVE = HexUtils.decodeHex("0500000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] EIGHT = HexUtils.decodeHex("0800000000000000000000000000000000000000000000000000000000000000");
}
