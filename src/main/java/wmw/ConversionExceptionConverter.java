/*
 * Maps conversion errors to and from a byte buffer using an int tag from 1 to 4, one per error
 * kind; on read, a length-prefixed message string follows the tag. read turns the tag into a
 * subclass, and write picks the tag with an instanceof chain, so the tag order in both methods
 * must stay in step. lift runs read through ConverterHelper, which checks the buffer for leftover
 * bytes and frees it.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.Buffer;
import app.core.CharArrayToStringKt;

public final class ConversionExceptionConverter implements BufferConverter {
    public static final ConversionExceptionConverter INSTANCE = new ConversionExceptionConverter();

    @Override
    public final Object read(final Buffer buf) {
        final int index = buf.readInt();
        final ConversionException rVal;
        // Tags start at 1; for example, tag 2 builds a JsonConversionException from the message
        // string that follows it.
        if (index == 1) {
            rVal = new ConversionException.GeneralConversionException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 2) {
            rVal = new ConversionException.JsonConversionException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 3) {
            rVal = new ConversionException.HexDecodingException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 4) {
            rVal = new ConversionException.Utf8DecodingException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else {
            // Tag 0, a negative tag or any value above 4 ends here, so a new error kind needs a
            // branch both here and in write.
            throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
        return (Object) rVal;
    }

    @Override
    public final void write(final Object obj, final Buffer buf) {
        final ConversionException value = (ConversionException) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        {
            // The tag written for each subclass must equal the one read maps back to that
            // subclass.
            if (value instanceof ConversionException.GeneralConversionException) {
                buf.writeInt(1);
            } else if (value instanceof ConversionException.JsonConversionException) {
                buf.writeInt(2);
            } else if (value instanceof ConversionException.HexDecodingException) {
                buf.writeInt(3);
            } else if (value instanceof ConversionException.Utf8DecodingException) {
                buf.writeInt(4);
            }
        }
    }

    public final Object lift(final RustBuffer rbuf) {
        // The cast narrows the helper's result to the error type before it is returned as Object.
        return (ConversionException) BufferConverter.ConverterHelper.lift(this, rbuf);
    }
}
