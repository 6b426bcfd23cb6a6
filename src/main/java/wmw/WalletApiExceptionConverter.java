/*
 * Maps wallet API errors to and from a byte buffer using an int tag. Tag 1 is the general error
 * and tag 2 is the unexpected callback error, and read takes a length-prefixed message after the
 * tag. read and write must keep the same tag for each subclass.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.Buffer;
import app.core.CharArrayToStringKt;

public final class WalletApiExceptionConverter implements BufferConverter {
    public static final WalletApiExceptionConverter INSTANCE = new WalletApiExceptionConverter();

    @Override
    public final Object read(final Buffer buf) {
        final int index = buf.readInt();
        final WalletApiException rVal;
        if (index == 1) {
            rVal = new WalletApiException.GeneralWalletApiException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else if (index == 2) {
            rVal = new WalletApiException.UnexpectedUniFfiCallbackException(CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt())));
        } else {
            // Any tag other than 1 or 2 throws, so a new error kind needs matching branches in
            // both methods.
            throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
        return (Object) rVal;
    }

    @Override
    public final void write(final Object obj, final Buffer buf) {
        final WalletApiException value = (WalletApiException) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        {
            // The tag written for each subclass must match the branch in read that rebuilds it.
            if (value instanceof WalletApiException.GeneralWalletApiException) {
                buf.writeInt(1);
                return;
            } else if (value instanceof WalletApiException.UnexpectedUniFfiCallbackException) {
                buf.writeInt(2);
                return;
            }
        }
    }
}
