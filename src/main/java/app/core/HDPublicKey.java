/*
 * Public key made of key bytes and a chain code. Both arrays are stored and returned as given, so
 * a caller that changes them changes this key. clear drops only the key bytes, after which getData
 * returns null while the chain code stays. equals accepts only another HDPublicKey and then defers
 * to HDKey, and hashCode defers to HDKey as well.
 */
package app.core;

import java.util.Arrays;

public final class HDPublicKey extends HDKey {
    public byte[] data;
    public final byte[] chainCode;

    @Override
    public final String toString() {
        return "HDPublicKey(_data=" + Arrays.toString(this.data) + ", chaincode=" + Arrays.toString(this.chainCode) + ")";
    }

    public HDPublicKey(byte[] data, byte[] chainCode) {
        this.data = data;
        this.chainCode = chainCode;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final void clear() {
        this.data = null;
    }

    @Override
    public final byte[] getChainCode() {
        return this.chainCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof HDPublicKey ? super.equals(obj) : false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
