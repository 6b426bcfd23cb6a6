/*
 * XZ decoding helpers: reading a variable-length integer from a stream and checking a stored CRC32
 * against a data range.
 */
package app.core;

import org.tukaani.xz.common.Util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import org.tukaani.xz.CorruptedInputException;

public final class XzDecodeUtil extends Util {

    /**
     * Seven bits per byte, lowest group first, high bit set on all but the last; bytes 0x81 0x01
     * give 1 | 1 << 7 = 129.
     */
    public static long readVarint(InputStream inputStream) throws IOException {
        int firstByte = inputStream.read();
        if (firstByte == -1) throw new EOFException();

        long result = firstByte & 0x7f;
        int shift = 0;

        while ((firstByte & 0x80) != 0) {
            shift++;
            // At most nine bytes are read, so the value fits in 63 bits.
            if (shift >= 9) throw new CorruptedInputException();
            firstByte = inputStream.read();
            if (firstByte == -1) throw new EOFException();
            // A zero continuation byte adds nothing and is refused as non-minimal.
            if (firstByte == 0) throw new CorruptedInputException();
            result |= (long) (firstByte & 0x7f) << (shift * 7);
        }
        return result;
    }

    public static boolean verifyCrc32(int offset, int length, byte[] data, int fieldStart) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, offset, length);
        long crcValue = crc32.getValue();

        for (int i = 0; i < 4; i++) {
            // The stored CRC is little-endian: CRC 0x12345678 must appear as bytes 78 56 34 12
            // from fieldStart.
            if ((byte) (crcValue >>> (i * 8)) != data[fieldStart + i]) {
                return false;
            }
        }
        return true;
    }
}
