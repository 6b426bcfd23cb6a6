/*
 * Reads and writes a transaction view: input token pairs, then output entries, then a long fee.
 * Writing delegates to StringPairListConverter.writePairs and TxEntryListConverter.writeEntries.
 * Reading parses the pairs inline and each entry through TxEntryConverter.read2.
 * AddressedWalletConverter calls read for its optional view.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.core.Buffer;
import app.core.StringPair;
import app.core.TxEntry;
import app.core.TxView;
import app.core.CharArrayToStringKt;

public final class WalletStateConverter implements BufferConverter {
    public static final WalletStateConverter INSTANCE = new WalletStateConverter();

    /**
     * Read a transaction view from the byte buffer.
     */
    @Override
    public final TxView read(final Buffer buf) {
        {
            final int nEntries = buf.readInt();
            final ArrayList listOfInputTokens = new ArrayList(nEntries);
            // Each pair is read as key then value, the same layout StringPairListConverter reads,
            // so the two readers must change together.
            for (int i=0; i < nEntries; i++) {
                final String key = CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt()));
                final String value = CharArrayToStringKt.fromUtf8(buf.readBytes(buf.readInt()));
                final StringPair pair = new StringPair(key, value);
                listOfInputTokens.add(pair);
            }
            final int nTxs = buf.readInt();
            final ArrayList listOfOutputTokens = new ArrayList(nTxs);
            for (int i=0; i < nTxs; i++) {
                final TxEntry txEntry = TxEntryConverter.read2(buf);
                listOfOutputTokens.add(txEntry);
            }
            // The fee is read last, after the final entry's label flag or label.
            final long txFeeLovelace = buf.readLong();
            return new TxView(
                    listOfInputTokens,
                    listOfOutputTokens,
                    txFeeLovelace
            );
        }
    }

    /**
     * Write a transaction view to the byte buffer.
     */
    @Override
    public final void write(final Object obj, final Buffer buf) {
        Intrinsics.checkNotNullParameter(obj, "value");
        {
            final TxView value = (TxView) obj;
            StringPairListConverter.INSTANCE.writePairs(value.inputTokens, buf);
            TxEntryListConverter.INSTANCE.writeEntries(value.outputTokens, buf);
            // The fee goes after both lists, in the position read expects.
            buf.writeLong(value.txFee);
        }
    }
}
