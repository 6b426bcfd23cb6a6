/*
 * Static byte-array helpers: a region comparison and an offset/count bounds check that throws on a
 * bad range, plus a shared okio cursor and a fixed sentinel constant.
 */
package app.core;

import okio.Buffer;

public final class ByteArrayUtilsKt {
	public static final Buffer.UnsafeCursor sharedLock = new Buffer.UnsafeCursor();
	public static final int SENTINEL;

	static {
		SENTINEL = -1234567890;
	}

	/**
	 * Compares cnt bytes starting at a[aOffset] and b[bOffset] and stops at the first mismatch. A
	 * cnt of zero returns true, and an index past either array throws instead of returning false.
	 */
	public static final boolean regionMatches(byte[] a, int aOffset, int bOffset, byte[] b, int cnt) {
			for (int k = 0; k < cnt; k++) {
				if (a[k + aOffset] != b[k + bOffset]) {
					return false;
				}
			}
			return true;
	}

	public static final void checkOffsetAndCount(long size, long off, long len) {
		// (off | len) is negative exactly when either value is negative, and size - off < len
		// avoids the overflow that off + len could hit; e.g. size 10, off 8, len 3 throws because
		// 2 < 3.
		if ((off | len) < 0 || off > size || size - off < len) {
			throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + off + " byteCount=" + len);
		}
	}
}
