/*
 * Row decoder for the UPC/EAN family. The constructor picks sub-readers from the POSSIBLE_FORMATS
 * hint. decodeRow finds the start guard once, then tries each reader in order and returns the
 * first success. An EAN-13 result that starts with zero is reported as UPC-A when UPC-A is
 * allowed.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class UpcEanMultiReader extends BarcodeReader {
   public static final Ean13Utils[] EMPTY_READERS = new Ean13Utils[0];
   public final Ean13Utils[] readers;

   public UpcEanMultiReader(Map<DecodeHintType, ?> hints) {
      Collection formats;
      if (hints == null) {
         formats = null;
      } else {
         formats = (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
      }

      ArrayList readers = new ArrayList();
      if (formats != null) {
         // EAN-13 wins over UPC-A: a UPC-A reader is added only when EAN-13 is not requested,
         // because decodeRow can turn EAN-13 results into UPC-A.
         if (formats.contains(BarcodeFormat.EAN_13)) {
            readers.add(new ParityTable());
         } else if (formats.contains(BarcodeFormat.UPC_A)) {
            readers.add(new UpcAReader());
         }

         if (formats.contains(BarcodeFormat.EAN_8)) {
            readers.add(new Ean8Reader());
         }

         if (formats.contains(BarcodeFormat.UPC_E)) {
            readers.add(new UpcEReader());
         }
      }

      // No hints, no format list, or a list with none of these formats all fall back to the
      // EAN-13, EAN-8 and UPC-E readers.
      if (readers.isEmpty()) {
         readers.add(new ParityTable());
         readers.add(new Ean8Reader());
         readers.add(new UpcEReader());
      }

      this.readers = (Ean13Utils[])readers.toArray(EMPTY_READERS);
   }

   @Override
   public BarcodeResult decodeRow(int rowNumber, BinaryBitmap row, Map<DecodeHintType, ?> hints) throws NotFoundException {
      // Found once and reused by every reader, so the row is not scanned again for each reader.
      int[] startGuardPattern = Ean13Utils.findStartGuardPattern(row);
      Ean13Utils[] allReaders = this.readers;
      int count = allReaders.length;
      int index = 0;

      BarcodeFormat format;
      ReaderException ignored;
      while (index < count) {
         Ean13Utils reader = allReaders[index];

         try {
            BarcodeResult result = reader.decodeRowWithGuard(rowNumber, row, startGuardPattern, hints);
            format = result.format;
            // For example, EAN-13 text 0123456789012 becomes UPC-A 123456789012 once the leading
            // zero is dropped.
            boolean ean13MayBeUPCA = format == BarcodeFormat.EAN_13 && result.text.charAt(0) == '0';
            Collection possibleFormats;
            if (hints == null) {
               possibleFormats = null;
            } else {
               possibleFormats = (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
            }

            boolean canReturnUPCA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);
            if (ean13MayBeUPCA && canReturnUPCA) {
               BarcodeResult resultUPCA = new BarcodeResult(result.text.substring(1), result.rawBytes, result.resultPoints, BarcodeFormat.UPC_A);
               resultUPCA.putAllMetadata(result.metadata);
               return resultUPCA;
            }

            return result;
         } catch (ReaderException e) {
            ignored = e;
            // A reader's failure is ignored and the next reader is tried; NotFoundException is
            // thrown only when all of them fail.
            ++index;
         }
      }

      throw NotFoundException.e;
   }

   @Override
   public void reset() {
      Ean13Utils[] allReaders = this.readers;
      int count = allReaders.length;

      for (int index = 0; index < count; ++index) {
         Ean13Utils reader = allReaders[index];
         reader.getClass();
      }
   }
}
