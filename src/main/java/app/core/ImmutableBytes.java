/*
 * Wraps the array it is given; the field exposes that same array, not a copy.
 */
package app.core;

/** The byte array GrowableBytes builds. */
public final class ImmutableBytes {
    public final byte[] bytes;

    public ImmutableBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
