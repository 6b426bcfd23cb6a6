package wmw;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.core.Buffer;

public final class BooleanListConverter implements BufferConverter {
    public static final BooleanListConverter INSTANCE = new BooleanListConverter();

    /**
     * Write out a list in the byte buffer.
     */
    @Override
    public final void write(final Object obj, final Buffer buf) {
        final List<Boolean> v = ((List<Boolean>) obj);
        Intrinsics.checkNotNullParameter(v, "value");
        {
            // Layout: a 4-byte element count, then one byte per element. [true, false, true] takes
            // 4 + 3 = 7 bytes.
            buf.writeInt(v.size());
            for (final Boolean item : v) {
                // A null element throws on unboxing here, after the count has already been
                // written.
                buf.writeByte(item.booleanValue() ? 1 : 0);
            }
        }
    }

    /**
     * Read out a list in the byte buffer.
     */
    @Override
    public final Object read(final Buffer buf) {
        final int count = buf.readInt();
        final ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // Any nonzero byte reads as true; only 0 reads as false.
            final Boolean item = Boolean.valueOf(Boolean.valueOf(buf.readByte() != 0).booleanValue());
            list.add(item);
        }
        return (Object) list;
    }

    /**
     * A list the library returned, lifted from its buffer (which is freed).
     */
    public static List<Boolean> read(final RustBuffer rbuf) {
        return (List<Boolean>) BufferConverter.ConverterHelper.lift(INSTANCE, rbuf);
    }
}
