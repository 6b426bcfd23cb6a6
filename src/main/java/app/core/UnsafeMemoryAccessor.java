/*
 * Reads and writes primitive values at an offset within an object through Unsafe. Booleans and
 * bytes go through UnsafeUtil's big- or little-endian helpers, chosen by UnsafeUtil.BIG_ENDIAN.
 * Floats and doubles are stored as their raw int and long bits.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public boolean getBoolean(long offset, Object target) {
    if (UnsafeUtil.BIG_ENDIAN) {
      return UnsafeUtil.getBooleanBigEndian(offset, target);
    }
    return UnsafeUtil.getBooleanLittleEndian(offset, target);
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    byte byteValue;
    if (UnsafeUtil.BIG_ENDIAN) {
      // true is written as byte 1 and false as 0, on either byte order.
      if (value) {
        byteValue = 1;
      } else {
        byteValue = 0;
      }

      UnsafeUtil.putByteBigEndian(target, offset, byteValue);
    } else {
      if (value) {
        byteValue = 1;
      } else {
        byteValue = 0;
      }

      UnsafeUtil.putByteLittleEndian(target, offset, byteValue);
    }
  }

  @Override
  public void putByte(Object target, long offset, byte value) {
    if (UnsafeUtil.BIG_ENDIAN) {
      UnsafeUtil.putByteBigEndian(target, offset, value);
    } else {
      UnsafeUtil.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public float getFloat(long offset, Object target) {
    return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    // floatToIntBits maps every NaN to one canonical pattern, so a NaN's payload bits are not
    // kept; doubleToLongBits below does the same.
    int bits = Float.floatToIntBits(value);
    this.unsafe.putInt(target, offset, bits);
  }

  @Override
  public double getDouble(long offset, Object target) {
    return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    long bits = Double.doubleToLongBits(value);
    this.unsafe.putLong(target, offset, bits);
  }
}
