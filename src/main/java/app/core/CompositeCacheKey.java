/*
 * Combines a source key and a signature key into one cache key whose digest, equality and hash all
 * depend on both parts.
 */
package app.core;

import java.security.MessageDigest;

public final class CompositeCacheKey implements DigestableKey {
    public final DigestableKey sourceKey;
    public final DigestableKey signature;

    public CompositeCacheKey(DigestableKey sourceKey, DigestableKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Order matters: the source key feeds the digest before the signature, so swapping the two
        // parts gives different digest input.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CompositeCacheKey)) {
            return false;
        }
        CompositeCacheKey compositeKey = (CompositeCacheKey) obj;
        return this.sourceKey.equals(compositeKey.sourceKey) && this.signature.equals(compositeKey.signature);
    }

    @Override
    public final int hashCode() {
        // Hash is sourceKey.hashCode() * 31 + signature.hashCode(); part hashes 2 and 3 give 65.
        int code = this.sourceKey.hashCode() * 31;
        return this.signature.hashCode() + code;
    }

    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + "}";
    }
}
