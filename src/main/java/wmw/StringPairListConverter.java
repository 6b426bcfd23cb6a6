/*
 * Encodes a list of string pairs as an int count followed by each pair's first string and then its
 * second, each with an int byte-length prefix. writePairs holds the writing logic, so
 * AddressedWalletConverter and WalletStateConverter can pass it a typed list. write only casts and
 * forwards to writePairs.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.core.Buffer;
import app.core.CharArrayToStringKt;
import app.core.StringPair;

public final class StringPairListConverter implements BufferConverter {
    public static final StringPairListConverter INSTANCE = new StringPairListConverter();

    /**
     * Read out a list in the byte buffer.
     */
    @Override
    public final Object read(final Buffer buf) {
        final int count = buf.readInt();
        final ArrayList list = new ArrayList(count);
        // The key is read before the value, matching the first-then-second order in writePairs;
        // swapping either side would swap every pair.
        for (int i = 0; i < count; i++) {
            final String key = CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt()));
            final String value = CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt()));
            list.add(new StringPair(key, value));
        }
        return (Object) list;
    }

    public final void writePairs(final List<StringPair> pairs, final Buffer buf) {
        Intrinsics.checkNotNullParameter(pairs, "value");
        // For example, one pair ("k", "v") becomes count 1, then length 1 and 'k', then length 1
        // and 'v'.
        buf.writeInt(pairs.size());
        for (final StringPair pair : pairs) {
            // A null pair or null string throws before any of that pair is written, but earlier
            // pairs are already in the buffer.
            Intrinsics.checkNotNullParameter(pair, "value");
            {
                final String value = pair.first;
                Intrinsics.checkNotNullParameter(value, "value");
                final byte[] bytes = CharArrayToStringKt.toUtf8(value);
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            }
            {
                final String value = pair.second;
                Intrinsics.checkNotNullParameter(value, "value");
                final byte[] bytes = CharArrayToStringKt.toUtf8(value);
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            }
        }
    }

    /**
     * Write out a list in the byte buffer.
     */
    @Override
    public final void write(final Object obj, final Buffer buf) {
        // The raw cast passes the object unchecked, so a list of other element types fails only
        // when writePairs iterates it.
        this.writePairs((List) obj, buf);
    }
}
