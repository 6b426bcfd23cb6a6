/*
 * Moves strings through byte buffers in two layouts. lower puts the bare encoded bytes into a
 * fresh buffer with no length. write and read use an int byte-length prefix, so a string can sit
 * among other fields.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.Buffer;
import app.core.CharArrayToStringKt;
import app.core.ObjectUtils;

public final class StringConverter implements FfiConverter {
    public static RustBuffer lower(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        final Buffer buf = new Buffer();
        final byte[] bytes = CharArrayToStringKt.toUtf8(value);
        // No prefix is written here, so this layout cannot be parsed by read, which expects a
        // length first.
        buf.writeBytes(bytes);
        return ObjectUtils.toRustBuffer(buf);
    }

    @Override
    public final void write(final Object obj, final Buffer buf) {
        final String value = (String) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        {
            final byte[] bytes = CharArrayToStringKt.toUtf8(value);
            // The length is the encoded byte count, which read uses to know how many bytes to
            // take.
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }

    @Override
    public final Object read(final Buffer buf) {
        return (Object) CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt()));
    }
}
