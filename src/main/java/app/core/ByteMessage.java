/*
 * A typed byte payload that copies its array on construction and on each getBytes call.
 */
package app.core;

/** A message of bytes and its type. */
public class ByteMessage {
    public final int type;
    public final byte[] bytes;

    public ByteMessage(int type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
