/*
 * Gives ZXing grayscale bytes from a luminance plane, cropped to a rectangle that is anchored at
 * the top-left corner of the full image. The constructor rejects crops larger than the data.
 * getMatrix returns the whole cropped area and getRow returns one row; both find pixels by row
 * index times the full image width.
 */
package app.core;

import com.google.zxing.LuminanceSource;

public final class CroppedYuvLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;

    public CroppedYuvLuminanceSource(byte[] data, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);
        // The crop always starts at column 0 and row 0, so it only has to fit within dataWidth by
        // dataHeight.
        if (width + 0 > dataWidth || height + 0 > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
    }

    @Override
    public final byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        int rowStride = this.dataWidth;
        byte[] source = this.data;
        if (width == rowStride && height == this.dataHeight) {
            // When no crop applies, the backing array itself is returned, so writing to the result
            // changes this source's data.
            return source;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (0 * rowStride) + 0;
        if (width == rowStride) {
            // Rows that span the full width lie next to each other in memory, so one copy of
            // width*height bytes is enough.
            System.arraycopy(source, inputOffset, matrix, 0, area);
            return matrix;
        }
        // For example, data 640 wide cropped to 320×240 gives 240 copies of 320 bytes, read from
        // offsets 0, 640, 1280 and so on.
        for (int y = 0; y < height; y++) {
            System.arraycopy(source, inputOffset, matrix, y * width, width);
            inputOffset += rowStride;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: ".concat(String.valueOf(y)));
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            // A caller's buffer is reused when it is long enough, and only the first width bytes
            // are written.
            row = new byte[width];
        }
        System.arraycopy(this.data, ((0 + y) * this.dataWidth) + 0, row, 0, width);
        return row;
    }
}
