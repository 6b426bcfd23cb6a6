/*
 * Wraps a key together with an int for digesting, equality and hashing. updateDigest feeds the
 * wrapped key's bytes first and then the int as 4 big-endian bytes, ByteBuffer's default order, so
 * 1 appends 00 00 00 01. Changing that order changes every digest. equals requires the same int
 * and an equal key, and hashCode mixes both through Glide's Util.hashCode.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class IntPrefixedDigestable implements DigestableKey {
    public final int prefix;
    public final DigestableKey key;

    public IntPrefixedDigestable(int prefix, DigestableKey key) {
        this.prefix = prefix;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.prefix).array());
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IntPrefixedDigestable) && this.prefix == ((IntPrefixedDigestable) obj).prefix && this.key.equals(((IntPrefixedDigestable) obj).key);
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.prefix);
    }
}
