/*
 * Decodes one row of a Code 93 barcode on top of the ZXing one-dimensional reader base. decodeRow
 * slides a window of six runs along the row until it matches the asterisk start pattern, then
 * reads six runs per symbol with recordPattern, turns them into a 9-bit pattern with toPattern and
 * looks that up in the encoding table until the stop asterisk. The two trailing check characters
 * are verified with checkChecksum and removed, then shift pairs are expanded to full ASCII. The
 * counters array and the decodedChars buffer are instance fields reset and reused by every call,
 * so one instance should decode one row at a time.
 */
package app.core;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends OneDReader {
    /**
     * Index i of ALPHABET and of CHARACTER_ENCODINGS describe the same symbol; checksums use only
     * indices 0 to 46, since they are taken modulo 47.
     */
    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    public static final int[] CHARACTER_ENCODINGS = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * The same pattern marks both the start and the stop of a symbol.
     */
    public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
    public final StringBuilder decodedChars = new StringBuilder(20);
    public final int[] counters = new int[6];

    /**
     * Walks backwards from the character before checkPosition, weighting each alphabet index 1, 2,
     * and so on up to weightMax before wrapping to 1, and requires the character at checkPosition
     * to be ALPHABET[total % 47]. E.g. for data "AB", B gets weight 1 (11) and A weight 2 (10),
     * total 31, so the check character must be 'V'.
     */
    public static void checkChecksum(int checkPosition, int weightMax, StringBuilder result) throws ChecksumException {
        int total = 0;
        int weight=1;
        for (int i=checkPosition-1;i>=0;--i) {
            total += weight*"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(result.charAt(i));
            if (++weight>weightMax)
                weight=1;
        }
        char actual=result.charAt(checkPosition);
        char expected=ALPHABET[total%47];
        if (actual!=expected)
            throw ChecksumException.getChecksumInstance();
    }

    /**
     * Scales six run widths to a symbol nine modules wide and packs them into bits, most
     * significant first, bars at even indices as 1s and spaces as 0s. E.g. widths {2,1,1,1,1,3}
     * over a total of 9 give 110101000. Any run that rounds to 0 or to more than 4 modules returns
     * -1, which matches no encoding.
     */
    public static int toPattern(int[] counters) {
        int total = 0;
        for (int i:counters){ total+=i; }
        int length=counters.length;
        int pattern=0;
        for(int i=0;i<length;i++){
            int counter=counters[i];
            int scaled=Math.round(9.0F * counter / total);
            if (scaled > 0 && scaled <= 4) {
                if ((i&1)==0) {
                    for (int j=0;j<scaled;j++) {
                        int previous=pattern;
                        pattern=previous<<1;
                        pattern=pattern|1;
                    }
                } else {
                    pattern=pattern<<scaled;
                }
            } else {
                pattern=-1;
                break;
            }
        }
        return pattern;
    }

    @Override
    public final Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        int width=row.getSize();
        // Scanning begins at the first set pixel, so the first run counted is always a bar.
        int i=row.getNextSet(0);
        int[] theCounters=counters;
        Arrays.fill(theCounters,0);
        int patternLength=theCounters.length;
        boolean isWhite=false;
        int counterPosition=0;
        int patternStart=i;
        while (i<width) {
            boolean pixel=row.get(i);
            // A pixel of the expected colour extends the current run; a colour change closes it.
            if((pixel!=isWhite))
                theCounters[counterPosition]=theCounters[counterPosition]+1;
            else{
                // The window is compared with the start pattern only once all six runs are
                // complete.
                if(counterPosition==patternLength-1){
                    if(toPattern(theCounters)==ASTERISK_ENCODING){
                        // startRange spans the start pattern and later gives the left result
                        // point.
                        int[] startRange={patternStart,i};
                        // The window completes when a bar begins, so this normally leaves i where
                        // it is.
                        i=row.getNextSet(i);
                        int end=row.getSize();
                        Arrays.fill(theCounters,0);
                        StringBuilder result = decodedChars;
                        result.setLength(0);
                        int counterCount;
                        while (true){
                            // recordPattern fills all six counters with the run widths starting at
                            // i, throwing NotFoundException if the row ends first.
                            recordPattern(row,i,theCounters);
                            int nextStart,pattern=toPattern(theCounters);
                            if(pattern<0){
                                throw NotFoundException.getNotFoundInstance();
                            }
                            int index;
                            // Linear search of the table; a match appends the symbol and advances
                            // i to the next bar, while an exhausted search reaches the
                            // NotFoundException below.
                            for(index=0;index<CHARACTER_ENCODINGS.length;){
                                int encoding=CHARACTER_ENCODINGS[index];
                                if(encoding==pattern){
                                    char decodedChar=ALPHABET[index];
                                    result.append(decodedChar);
                                    counterCount=theCounters.length;
                                    // nextStart ends up at the pixel just past this symbol's six
                                    // runs.
                                    nextStart=i;
                                    for(int j=0;j<counterCount;j++){
                                        nextStart+=theCounters[j];
                                    }
                                    int nextPosition=row.getNextSet(nextStart);
                                    if(decodedChar=='*'){
                                        // The stop asterisk is not part of the data.
                                        result.deleteCharAt(result.length()-1);
                                        int patternWidth=0;
                                        for(int counter:theCounters){
                                            patternWidth+=counter;
                                        }
                                        // A bar must follow the stop pattern; reaching the row end
                                        // or a space there rejects the row.
                                        if(nextPosition==end||!row.get(nextPosition)){
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        // At least the two check characters must be present.
                                        if(result.length()<2){
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        int resultLength=result.length();
                                        // The first check character uses weights up to 20 over the
                                        // data; the second uses weights up to 15 over the data
                                        // plus the first check character.
                                        checkChecksum(resultLength-2,20,result);
                                        checkChecksum(resultLength-1,15,result);
                                        // Check characters are dropped before shift expansion.
                                        result.setLength(result.length()-2);
                                        int length=result.length();
                                        StringBuilder decoded=new StringBuilder(length);
                                        for(int j=0;j<length;j++){
                                            char decodedValue=0;
                                            char encodedChar=result.charAt(j);
                                            if(encodedChar>='a'&&encodedChar<='d'){
                                                // A shift symbol consumes the character after it, so
                                                // it cannot be the last one.
                                                if(j>=length-1){
                                                    throw FormatException.getFormatInstance();
                                                }
                                                int following=result.charAt(j+1);
                                                // 'a'..'d' are shift characters for the full ASCII set
                                                switch(encodedChar){
                                                    case 'a': {
                                                        // 'a' with A to Z gives control codes 1 to 26; e.g.
                                                        // 'aM' decodes to 13.
                                                        if(following>=65&&following<=90){
                                                            int value=following-64;
                                                            decodedValue = (char) value;
                                                            break;
                                                        }
                                                        throw FormatException.getFormatInstance();}
                                                    case 'b': {
                                                        // 'b' maps by range offsets: A to E become 27 to 31,
                                                        // F to J 59 to 63, K to O 91 to 95, P to T 123 to
                                                        // 127; U, V and W give 0, '@' and '`', and X to Z
                                                        // give 127.
                                                        if(following<65||following>69){
                                                            if(following<70||following>74){
                                                                if(following<75||following>79){
                                                                    if(following<80||following>84){
                                                                        if(following==85){
                                                                            decodedValue = '\0';
                                                                            break;
                                                                        }
                                                                        if(following==86){
                                                                            decodedValue = '@';
                                                                            break;
                                                                        }
                                                                        if(following==87){
                                                                            decodedValue = '`';
                                                                            break;
                                                                        }
                                                                        if(following<88||following>90){
                                                                            throw FormatException.getFormatInstance();
                                                                        }
                                                                        decodedValue = 127;
                                                                        break;
                                                                    }
                                                                    int value=following+43;
                                                                    decodedValue = (char) value;
                                                                    break;
                                                                }
                                                                int value=following+16;
                                                                decodedValue = (char) value;
                                                                break;
                                                            }
                                                            int value=following-11;
                                                            decodedValue = (char) value;
                                                            break;
                                                        }
                                                        int value=following-38;
                                                        decodedValue= (char) value;
                                                        break;
                                                    }
                                                    case 'c':{
                                                        // 'c' maps A to O onto 33 to 47, from '!' to '/',
                                                        // and Z onto ':'.
                                                        if(following>=65&&following<=79){
                                                            int value=following-32;
                                                            decodedValue = (char)value;
                                                            break;
                                                        }
                                                        if(following==90){
                                                            decodedValue=':';
                                                            break;
                                                        }
                                                        throw FormatException.getFormatInstance();
                                                    }
                                                    case 'd':
                                                        // 'd' with A to Z gives lowercase a to z.
                                                        if(following<65||following>90){
                                                            throw FormatException.getFormatInstance();
                                                        }
                                                        int value=following+32;
                                                        decodedValue = (char)value;
                                                        break;
                                                }
                                                // Skips the character the shift consumed.
                                                ++j;
                                            }else{
                                                decodedValue = encodedChar;
                                            }
                                            decoded.append(decodedValue);
                                        }
                                        String text=decoded.toString();
                                        // The left point is the centre of the start pattern; the
                                        // right point is the centre of the stop pattern, since i
                                        // still holds its first pixel.
                                        float center=(startRange[1]+startRange[0])/2.0F;
                                        ResultPoint[] points = new ResultPoint[2];
                                        float y=rowNumber;
                                        ResultPoint left=new ResultPoint(center, y);
                                        points[0] = left;
                                        ResultPoint right=new ResultPoint(patternWidth/2.0F+i, y);
                                        points[1] = right;
                                        return new Result(text,null,points,BarcodeFormat.CODE_93);
                                    }
                                    i=nextPosition;
                                    break;
                                }
                                index++;
                            }
                            if(index>=CHARACTER_ENCODINGS.length){
                                throw NotFoundException.getNotFoundInstance();
                            }
                        }
                    }
                    // No start pattern at this spot: drop the oldest bar and space, shift the
                    // other four runs down and keep counting, with patternStart moved past the
                    // dropped pair; e.g. leading runs of 3 and 2 advance it by 5.
                    patternStart+=theCounters[0]+theCounters[1];
                    int last=counterPosition-1;
                    System.arraycopy(theCounters,2,theCounters,0,last);
                    theCounters[last]=0;
                    theCounters[counterPosition]=0;
                    counterPosition=last;
                }else counterPosition++;
                // The pixel that closed the previous run is the first of the new one, and the
                // expected colour flips.
                theCounters[counterPosition]=1;
                isWhite^=true;
            }
            i++;
        }
        // No start pattern was found anywhere in the row.
        throw NotFoundException.getNotFoundInstance();
    }
}
