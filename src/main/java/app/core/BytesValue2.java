/*
 * Wraps a raw byte array as an ASN.1 primitive. It compares and hashes the bytes by content,
 * prints them as hex, and encodes them as one primitive element with tag 26.
 */
package app.core;

import java.io.IOException;

public final class BytesValue2 extends ASN1Primitive implements Asn1Marker {
    /**
     * The array is stored as passed to the constructor, without copying, so changing it later
     * changes equality, hash and encoding.
     */
    public final byte[] bytes;

    @Override
    public final boolean asn1Equals(ASN1Primitive asn1Primitive) {
        if (!(asn1Primitive instanceof BytesValue2)) {
            return false;
        }
        byte[] bytes = ((BytesValue2) asn1Primitive).bytes;
        return ByteUtils.areEqual(this.bytes, bytes);
    }

    @Override
    public final String getHexString() {
        return PasswordUtils.encodeHex(this.bytes);
    }

    @Override
    public final int hashCode() {
        return ByteUtils.hash(this.bytes);
    }

    @Override
    public final String toString() {
        return getHexString();
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength() {
        byte[] bytes = this.bytes;
        // One tag byte, plus the bytes needed to write the content length, plus the content
        // itself.
        return Asn1Lengths.sizeOf(bytes.length) + 1 + bytes.length;
    }

    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        out.writeEncoded(26, bytes);
    }

    public BytesValue2(byte[] bytes) {
        this.bytes = bytes;
    }
}
