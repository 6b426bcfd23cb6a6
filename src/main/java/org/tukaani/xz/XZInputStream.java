/*
 * Decodes one XZ stream from an in-memory byte source. The constructor validates the 12-byte
 * stream header, which fixes the integrity check for every block. Each read drains one
 * BlockInputStream per block and records its sizes in the shared IndexHash and recordCount. When
 * the index indicator appears, the index is decoded and the footer is checked against the header
 * and the index size before end of stream is reported.
 */
package org.tukaani.xz;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.core.AppUtils;
import app.core.IndexHash;
import app.core.IntegrityCheck;
import app.core.StreamFlags;
import app.core.XzDecodeUtil;

public final class XZInputStream extends InputStream {
    public int memoryLimit;
    
    public InputStream in;
    
    public BlockInputStream blockDecoder = null;
    
    public final IndexHash index = new IndexHash();
    
    public boolean endReached = false;
    
    public IOException exception = null;
    
    public final byte[] singleByte = new byte[1];
    
    public StreamFlags streamFlags;
    
    public IntegrityCheck check;

    private long recordCount = 0;

    public XZInputStream(ByteArrayInputStream it) throws IOException {
        super();
        DataInputStream dis = new DataInputStream(it);
        byte[] header = new byte[12];
        dis.readFully(header);
        // Blocks are read from the raw source starting right after the 12 header bytes.
        this.parseHeader(it, -1, header);
    }

    /**
     * Expects the magic in bytes 0-5, the stream flags in bytes 6-7 and their CRC32 in bytes 8-11;
     * the first flag byte must be zero and the check ID below 16.
     */
    public void parseHeader(InputStream in, int memoryLimit, byte[] buf) throws CorruptedInputException, UnsupportedOptionsException, XZFormatException {
        this.in = in;
        this.memoryLimit = memoryLimit;
        for (int i = 0; i < 6; ++i) {
            if (buf[i] != AppUtils.HEADER_MAGIC[i]) {
                throw new XZFormatException();
            }
        }
        if (!XzDecodeUtil.verifyCrc32(6, 2, buf, 8)) {
            throw new CorruptedInputException("XZ Stream Header is corrupt");
        }
        try {
            final byte checkId;
            if (buf[6] != 0 || ((checkId = buf[7]) & 255) >= 16) {
                throw new UnsupportedOptionsException();
            }
            this.streamFlags = new StreamFlags();
            streamFlags.checkId = checkId;
        } catch (UnsupportedOptionsException ex) {
            throw new UnsupportedOptionsException("Unsupported options in XZ Stream Header");
        }
        this.check = IntegrityCheck.forCheckId(streamFlags.checkId);
    }

    public void parseFooter() throws IOException {
        byte[] buf = new byte[12];
        new DataInputStream(in).readFully(buf);
        if (buf[10] != AppUtils.FOOTER_MAGIC[0] || buf[11] != AppUtils.FOOTER_MAGIC[1]) {
            throw new CorruptedInputException("XZ Stream Footer is corrupt");
        }
        if (!XzDecodeUtil.verifyCrc32(4, 6, buf, 0)) {
            throw new CorruptedInputException("XZ Stream Footer is corrupt");
        }
        try {
            if (buf[8] != 0 || (buf[9] & 255) >= 16) {
                throw new UnsupportedOptionsException();
            }
        } catch (UnsupportedOptionsException ex) {
            throw new UnsupportedOptionsException("Unsupported options in XZ Stream Footer");
        }
        // The backward size is four little-endian bytes holding size / 4 - 1, so bytes 03 00 00 00
        // give (3 + 1) * 4 = 16.
        long backwardSize = 0;
        for (int i = 0; i < 4; ++i) {
            backwardSize |= (buf[i + 4] & 255) << 8 * i;
        }
        backwardSize = (backwardSize + 1) * 4;
        final boolean isMatching = streamFlags.checkId == buf[9];
        if (isMatching) {
            // Number of bytes the value takes as a variable-length integer (7 bits per byte)
            int sizeBytes = 0;
            long remaining = this.recordCount;
            // A count of 200 shifts to 1 and then to 0, so it takes two bytes; a count of zero
            // still takes one byte because of the do-while.
            do {
                sizeBytes++;
                remaining >>= 7;
            } while (remaining != 0L);
            // The sum is the record-count field, the indicator byte, the record list and a 4-byte
            // CRC, rounded up to a multiple of four. With one record and an indexListSize of 2 it
            // is 1 + 1 + 2 + 4 = 8, and rounding leaves it at 8.
            long indexSize = sizeBytes + 1 + index.indexListSize + 4L + 3L & ~3L;
            if (indexSize == backwardSize) {
                return;
            }
        }
        throw new CorruptedInputException("XZ Stream Footer does not match Stream Header");
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if (this.in == null) {
            throw new XZIOException("Stream closed");
        }
        // An error that was swallowed after a partial read is thrown again on every later call.
        if (this.exception != null) {
            throw this.exception;
        }
        if (this.endReached) {
            return -1;
        }
        int size = 0;
        while (len > 0) {
            try {
                if (this.blockDecoder == null) {
                    try {
                        this.blockDecoder = new BlockInputStream(this.in, this.check, this.memoryLimit);
                    } catch (IndexIndicatorException e) {
                        this.index.decode(this.in);
                        this.parseFooter();
                        this.endReached = true;
                        return size > 0 ? size : -1;
                    }
                }
                int ret = this.blockDecoder.read(buf, off, len);
                if (ret > 0) {
                    off += ret;
                    len -= ret;
                    size += ret;
                } else if (ret == -1) {
                    BlockInputStream finished = this.blockDecoder;
                    this.index.add(finished.headerSize + finished.countingIn.count + finished.check.size,
                            finished.uncompressedSize);
                    this.recordCount++;
                    this.blockDecoder = null;
                }
            } catch (IOException e2) {
                // If bytes were already copied, they are returned now and the stored error is
                // thrown on the next call.
                this.exception = e2;
                if (size == 0) {
                    throw e2;
                }
                break;
            }
        }
        return size;
    }

    @Override
    public int available() throws IOException {
        if (this.in == null) {
            throw new XZIOException("Stream closed");
        }
        if (this.exception != null) {
            throw this.exception;
        }
        return this.blockDecoder == null ? 0 : this.blockDecoder.available();
    }

    @Override
    public void close() throws IOException {
        if (this.in != null) {
            try {
                this.in.close();
                this.in = null;
            } catch (Throwable th) {
                this.in = null;
                throw th;
            }
        }
    }

    @Override
    public int read() throws IOException {
        // Masking to 0-255 keeps -1 reserved for end of stream.
        return read(this.singleByte, 0, 1) == -1 ? -1 : this.singleByte[0] & 255;
    }
}
