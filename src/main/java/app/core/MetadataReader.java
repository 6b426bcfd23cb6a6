/*
 * Finds the emoji metadata block inside a memory-mapped font and wraps it as a flatbuffer
 * MetadataList. It reads the font's table directory in big-endian order to find the meta table,
 * then reads that table's data maps for an Emji or emji entry. It then points the list at that
 * entry after switching to little-endian. All reads go through a duplicate, so the caller's buffer
 * position is not moved. Any failure surfaces as the IOException, rethrown unchecked.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import androidx.emoji2.text.flatbuffer.MetadataList;

public final class MetadataReader {
    public static MetadataList readMetadata(MappedByteBuffer mappedByteBuffer) {
        try {
            ByteBuffer duplicate = mappedByteBuffer.duplicate();
            BufferCursor bufferCursor = new BufferCursor(duplicate);
            // Skips the 4-byte font version to reach the table count, an unsigned 16-bit value.
            bufferCursor.skip(4);
            int numTables = duplicate.getShort() & 65535;
            // More than 100 tables is treated as unreadable and ends in the IOException below.
            if (numTables <= 100) {
                // Skips three 2-byte search fields to reach the first 16-byte table record.
                bufferCursor.skip(6);
                int tableIndex = 0;
                long tableOffset = -1;
                while (true) {
                    if (tableIndex >= numTables) {
                        break;
                    }
                    int tag = bufferCursor.buffer.getInt();
                    // Each record holds a tag, a checksum, an offset and a length; only the tag
                    // and the offset are kept.
                    bufferCursor.skip(4);
                    long offset = bufferCursor.readUnsignedInt();
                    bufferCursor.skip(4);
                    // "meta" table tag
                    if (1835365473 == tag) {
                        tableOffset = offset;
                        break;
                    }
                    tableIndex++;
                }
                if (tableOffset != -1) {
                    // tableOffset counts from the start of the font, so skipping by its distance
                    // from the current position lands on the table. The int cast limits this to
                    // offsets up to Integer.MAX_VALUE.
                    bufferCursor.skip((int) (tableOffset - duplicate.position()));
                    // Skips the 12 bytes before the meta table's entry count.
                    bufferCursor.skip(12);
                    long entryCount = bufferCursor.readUnsignedInt();
                    // entryCount is read as unsigned. If no entry tag matches, the loop ends and
                    // the IOException follows.
                    for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                        int entryTag = bufferCursor.buffer.getInt();
                        long entryOffset = bufferCursor.readUnsignedInt();
                        // entryOffset counts from the start of the meta table, which is why
                        // tableOffset is added to it before seeking.
                        long entryLength = bufferCursor.readUnsignedInt();
                        // "Emji" or "emji" entry tag
                        if (1164798569 == entryTag || 1701669481 == entryTag) {
                            ((Buffer) duplicate).position((int) (entryOffset + tableOffset));
                            MetadataList metadata = new MetadataList();
                            duplicate.order(ByteOrder.LITTLE_ENDIAN);
                            // The block's first little-endian int is the offset of its root table,
                            // so adding the current position gives the root's absolute position.
                            // For example, at position 1000 with a first int of 12, the root is at
                            // 1012.
                            metadata.__assign(duplicate.getInt(duplicate.position()) + duplicate.position(), duplicate);
                            return metadata;
                        }
                    }
                }
                throw new IOException("Cannot read metadata.");
            }
            throw new IOException("Cannot read metadata.");
        } catch (Throwable thrown) {
            // Every throwable from the try block, including the IOExceptions above, reaches the
            // caller unchanged, although the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class BufferCursor {
        public final ByteBuffer buffer;

        public BufferCursor(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            // Switches the wrapped buffer itself to big-endian, since the font tables are read
            // that way.
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        public final long readUnsignedInt() {
            // Masking with 0xFFFFFFFF keeps the value unsigned in a long: an int of -1 becomes
            // 4294967295.
            return this.buffer.getInt() & 4294967295L;
        }

        /**
         * Moves the position forward by i. A resulting position past the limit, or below zero,
         * throws IllegalArgumentException.
         */
        public final void skip(int i) {
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(byteBuffer.position() + i);
        }
    }
}
