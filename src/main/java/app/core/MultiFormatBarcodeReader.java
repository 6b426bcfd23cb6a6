/*
 * Builds an ordered array of ZXing one-dimensional readers from the decode hints once, at
 * construction. For each row, readers are tried in that order and the first successful result is
 * returned. reset is forwarded to every reader, so their per-scan state is cleared together.
 */
package app.core;

import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader extends OneDReader {
    /**
     * Passed to toArray only to fix the element type. toArray allocates a correctly sized array.
     */
    public static final OneDReader[] EMPTY_READERS = new OneDReader[0];
    /**
     * Fixed after construction. The order matters because the first reader that succeeds wins.
     */
    public final OneDReader[] readers;

    public MultiFormatBarcodeReader(Map<DecodeHintType, ?> map) {
        // A null map or a missing POSSIBLE_FORMATS hint leaves formats null, which leads to the
        // full default list below.
        Collection formats = map == null
                ? null
                : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        // Only the hint's presence is checked; its value, even FALSE, is not read.
        boolean useCode39CheckDigit = map != null
                && map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
        ArrayList readerList = new ArrayList();
        if (formats != null) {
            // Any of the four UPC/EAN formats adds one combined reader, which gets the whole hint
            // map.
            if (formats.contains(BarcodeFormat.EAN_13)
                    || formats.contains(BarcodeFormat.UPC_A)
                    || formats.contains(BarcodeFormat.EAN_8)
                    || formats.contains(BarcodeFormat.UPC_E)) {
                readerList.add(new MultiFormatUPCEANReader(map));
            }
            if (formats.contains(BarcodeFormat.CODE_39)) {
                readerList.add(new Code39Reader(useCode39CheckDigit));
            }
            if (formats.contains(BarcodeFormat.CODE_93)) {
                readerList.add(new Code93Reader());
            }
            if (formats.contains(BarcodeFormat.CODE_128)) {
                readerList.add(new Code128Reader());
            }
            if (formats.contains(BarcodeFormat.ITF)) {
                readerList.add(new ITFReader());
            }
            if (formats.contains(BarcodeFormat.CODABAR)) {
                readerList.add(new CodaBarReader());
            }
            if (formats.contains(BarcodeFormat.RSS_14)) {
                readerList.add(new RSS14Reader());
            }
            if (formats.contains(BarcodeFormat.RSS_EXPANDED)) {
                readerList.add(new RSSExpandedReader());
            }
        }
        // Also catches format sets with no one-dimensional entry; for example, QR_CODE alone gets
        // all eight readers. The default order puts CodaBar before Code 93, and Code 39 runs
        // without check-digit validation regardless of the hint.
        if (readerList.isEmpty()) {
            readerList.add(new MultiFormatUPCEANReader(map));
            readerList.add(new Code39Reader(false));
            readerList.add(new CodaBarReader());
            readerList.add(new Code93Reader());
            readerList.add(new Code128Reader());
            readerList.add(new ITFReader());
            readerList.add(new RSS14Reader());
            readerList.add(new RSSExpandedReader());
        }
        this.readers = (OneDReader[]) readerList.toArray(EMPTY_READERS);
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        for (OneDReader reader : this.readers) {
            // ReaderException covers not-found, checksum and format errors, so a failure in one
            // reader still lets the rest try. When all readers fail, not-found is thrown even if a
            // reader saw a checksum error.
            try {
                return reader.decodeRow(rowNumber, row, hints);
            } catch (ReaderException ignored) {
                // fall through and try the next reader
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        for (OneDReader reader : this.readers) {
            reader.reset();
        }
    }
}
