/*
 * Encodes a list of strings as an int count followed by each string as an int byte length and its
 * bytes, and read mirrors this. The instance methods lower and lift go through the shared
 * FfiConverter and ConverterHelper helpers. The static read and lower forward to the single
 * INSTANCE, so callers can convert without holding a converter.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.core.Buffer;
import app.core.CharArrayToStringKt;

public final class StringListConverter implements BufferConverter {
    public static final StringListConverter INSTANCE = new StringListConverter();

    /**
     * Write out a list in the byte buffer.
     */
    @Override
    public final void write(final Object obj, final Buffer buf) {
        final List<String> v = ((List<String>) obj);
        Intrinsics.checkNotNullParameter(v, "value");
        {
            // For example, ["a", "bc"] is written as count 2, then 1 and 'a', then 2 and "bc".
            buf.writeInt(v.size());
            for (final String item : v) {
                // A null element throws here, after the earlier elements are already in the
                // buffer.
                Intrinsics.checkNotNullParameter(item, "value");
                final byte[] bytes = CharArrayToStringKt.toUtf8(item);
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            }
        }
    }

    /**
     * Read out a list in the byte buffer.
     */
    @Override
    public final Object read(final Buffer buf) {
        final int count = buf.readInt();
        // The count only sizes the list. A count of 0 reads nothing more and returns an empty
        // list, and a negative count makes the ArrayList constructor throw.
        final ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        }
        return (Object) list;
    }

    public final RustBuffer lower(final Object value) {
        return FfiConverter.FfiConverterLowerHelper.lower(this, (List<String>) value);
    }

    public final Object lift(final RustBuffer rbuf) {
        return (List<String>) BufferConverter.ConverterHelper.lift(this, rbuf);
    }

    /**
     * A list the library returned, lifted from its buffer (which is freed).
     */
    public static List<String> read(final RustBuffer rbuf) {
        // The static form lifts through the shared INSTANCE, so the freeing and leftover check in
        // ConverterHelper.lift apply.
        return (List<String>) INSTANCE.lift(rbuf);
    }

    public static RustBuffer lower(final List<String> value) {
        return FfiConverter.FfiConverterLowerHelper.lower(INSTANCE, value);
    }
}
