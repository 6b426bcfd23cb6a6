/*
 * Writes the bits of characters into a byte grid, and separately splices arrays of doubles into
 * one flat array. The three-argument constructor prepares the grid, with labels as the source
 * String and values as a width-by-height byte array used by setBitAt and writeNeighborhood. The
 * no-argument constructor prepares two Object slots and two doubles, the only setup whose types
 * flatten's casts accept.
 */
package app.core;

import kotlin.collections.IntIterator;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ByteGrid {
  public int width;
  public final int height;
  public final Object labels;
  public final Object values;

  public ByteGrid() {
    this.height = 2;
    this.labels = new Object[this.height];
    this.values = new double[this.height];
  }

  public ByteGrid(int width, int height, String labels) {
    this.labels = labels;
    this.width = width;
    this.height = height;
    this.values = new byte[width * height];
    // Every cell starts at -1, so cells never written stay distinct from the 0 and 1 that setBitAt
    // stores.
    Arrays.fill((byte[]) this.values, (byte) -1);
  }

  public final void setBitAt(int row, int column, int index, int bitOffset) {
    // Coordinates outside the grid wrap around to the opposite edge.
    if (row < 0) {
      // Example: with height 10, row -1 becomes 9 and the column shifts by 4 - (14 % 8) = -2.
      int height = this.height;
      row += height;
      column += 4 - (4 + height) % 8;
    }
    if (column < 0) {
      int width = this.width;
      column += width;
      row += 4 - (4 + width) % 8;
    }
    int charAt = ((CharSequence) this.labels).charAt(index);
    // bitOffset 1 tests bit 7 (0x80) of the character and bitOffset 8 tests bit 0, so offsets run
    // from most to least significant.
    byte value = ((charAt & (1 << (8 - bitOffset))) == 0) ? (byte) 0 : (byte) 1;
    ((byte[]) this.values)[(row * this.width) + column] = value;
  }

  public final double[] flatten() {
    double[] array = (double[]) this.values;
    int endInclusive = this.height - 1;
    IntIterator it = new IntRange(0, endInclusive).iterator();
    int totalLength = 0;
    while (it.hasNext()) {
      int index = it.nextInt();
      Object element = ((Object[]) this.labels)[index];
      totalLength += (element != null) ? ((double[]) element).length : 1;
    }
    double[] result = new double[totalLength];
    Intrinsics.checkNotNullParameter(array, "values");
    IntIterator flatIt = new IntRange(0, endInclusive).iterator();
    int lastIndex = 0;
    int destPos = 0;
    while (flatIt.hasNext()) {
      int index = flatIt.nextInt();
      Object element = ((Object[]) this.labels)[index];
      if (element == null) continue;
      int currentIndex = index;
      if (lastIndex < currentIndex) {
        int copyLen = currentIndex - lastIndex;
        System.arraycopy(array, lastIndex, result, destPos, copyLen);
        destPos += copyLen;
      }
      System.arraycopy(element, 0, result, destPos, ((double[]) element).length);
      int copiedLen = ((double[]) element).length;
      destPos += copiedLen;
      lastIndex = currentIndex + 1;
    }
    // Copies the plain values after the last spliced slot. Example: values {a, b} with slots
    // {null, {x, y, z}} gives length 4 and result {a, x, y, z}.
    if (lastIndex < this.height) {
      System.arraycopy(array, lastIndex, result, destPos, this.height - lastIndex);
    }
    return result;
  }

  /**
   * Fills two cells on row-2 and three each on row-1 and row, sending the character's most
   * significant bit to (row-2, column-2) and its least significant bit to (row, column).
   */
  public final void writeNeighborhood(int row, int column, int index) {
    setBitAt(row - 2, column - 2, index, 1);
    setBitAt(row - 2, column - 1, index, 2);
    setBitAt(row - 1, column - 2, index, 3);
    setBitAt(row - 1, column - 1, index, 4);
    setBitAt(row - 1, column, index, 5);
    setBitAt(row, column - 2, index, 6);
    setBitAt(row, column - 1, index, 7);
    setBitAt(row, column, index, 8);
  }
}
