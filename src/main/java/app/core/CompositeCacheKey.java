package app.core;

import java.security.MessageDigest;

/**
 * Cache key made of two keys; equality, hashing and the digest all depend on both parts.
 */
public final class CompositeCacheKey implements bo1 {
    public final bo1 sourceKey;
    public final bo1 signature;

    public CompositeCacheKey(bo1 sourceKey, bo1 signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // Order matters: sourceKey is fed first, so swapping these calls changes the digest.
        this.sourceKey.b(messageDigest);
        this.signature.b(messageDigest);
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
        // The result is 31 * sourceKey hash + signature hash, using the same two fields as equals.
        int code = this.sourceKey.hashCode() * 31;
        return this.signature.hashCode() + code;
    }

    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + "}";
    }
}
