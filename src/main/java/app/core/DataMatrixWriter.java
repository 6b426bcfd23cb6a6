/*
 * Gathers several unrelated callback roles on one class with no instance fields: Data Matrix
 * barcode rendering, the ASCII-mode encoder that rendering starts in, writing a GIF drawable's
 * bytes to a file, an HTTP GET helper, app-language lookup and small adapters. encode drives the
 * barcode path. The encoders turn the message into codewords, switching whenever one sets
 * EncoderState.newMode. encode then pads to the symbol's data capacity, adds ErrorCorrector
 * codewords, places the codewords diagonally in a ByteGrid, borders each data region in a
 * ModuleMatrix and scales the result into a PixelMatrix. The other methods share no state with
 * encode.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import io.mivezo.core.text.SupportedLanguage;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DataMatrixWriter implements ComponentFactory, ValueFunction, CodeWriter, ResourceFileEncoder, CharEncoder, Supplier2, Converter, FailureListener {

    /**
     * Three separate instances of a class without instance fields, so all three behave the same.
     */
    public static final DataMatrixWriter DEFAULT_INSTANCE = new DataMatrixWriter();
    public static final DataMatrixWriter SECONDARY_INSTANCE = new DataMatrixWriter();
    public static final DataMatrixWriter TERTIARY_INSTANCE = new DataMatrixWriter();

    /**
     * connect() runs before returning, so setup and network errors surface here as IOException.
     * The open connection is then carried inside the returned handle.
     */
    public static ConnectionHandle openGetConnection(String urlStr) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlStr).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new ConnectionHandle(httpURLConnection);
    }

    /**
     * Joins the application's locale list into language tags and maps that single string to a
     * SupportedLanguage. The Kotlin null check throws if the tags call returns null.
     */
    public static SupportedLanguage getAppLanguage() {
        String languageTags = AppLocales.getApplicationLocales().toLanguageTags();
        Intrinsics.checkNotNullExpressionValue(languageTags, "getApplicationLocales().toLanguageTags()");
        return CharArrayStringKt.toSupportedLanguage(languageTags);
    }

    @Override
    public Object get() {
        List flags = FlagDefaults.ALL;
        return com.google.android.gms.internal.measurement.t0.d.a_5().G();
    }

    /**
     * Rejects empty content, any format other than DATA_MATRIX, and negative sizes. A width or
     * height of zero is accepted and yields the bare symbol at one pixel per module.
     */
    @Override
    public PixelMatrix encode(String str, BarcodeFormat barcodeFormat, int width, int height) {
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (barcodeFormat != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + barcodeFormat);
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + height);
        } else {
            // FORCE_NONE leaves the symbol lookup free to choose either a square or a rectangular
            // shape.
            SymbolShapeHint symbolShapeHint = SymbolShapeHint.FORCE_NONE;
            // Array index equals mode number: index 0 is this class's encodeAsciiChar, and a
            // newMode value set by any encoder selects the array slot used next.
            CharEncoder[] encoders = {new DataMatrixWriter(), new ObjectUtils(), new TextEncoder(), new X12Encoder(), new SwitchingEncoder(13), new SwitchingEncoder(12)};
            EncoderState state = new EncoderState(str);
            state.shape = symbolShapeHint;
            if (str.startsWith("") && str.endsWith("")) {
                state.writeCodeword('\u00ec');
                state.skipAtEnd = 2;
                state.pos += 7;
            } else if (str.startsWith("") && str.endsWith("")) {
                state.writeCodeword('\u00ed');
                state.skipAtEnd = 2;
                state.pos += 7;
            }
            int encoderMode = 0;
            // Each pass lets the current encoder consume input and write codewords. newMode is
            // reset to -1 right after it is read, so a requested switch is applied once and later
            // passes stay in that mode until another switch.
            while (state.hasMoreCharacters()) {
                encoders[encoderMode].encodeAsciiChar(state);
                int nextMode = state.newMode;
                if (nextMode >= 0) {
                    state.newMode = -1;
                    encoderMode = nextMode;
                }
            }
            // The symbol is sized for the codewords written so far. When capacity is still free
            // and encoding ended outside modes 0, 4 and 5, codeword 254 is added before padding.
            int strLength = state.getCodewordCount();
            state.updateSymbolInfo(state.getCodewordCount());
            int length1 = state.symbolInfo.dataCapacity;
            if (strLength < length1 && encoderMode != 0 && encoderMode != 5 && encoderMode != 4) {
                state.writeCodeword('\u00fe');
            }
            StringBuilder strBuild = state.codewords;
            // The first pad codeword is always 129; every later one goes through the
            // position-dependent formula below.
            if (strBuild.length() < length1) {
                strBuild.append('\u0081');
            }
            // Fill the remaining capacity with pseudo-random padding codewords
            while (strBuild.length() < length1) {
                // The value depends on the 1-based position of the pad codeword. Example: with 5
                // codewords written, position 6 gives 6*149 % 253 = 135, then 135+130 = 265, which
                // is above 254, so 11 is appended.
                int sub = ((strBuild.length() + 1) * 149) % 253;
                int totalLength = sub + 129 + 1;
                if (totalLength > 254) {
                    totalLength -= 254;
                }
                strBuild.append((char) totalLength);
            }
            String codewords = strBuild.toString();
            // Looks the symbol up again for the final padded length. The check below throws if the
            // padding did not land exactly on that symbol's data capacity.
            SymbolSpec symbol = SymbolSpec.lookup(codewords.length(), symbolShapeHint, null, null);
            int[] factors = ErrorCorrector.FACTORS;
            if (codewords.length() != symbol.dataCapacity) {
                throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
            }
            // Capacity is data plus error codewords, which the interleaved branch relies on when
            // it sets the length to the capacity.
            int length2 = symbol.dataCapacity + symbol.errorCodewords;
            StringBuilder withErrorCorrection = new StringBuilder(length2);
            withErrorCorrection.append(codewords);
            int blockCount = symbol.getInterleavedBlockCount();
            // A single block simply has its error codewords appended after the data.
            if (blockCount == 1) {
                withErrorCorrection.append(ErrorCorrector.createCodewords(symbol.errorCodewords, codewords));
            } else {
                // Fills the buffer to full length with placeholder chars so that setCharAt can
                // write error codewords at interleaved positions in any order.
                withErrorCorrection.setLength(withErrorCorrection.capacity());
                int[] dataSizes = new int[blockCount];
                int[] errorSizes = new int[blockCount];
                // Each block gets its own data length from the symbol, and all blocks share
                // rsBlockError error codewords.
                for (int block = 0; block < blockCount; block++) {
                    dataSizes[block] = symbol.getDataLengthForBlock(block + 1);
                    errorSizes[block] = symbol.rsBlockError;
                }
                // Interleaved blocks: each block takes every blockCount-th codeword
                for (int block = 0; block < blockCount; block++) {
                    StringBuilder blockData = new StringBuilder(dataSizes[block]);
                    // Block b takes data codewords b, b+blockCount, b+2*blockCount and so on.
                    // Example: with 2 blocks, block 0 gets indices 0, 2, 4 and block 1 gets 1, 3,
                    // 5.
                    for (int index = block; index < symbol.dataCapacity; index += blockCount) {
                        blockData.append(codewords.charAt(index));
                    }
                    String blockString = blockData.toString();
                    String ecc = ErrorCorrector.createCodewords(errorSizes[block], blockString);
                    int eccIndex = 0;
                    // Error codewords are interleaved the same way, after the data: block b's k-th
                    // one lands at dataCapacity + b + k*blockCount.
                    for (int index = block; index < errorSizes[block] * blockCount; index += blockCount) {
                        withErrorCorrection.setCharAt(symbol.dataCapacity + index, ecc.charAt(eccIndex));
                        eccIndex++;
                    }
                }
            }
            String fullCodewords = withErrorCorrection.toString();
            int horizontalRegions = symbol.getHorizontalRegions();
            int regionWidth = symbol.matrixWidth;
            int verticalRegions = symbol.getVerticalRegions();
            int regionHeight = symbol.matrixHeight;
            // The grid covers only the data modules of all regions; the border rows and columns
            // are added later, in the ModuleMatrix.
            ByteGrid byteGrid = new ByteGrid(horizontalRegions * regionWidth, verticalRegions * regionHeight, fullCodewords);
            // Placement starts at row 4, column 0 and pos counts codewords placed. Every placement
            // advances pos, so codewords go down in stream order.
            int row = 4;
            int col = 0;
            int pos = 0;
            // Place the codewords diagonally, handling the four corner cases first
            while (true) {
                int numRows = byteGrid.numRows;
                if (row == numRows && col == 0) {
                    byteGrid.placeModule(numRows - 1, 0, pos, 1);
                    byteGrid.placeModule(numRows - 1, 1, pos, 2);
                    byteGrid.placeModule(numRows - 1, 2, pos, 3);
                    byteGrid.placeModule(0, byteGrid.numCols - 2, pos, 4);
                    byteGrid.placeModule(0, byteGrid.numCols - 1, pos, 5);
                    byteGrid.placeModule(1, byteGrid.numCols - 1, pos, 6);
                    byteGrid.placeModule(2, byteGrid.numCols - 1, pos, 7);
                    byteGrid.placeModule(3, byteGrid.numCols - 1, pos, 8);
                    pos++;
                }
                if (row == numRows - 2 && col == 0 && byteGrid.numCols % 4 != 0) {
                    byteGrid.placeModule(numRows - 3, 0, pos, 1);
                    byteGrid.placeModule(numRows - 2, 0, pos, 2);
                    byteGrid.placeModule(numRows - 1, 0, pos, 3);
                    byteGrid.placeModule(0, byteGrid.numCols - 4, pos, 4);
                    byteGrid.placeModule(0, byteGrid.numCols - 3, pos, 5);
                    byteGrid.placeModule(0, byteGrid.numCols - 2, pos, 6);
                    byteGrid.placeModule(0, byteGrid.numCols - 1, pos, 7);
                    byteGrid.placeModule(1, byteGrid.numCols - 1, pos, 8);
                    pos++;
                }
                if (row == numRows - 2 && col == 0 && byteGrid.numCols % 8 == 4) {
                    byteGrid.placeModule(numRows - 3, 0, pos, 1);
                    byteGrid.placeModule(numRows - 2, 0, pos, 2);
                    byteGrid.placeModule(numRows - 1, 0, pos, 3);
                    byteGrid.placeModule(0, byteGrid.numCols - 2, pos, 4);
                    byteGrid.placeModule(0, byteGrid.numCols - 1, pos, 5);
                    byteGrid.placeModule(1, byteGrid.numCols - 1, pos, 6);
                    byteGrid.placeModule(2, byteGrid.numCols - 1, pos, 7);
                    byteGrid.placeModule(3, byteGrid.numCols - 1, pos, 8);
                    pos++;
                }
                if (row == numRows + 4 && col == 2 && byteGrid.numCols % 8 == 0) {
                    byteGrid.placeModule(numRows - 1, 0, pos, 1);
                    byteGrid.placeModule(numRows - 1, byteGrid.numCols - 1, pos, 2);
                    byteGrid.placeModule(0, byteGrid.numCols - 3, pos, 3);
                    byteGrid.placeModule(0, byteGrid.numCols - 2, pos, 4);
                    byteGrid.placeModule(0, byteGrid.numCols - 1, pos, 5);
                    byteGrid.placeModule(1, byteGrid.numCols - 3, pos, 6);
                    byteGrid.placeModule(1, byteGrid.numCols - 2, pos, 7);
                    byteGrid.placeModule(1, byteGrid.numCols - 1, pos, 8);
                    pos++;
                }
                Object bits;
                // Sweeps up and to the right in steps of (-2, +2). A negative grid entry marks a
                // module not yet filled, so cells already taken by a corner shape are skipped.
                do {
                    bits = byteGrid.bits;
                    if (row < numRows && col >= 0 && ((byte[]) bits)[(byteGrid.numCols * row) + col] < 0) {
                        byteGrid.placeUtah(row, col, pos);
                        pos++;
                    }
                    row -= 2;
                    col += 2;
                } while (row >= 0 && col < byteGrid.numCols);
                // Shifts the start point for the return sweep, which runs down and to the left in
                // steps of (+2, -2).
                row++;
                col += 3;
                do {
                    if (row >= 0 && col < byteGrid.numCols && ((byte[]) bits)[(byteGrid.numCols * row) + col] < 0) {
                        byteGrid.placeUtah(row, col, pos);
                        pos++;
                    }
                    row += 2;
                    col -= 2;
                } while (row < numRows && col >= 0);
                row += 3;
                col++;
                // Placement ends once the start point has left the grid in both directions; only
                // then does the method build its output and return from the endless loop.
                if (row >= numRows && col >= byteGrid.numCols) {
                    int numCols = byteGrid.numCols;
                    int lastRow = numRows - 1;
                    // Fill the unused lower right corner if it is still empty
                    if (((byte[]) bits)[(lastRow * numCols) + (numCols - 1)] < 0) {
                        byte[] grid = (byte[]) bits;
                        byte set = (byte) 1;
                        grid[(lastRow * numCols) + (numCols - 1)] = set;
                        grid[((numRows - 2) * numCols) + (numCols - 2)] = set;
                    }
                    int dataWidth = symbol.getHorizontalRegions() * regionWidth;
                    int dataHeight = symbol.getVerticalRegions() * regionHeight;
                    // Each vertical region adds two rows, one above and one below, to the data
                    // height.
                    ModuleMatrix matrix = new ModuleMatrix(symbol.getSymbolWidth(), (symbol.getVerticalRegions() << 1) + (symbol.getVerticalRegions() * regionHeight));
                    int matrixY = 0;
                    for (int y = 0; y < dataHeight; y++) {
                        // Each region starts with a row that alternates light and dark, dark at
                        // even x.
                        if (y % regionHeight == 0) {
                            for (int x = 0; x < symbol.getSymbolWidth(); x++) {
                                matrix.set(x, matrixY, x % 2 == 0);
                            }
                            matrixY++;
                        }
                        int matrixX = 0;
                        for (int x = 0; x < dataWidth; x++) {
                            // Each region row begins with a dark module at its left edge.
                            if (x % regionWidth == 0) {
                                matrix.set(matrixX, matrixY, true);
                                matrixX++;
                            }
                            matrix.set(matrixX, matrixY, ((byte[]) bits)[(byteGrid.numCols * y) + x] == 1);
                            matrixX++;
                            // Each region row ends with a module that alternates with y, dark on
                            // even rows.
                            if (x % regionWidth == regionWidth - 1) {
                                matrix.set(matrixX, matrixY, y % 2 == 0);
                                matrixX++;
                            }
                        }
                        matrixY++;
                        // After the last data row of a region, a solid dark row closes it off.
                        if (y % regionHeight == regionHeight - 1) {
                            int borderX = 0;
                            for (int x = 0; x < symbol.getSymbolWidth(); x++) {
                                matrix.set(borderX, matrixY, true);
                                borderX++;
                            }
                            matrixY++;
                        }
                    }
                    int matrixWidth = matrix.width;
                    int matrixHeight = matrix.height;
                    // Scales by the largest whole factor that fits in both directions and centers
                    // the result. Example: a 14x14 matrix at 100x50 gives a factor of min(7, 3) =
                    // 3, a left padding of 29 and a top padding of 4.
                    int outputWidth = Math.max(width, matrixWidth);
                    int outputHeight = Math.max(height, matrixHeight);
                    int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
                    int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
                    int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;
                    PixelMatrix output;
                    // If either requested side is smaller than the matrix, the factor has already
                    // come out as 1, so the output is the bare matrix without padding.
                    if (height >= matrixHeight && width >= matrixWidth) {
                        output = new PixelMatrix(width, height);
                    } else {
                        output = new PixelMatrix(matrixWidth, matrixHeight);
                        leftPadding = 0;
                        topPadding = 0;
                    }
                    int[] outputBits = output.bits;
                    // Clears the whole output so that only modules equal to 1 are drawn, as
                    // multiple-by-multiple blocks.
                    for (int i = 0; i < outputBits.length; i++) {
                        outputBits[i] = 0;
                    }
                    int outputY = topPadding;
                    for (int inputY = 0; inputY < matrixHeight; inputY++) {
                        int outputX = leftPadding;
                        for (int inputX = 0; inputX < matrixWidth; inputX++) {
                            if (matrix.get(inputX, inputY) == 1) {
                                output.setRegion(outputX, outputY, multiple, multiple);
                            }
                            outputX += multiple;
                        }
                        outputY += multiple;
                    }
                    return output;
                }
            }
        }
    }

    @Override
    public void encodeAsciiChar(EncoderState state) {
        int index = state.pos;
        String message = state.message;
        int length = message.length();
        int digitCount = 0;
        // Counts the run of consecutive digits starting at pos; only a run of at least two takes
        // the pairing path.
        if (index < length) {
            char current = message.charAt(index);
            while (true) {
                if (current < '0' || current > '9' || index >= length) {
                    break;
                }
                digitCount++;
                index++;
                if (index < length) {
                    current = message.charAt(index);
                }
            }
        }
        // Two consecutive digits are packed into a single codeword
        if (digitCount >= 2) {
            char first = message.charAt(state.pos);
            char second = message.charAt(state.pos + 1);
            if (first < '0' || first > '9' || second < '0' || second > '9') {
                throw new IllegalArgumentException("not digits: " + first + second);
            }
            // Example: "47" becomes 4*10 + 7 + 130 = 177, and pos advances past both digits.
            state.writeCodeword((char) (((second - '0') + ((first - '0') * 10)) + 130));
            state.pos += 2;
            return;
        }
        int currentChar = state.getCurrentChar();
        // Looks ahead from pos, with ASCII as the current mode, and returns the mode to continue
        // in.
        int mode = ObjectUtils.lookAheadTest(state.pos, 0, message);
        if (mode == 0) {
            // Extended characters take two codewords: 235, then the value minus 127. Example: char
            // 200 gives 235, 73.
            if (ObjectUtils.isExtendedAscii((char) currentChar)) {
                state.writeCodeword('\u00eb');
                state.writeCodeword((char) ((currentChar - 128) + 1));
                state.pos++;
                return;
            }
            // Plain characters are written as their value plus one, so 'A' (65) is written as 66.
            state.writeCodeword((char) (currentChar + 1));
            state.pos++;
            return;
        }
        // A latch writes one codeword and sets newMode but leaves pos alone, so the newly chosen
        // encoder handles the same character.
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        if (mode != 5) {
                            throw new IllegalStateException("Illegal mode: " + mode);
                        }
                        state.writeCodeword('\u00e7');
                        state.newMode = 5;
                        return;
                    }
                    state.writeCodeword('\u00f0');
                    state.newMode = 4;
                    return;
                }
                state.writeCodeword('\u00ee');
                state.newMode = 3;
                return;
            }
            state.writeCodeword('\u00ef');
            state.newMode = 2;
            return;
        }
        state.writeCodeword('\u00e6');
        state.newMode = 1;
    }

    @Override
    public boolean encodeToFile(Object resource, File file, DecodeOptions decodeOptions) {
        GifDrawable gifDrawable = (GifDrawable) ((ResourceResult) resource).get();
        try {
            BufferFiles.writeToFile(gifDrawable.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException exception) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
            }
            return false;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only casts; a non-byte[] argument fails with ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object convert(com.google.firebase.components.ComponentContainer lookup) {
        // Fetches the Dependency from the component container and wraps it with code 0.
        return new DependencyWrapper((Dependency) lookup.get(Dependency.class), 0);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(DecodeOptions decodeOptions) {
        // SOURCE tells Glide that the resource is stored as its original encoded data.
        return EncodeStrategy.SOURCE;
    }
}
