/*
 * Converts an addressed wallet to and from a byte buffer. The layout is an address string with an
 * int byte-length prefix, then a presence byte, then a transaction view when one is present.
 * Reading hands the view to WalletStateConverter.read. Writing lays out the same three view parts
 * itself through StringPairListConverter and TxEntryListConverter, so both sides must keep the
 * order of input pairs, output entries and fee.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.AddressedWallet;
import app.core.Buffer;
import app.core.CharArrayToStringKt;
import app.core.TxView;

public final class AddressedWalletConverter implements BufferConverter {
    public static final AddressedWalletConverter INSTANCE = new AddressedWalletConverter();

    /**
     * Read an addressed wallet from the byte buffer.
     */
    @Override
    public final Object read(final Buffer buf) {
        {
            final String address = CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt()));
            // Any nonzero byte counts as present; only 0 yields a null view.
            final int byteExists = buf.readByte();
            final TxView walletState;
            if (byteExists == 0) {
                walletState = null;
            } else {
                walletState = WalletStateConverter.INSTANCE.read(buf);
            }
            return new AddressedWallet(
                address,
                walletState
            );
        }
    }

    /**
     * Write an addressed wallet to the byte buffer.
     */
    @Override
    public final void write(final Object obj, final Buffer buf) {
        Intrinsics.checkNotNullParameter(obj, "value");
        {
            final String value = ((AddressedWallet) obj).address;
            Intrinsics.checkNotNullParameter(value, "value");
            final byte[] bytes = CharArrayToStringKt.toUtf8(value);
            // The prefix is the encoded byte count, not the character count, so "ab" is written as
            // length 2 followed by its two bytes.
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
            final TxView wallet = ((AddressedWallet) obj).txView;
            if (wallet == null) {
                // A null view is written as the single byte 0 with nothing after it, matching the
                // null branch in read.
                buf.writeByte(0);
            } else {
                buf.writeByte(1);
                StringPairListConverter.INSTANCE.writePairs(wallet.inputTokens, buf);
                TxEntryListConverter.INSTANCE.writeEntries(wallet.outputTokens, buf);
                buf.writeLong(wallet.txFee);
            }
        }
    }
}
