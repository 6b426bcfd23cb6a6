/*
 * Writes a tagged wrapper around a value's canonical primitive form. The explicit layout is tag,
 * length and then the whole primitive. The implicit layout is tag and then the primitive via
 * writeImplicit. calculateSize follows the same two layouts.
 */
package app.core;

import java.io.IOException;

public final class PlainTextEncodedFrame extends EncodedFrame {
    public PlainTextEncodedFrame(boolean z, int i, EncodableValue encodableValue) {
        super(z, i, encodableValue);
    }

    @Override
    public final void writeTo(FrameWriter frameWriter) throws IOException {
        PrimitiveValue primitive = this.content.toPrimitive().toCanonical();
        boolean z = this.explicit;
        int i = this.tagNo;
        if (z) {
            // The explicit form always writes tag flag 160, whatever the content.
            frameWriter.writeTag(160, i);
            frameWriter.writeLength(primitive.calculateSize());
            frameWriter.writeObject(primitive);
            return;
        }
        // The implicit form uses 160 only when the primitive is empty, and 128 otherwise.
        frameWriter.writeTag(primitive.isEmpty() ? 160 : 128, i);
        frameWriter.writeImplicit(primitive);
    }

    @Override
    public final int calculateSize() throws IOException {
        int p = this.content.toPrimitive().toCanonical().calculateSize();
        boolean z = this.explicit;
        int i = this.tagNo;
        if (z) {
            // Tag size plus the size of the length field plus the content, matching the three
            // writes in writeTo.
            return EncodingSizes.tagSize(i) + EncodingSizes.lengthSize(p) + p;
        }
        // The primitive's size minus one, plus this frame's tag size: a primitive of size 5 gives
        // 4 + tagSize(tagNo).
        return (p - 1) + EncodingSizes.tagSize(i);
    }

    @Override
    public final boolean isEmpty() {
        if (this.explicit) {
            return true;
        }
        return this.content.toPrimitive().toCanonical().isEmpty();
    }
}
