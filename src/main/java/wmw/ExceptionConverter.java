/*
 * Maps the general error type to and from a byte buffer using an int tag from 1 to 4; on read, a
 * length-prefixed message string follows the tag. read selects the subclass from the tag, and
 * write chooses the tag with an instanceof chain, so both methods must list the kinds in the same
 * order. lift routes read through ConverterHelper for the leftover check and freeing.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.Buffer;
import app.core.CharArrayToStringKt;

public final class ExceptionConverter implements BufferConverter {
    public static final ExceptionConverter INSTANCE = new ExceptionConverter();

    @Override
    public final Object read(final Buffer buf) {
        final int index = buf.readInt();
        final Exception rVal;
        if (index == 1) {
            rVal = new Exception.GeneralException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 2) {
            rVal = new Exception.MurinException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 3) {
            rVal = new Exception.HexDecodingException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 4) {
            // For example, tag 4 reads one length-prefixed string and wraps it in a
            // KvDatabaseException subclass of this type.
            rVal = new Exception.KvDatabaseException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else {
            // Any tag outside 1 to 4 throws, so a new error kind needs a branch both here and in
            // write.
            throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
        return (Object) rVal;
    }

    @Override
    public final void write(final Object obj, final Buffer buf) {
        final Exception value = (Exception) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        {
            // Each subclass must get the same tag here that read turns back into it.
            if (value instanceof Exception.GeneralException) {
                buf.writeInt(1);
            } else if (value instanceof Exception.MurinException) {
                buf.writeInt(2);
            } else if (value instanceof Exception.HexDecodingException) {
                buf.writeInt(3);
            } else if (value instanceof Exception.KvDatabaseException) {
                buf.writeInt(4);
            }
        }
    }

    public final Object lift(final RustBuffer rbuf) {
        return (Exception) BufferConverter.ConverterHelper.lift(this, rbuf);
    }
}
