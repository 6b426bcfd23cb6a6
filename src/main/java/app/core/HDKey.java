/*
 * Compares keys by content: equals and hashCode both read getData and getChainCode, so equal keys
 * always get equal hashes.
 */
package app.core;

import java.util.Arrays;

/** A hierarchical deterministic key: key bytes with their chain code. Equal when both match. */
public abstract class HDKey {
    public abstract byte[] getData();

    public abstract byte[] getChainCode();

    /** Drops the key bytes. */
    public abstract void clear();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HDKey)) {
            return false;
        }
        HDKey other = (HDKey) obj;
        return Arrays.equals(getData(), other.getData()) && Arrays.equals(getChainCode(), other.getChainCode());
    }

    @Override
    public int hashCode() {
        // Example: with a data hash of 2 and a chain code hash of 5, the result is 2 * 31 + 5 =
        // 67.
        return Arrays.hashCode(getData()) * 31 + Arrays.hashCode(getChainCode());
    }
}
