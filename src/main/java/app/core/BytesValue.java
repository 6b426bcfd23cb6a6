/*
 * Primitive string value backed by a byte array, converted to and from text through PasswordUtils,
 * and compared, hashed and encoded by its bytes.
 */
package app.core;

import java.io.IOException;

public final class BytesValue extends Primitive implements StringValue {
    public final byte[] bytes;

    /**
     * Keeps the given array itself rather than a copy, so later changes to that array change this
     * value.
     */
    public BytesValue(byte[] bArr) {
        this.bytes = bArr;
    }

    public BytesValue(String value) {
        this.bytes = PasswordUtils.toBytes(value);
    }

    @Override
    public final String getString() {
        return PasswordUtils.fromBytes(this.bytes);
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashOf(this.bytes);
    }

    @Override
    public final boolean contentEquals(Primitive other) {
        // Equal only to another BytesValue with the same bytes, so another string type holding the
        // same text is not equal.
        if (!(other instanceof BytesValue)) {
            return false;
        }
        return ByteArrays.areEqual(this.bytes, ((BytesValue) other).bytes);
    }

    @Override
    public final int encodedLength() {
        byte[] bArr = this.bytes;
        // Size is one byte, plus the bytes LengthCodec needs for the length, plus the content; 5
        // bytes of content gives lengthOfLength(5) + 1 + 5.
        return LengthCodec.lengthOfLength(bArr.length) + 1 + bArr.length;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String toString() {
        return getString();
    }

    @Override
    public final void encode(EncodingStream stream) throws IOException {
        // Writes the raw bytes under the code 19.
        stream.writeEncoded(19, this.bytes);
    }
}
