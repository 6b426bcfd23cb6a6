/*
 * Converts one transaction entry. The layout is an int item count, then each item as address,
 * asset id, policy id, a long amount and datum, then a presence byte and an optional label. The
 * static read2 does the parsing, so TxEntryListConverter and WalletStateConverter can read entries
 * without an instance. read just forwards to read2, and write emits the fields in the same order.
 */
package wmw;

import java.util.ArrayList;

import app.core.Buffer;
import app.core.CharArrayToStringKt;
import app.core.TxEntry;
import app.core.TxItem;

public final class TxEntryConverter implements BufferConverter<TxEntry> {
    public static TxEntry read2(final Buffer buf2) {
        // Read the array of TxItems
        final int n = buf2.readInt();
        final ArrayList listOfItems = new ArrayList(n);
        int i = 0;
        while (i < n) {
            // The field order here must match write exactly: three strings, the amount, then the
            // datum.
            final String address = FfiConverterString.INSTANCE.read(buf2);
            final String assetId = FfiConverterString.INSTANCE.read(buf2);
            final String policyId = FfiConverterString.INSTANCE.read(buf2);
            final long amount = buf2.readLong();
            final String datum = FfiConverterString.INSTANCE.read(buf2);
            final TxItem txItem = new TxItem(
                address,
                assetId,
                policyId,
                amount,
                datum
            );
            listOfItems.add(txItem);
            i += 1;
        }

        // Read the optional label
        final int byteExists = buf2.readByte();
        final String optLabel;
        // Only a 0 byte means no label; any other value makes the next int the label's byte
        // length.
        if (byteExists == 0) {
            optLabel = null;
        } else {
            optLabel = (String) CharArrayToStringKt.fromUtf8(buf2.readBytes(buf2.readInt()));
        }
        // The label comes last in the buffer but is the first constructor argument.
        return new TxEntry(
            optLabel,
            listOfItems
        );
    }

    @Override
    public TxEntry read(final Buffer buf) {
        return read2(buf);
    }

    /**
     * Writes one entry in the order read2 reads it: the item count, the items, the label flag and
     * label.
     */
    @Override
    public void write(final TxEntry entry, final Buffer buf) {
        buf.writeInt(entry.items.size());
        for (final TxItem item : entry.items) {
            FfiConverterString.INSTANCE.write(item.address, buf);
            FfiConverterString.INSTANCE.write(item.assetId, buf);
            FfiConverterString.INSTANCE.write(item.policyId, buf);
            buf.writeLong(item.amount);
            FfiConverterString.INSTANCE.write(item.datum, buf);
        }
        // A null label takes one byte. A label "x" takes the byte 1, the length 1 and one byte of
        // text.
        if (entry.label == null) {
            buf.writeByte(0);
        } else {
            final byte[] bytes = CharArrayToStringKt.toUtf8(entry.label);
            buf.writeByte(1);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }
}
