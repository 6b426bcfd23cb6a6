/*
 * Maps key-value database errors to and from a byte buffer using an int tag from 1 to 6. On read,
 * each tag is followed by a length-prefixed message string. read switches on the tag to build the
 * matching subclass, and write emits the tag through an instanceof chain. The two tables must
 * agree case by case, or a written error comes back as a different kind. lift runs read through
 * ConverterHelper, which checks for leftover bytes and frees the buffer.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.Buffer;
import app.core.CharArrayToStringKt;

public final class KvDatabaseExceptionConverter implements BufferConverter {
    public static final KvDatabaseExceptionConverter INSTANCE = new KvDatabaseExceptionConverter();

    @Override
    public final Object read(final Buffer buf) {
        final KvDatabaseException rVal;
        // The tag is read once and switched on, and only the chosen case reads the message bytes
        // that follow.
        switch (buf.readInt()) {
            case 1:
                rVal = new KvDatabaseException.GeneralKvDatabaseException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
                break;
            case 2:
                rVal = new KvDatabaseException.KvException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
                break;
            case 3:
                rVal = new KvDatabaseException.Utf8Exception(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
                break;
            case 4:
                // For example, tag 4 reads the next int as a byte length, decodes that many bytes,
                // and wraps the result in AddressesEmpty.
                rVal = new KvDatabaseException.AddressesEmpty(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
                break;
            case 5:
                rVal = new KvDatabaseException.CouldNotRetrieveUTxOsForAddress(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
                break;
            case 6:
                rVal = new KvDatabaseException.DBsyncException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
                break;
            default:
                // Tag 0, a negative tag or anything above 6 throws, so adding an error kind means
                // adding a case here and a branch in write.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
        return (Object) rVal;
    }

    @Override
    public final void write(final Object obj, final Buffer buf) {
        final KvDatabaseException value = (KvDatabaseException) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        {
            // The instanceof order decides the tag. Each subclass must map to the same number its
            // case uses in read.
            if (value instanceof KvDatabaseException.GeneralKvDatabaseException) {
                buf.writeInt(1);
            } else if (value instanceof KvDatabaseException.KvException) {
                buf.writeInt(2);
            } else if (value instanceof KvDatabaseException.Utf8Exception) {
                buf.writeInt(3);
            } else if (value instanceof KvDatabaseException.AddressesEmpty) {
                buf.writeInt(4);
            } else if (value instanceof KvDatabaseException.CouldNotRetrieveUTxOsForAddress) {
                buf.writeInt(5);
            } else if (value instanceof KvDatabaseException.DBsyncException) {
                buf.writeInt(6);
            }
        }
    }

    public final Object lift(final RustBuffer rbuf) {
        return (KvDatabaseException) BufferConverter.ConverterHelper.lift(this, rbuf);
    }
}
