/*
 * Static wrappers over Bouncy Castle's and java.util's array helpers, so callers use one class to
 * copy, compare, hash, slice and join byte arrays.
 */
package app.core;

/** Byte-array helpers of the ASN.1 and key-derivation copies. */
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] copy(byte[] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return org.bouncycastle.util.Arrays.areEqual(a, b);
    }

    public static int hashOf(byte[] data) {
        return org.bouncycastle.util.Arrays.hashCode(data);
    }

    /**
     * Data comes last and to is exclusive, and copyOfRange pads with zeros past data.length:
     * slice(1, 3, {7, 8, 9}) gives {8, 9}.
     */
    public static byte[] slice(int from, int to, byte[] data) {
        return java.util.Arrays.copyOfRange(data, from, to);
    }

    public static byte[] plus(byte[] a, byte[] b) {
        return org.bouncycastle.util.Arrays.concatenate(a, b);
    }
}
