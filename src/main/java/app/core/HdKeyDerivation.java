/*
 * Derives Ed25519 keys in a hierarchy: deriveMasterKey stretches a password over entropy with
 * PBKDF2 into a 64-byte private key and a 32-byte chain code, and deriveChild turns such a parent
 * into the child for one index segment. Each child takes two HMAC-SHA512 passes with the parent
 * chain code, merges the first with the parent key halves through toBigInteger and toKeyBytes, and
 * extends the parent path by one segment.
 */
package app.core;

import com.ionspin.kotlin.bignum.integer.BigInteger;

import io.mivezo.crypto.Hmac;

import java.util.Arrays;

public final class HdKeyDerivation {
    public static final CardanoWallet deriveChild(CardanoWallet parentKeyPair, ChildSegment segment) {
        byte[] z;
        byte[] childChainCode;
        long index = segment.index;
        // Hardened indices are offset by 2^31.
        long index2 = segment.hardened ? index + 2147483648L : index;
        byte[] parentKey = parentKeyPair.privateKey.getKeyBytes();
        byte[] kl = ByteArrays.slice(0, 32, parentKey);
        byte[] kr = ByteArrays.slice(32, 64, parentKey);
        byte[] publickey = parentKeyPair.publicKey.getKeyBytes();
        byte[] chainCode = parentKeyPair.privateKey.chainCode;
        if (segment.hardened) {
            // Hardened children hash the private halves kl and kr behind prefix byte 0; the same
            // buffer is then reused with prefix 1 for the chain code, so both HMACs see identical
            // data apart from the first byte.
            byte[] data = ByteConcat.concat(new byte[]{0}, kl, kr, indexBytes(index2));
            byte[] hmac = Hmac.hmacSha512(data, chainCode);
            data[0] = 1;
            childChainCode = ByteArrays.slice(32, 64, Hmac.hmacSha512(data, chainCode));
            z = hmac;
        } else {
            // Non-hardened children hash only the public key, with prefixes 2 and 3 in place of 0
            // and 1.
            byte[] data2 = ByteConcat.concat(new byte[]{2}, publickey, indexBytes(index2));
            z = Hmac.hmacSha512(data2, chainCode);
            data2[0] = 3;
            childChainCode = ByteArrays.slice(32, 64, Hmac.hmacSha512(data2, chainCode));
        }
        // Only the first 28 bytes of z feed the left half and bytes 32 to 63 the right half; bytes
        // 28 to 31 are not used.
        byte[] zl = ByteArrays.slice(0, 28, z);
        byte[] zr = ByteArrays.slice(32, 64, z);
        byte[] childKl = toKeyBytes(toBigInteger(kl).j(toBigInteger(zl).x(new BigInteger(8))));
        byte[] childKr = toKeyBytes(toBigInteger(zr).j(toBigInteger(kr)).w(new BigInteger(2).D(256)));
        byte[] childKey = ByteArrays.plus(childKl, childKr);
        byte[] childPublicKey = Ed25519.SPEC.getBasePoint().scalarMultiply(childKl).toByteArray();
        // The path records the index without the 2^31 offset and adds an apostrophe when hardened,
        // so parent "m" with hardened index 1852 gives "m/1852'".
        return new CardanoWallet(new KeyMaterial(childKey, childChainCode), new HDPublicKey(childPublicKey, childChainCode), parentKeyPair.path + '/' + index + (segment.hardened ? "'" : ""));
    }

    public static final CardanoWallet deriveMasterKey(String password, byte[] entropy) {
        char[] charArray = password.toCharArray();
        Pbkdf2Generator pbkdf2Generator = new Pbkdf2Generator(new Sha512Digest());
        byte[] passwordBytes = PasswordUtils.toUtf8Bytes(charArray);
        byte[] derived;
        try {
            pbkdf2Generator.password = passwordBytes;
            pbkdf2Generator.salt = entropy;
            pbkdf2Generator.iterationCount = 4096;
            derived = pbkdf2Generator.deriveKey(768).key;
        } finally {
            ArrayWiper.wipe(passwordBytes);
        }
        // Clears the low three bits of the first byte; the next line clears the top three bits of
        // byte 31 and sets bit 6, so all-ones bytes become 0xF8 and 0x5F.
        derived[0] = (byte) (derived[0] & ((byte) (-8)));
        derived[31] = (byte) ((derived[31] & 31) | 64);
        // Bytes 0 to 63 become the private key (kl then kr) and bytes 64 to 95 the chain code, so
        // the PBKDF2 output must hold at least 96 bytes.
        byte[] privateKey = ByteArrays.slice(0, 64, derived);
        byte[] zrChainCode = ByteArrays.slice(64, 96, derived);
        byte[] publicKeyBytes = Ed25519.SPEC.getBasePoint().scalarMultiply(privateKey).toByteArray();
        HDPublicKey publicKey = new HDPublicKey(publicKeyBytes, zrChainCode);
        return new CardanoWallet(new KeyMaterial(privateKey, zrChainCode), publicKey, "m");
    }

    public static final BigInteger toBigInteger(byte[] bytes) {
        byte[] copyOf = Arrays.copyOf(bytes, bytes.length);
        kotlin.collections.b.M1(copyOf);
        BigInteger.a companion = BigInteger.e;
        return BigInteger.a.b(copyOf);
    }

    // Little-endian 4-byte encoding of the index.
    private static final byte[] indexBytes(long index) {
        int shift = 0;
        byte[] array = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Example: hardened index 5 arrives as 0x80000005 and encodes to the bytes 05 00 00
            // 80.
            array[i] = (byte) (shift < 8 ? (int) index : index >>> shift);
            shift += 8;
        }
        return array;
    }

    // Keeps the low 32 bytes and pads the result to 32 bytes.
    public static final byte[] toKeyBytes(BigInteger bigInteger) {
        byte[] bytes = bigInteger.L();
        if (bytes.length > 32) {
            bytes = ByteArrays.slice(bytes.length - 32, bytes.length, bytes);
        }
        kotlin.collections.b.M1(bytes);
        if (bytes.length < 32) {
            bytes = Arrays.copyOf(bytes, 32);
        }
        return bytes;
    }
}
