/*
 * Encodes a list of transaction entries as an int count followed by each entry. read delegates
 * each entry to TxEntryConverter.read2, while writeEntries spells out the same entry layout
 * inline, so a change to the entry format must be made in TxEntryConverter and here together.
 * write casts and forwards to writeEntries, which AddressedWalletConverter and
 * WalletStateConverter also call with typed lists.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.core.Buffer;
import app.core.CharArrayToStringKt;
import app.core.TxEntry;
import app.core.TxItem;

public final class TxEntryListConverter implements BufferConverter {
    public static final TxEntryListConverter INSTANCE = new TxEntryListConverter();

    /**
     * Read out a list in the byte buffer.
     */
    @Override
    public final Object read(final Buffer buf) {
        final int count = buf.readInt();
        final ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // Each read2 call consumes exactly one entry, its items and its label, and leaves the
            // buffer at the start of the next entry.
            list.add(TxEntryConverter.read2(buf));
        }
        return (Object) list;
    }

    public final void writeEntries(final List<TxEntry> entries, final Buffer buf) {
        Intrinsics.checkNotNullParameter(entries, "value");
        // For example, two entries, the first holding one item and no label, are written as count
        // 2, item count 1, the item's five fields, byte 0, then the second entry.
        buf.writeInt(entries.size());
        for (final TxEntry entry : entries) {
            // The null checks on entries, item lists and items can throw partway through, leaving
            // the earlier entries already written.
            Intrinsics.checkNotNullParameter(entry, "value");
            {
                final List<TxItem> value = entry.items;
                Intrinsics.checkNotNullParameter(value, "value");
                {
                    buf.writeInt(value.size());
                    for (final TxItem item : value) {
                        Intrinsics.checkNotNullParameter(item, "value");
                        {
                            FfiConverterString.INSTANCE.write(item.address, buf);
                            FfiConverterString.INSTANCE.write(item.assetId, buf);
                            FfiConverterString.INSTANCE.write(item.policyId, buf);
                            {
                                // Write the Long value using writeLong
                                buf.writeLong(item.amount);
                            }
                            FfiConverterString.INSTANCE.write(item.datum, buf);
                        }
                    }
                }
                // The label flag comes after the items, where read2 expects it.
                if (entry.label == null) {
                    buf.writeByte(0);
                } else {
                    buf.writeByte(1);
                    final String label = entry.label;
                    final byte[] bytes = CharArrayToStringKt.toUtf8(label);
                    buf.writeInt(bytes.length);
                    buf.writeBytes(bytes);
                }
            }
        }
    }

    /**
     * Write out a list in the byte buffer.
     */
    @Override
    public final void write(final Object obj, final Buffer buf) {
        this.writeEntries((List) obj, buf);
    }
}
