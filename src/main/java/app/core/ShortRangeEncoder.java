/*
 * Writes a run of raw bytes into an Aztec bit stream: a marker value 31 in 5 bits, a length field,
 * then each byte as 8 bits. Runs of 62 bytes or fewer get a second marker at byte 31, with a 5-bit
 * length on each. Longer runs use one 16-bit length.
 */
package app.core;

public final class ShortRangeEncoder extends AztecToken {
    public final short offset;
    public final short length;

    public ShortRangeEncoder(AztecToken token, int i, int i2) {
        super(token);
        // Offset and length are narrowed to short, so values above 32767 wrap.
        this.offset = (short) i;
        this.length = (short) i2;
    }

    @Override
    public final void write(BitBuffer bt, byte[] bArr) {
        int i;
        int i2 = 0;
        while (true) {
            i = this.length;
            if (i2 >= i) {
                break;
            }
            // Example, length 40: 31 and 31 go first, then bytes 0–30, then 31 and 9, then bytes
            // 31–39. Example, length 70: 31 and 39 in 16 bits, then all 70 bytes.
            if (i2 == 0 || (i2 == 31 && i <= 62)) {
                bt.appendBits(31, 5);
                if (i > 62) {
                    bt.appendBits(i - 31, 16);
                } else if (i2 == 0) {
                    bt.appendBits(Math.min(i, 31), 5);
                } else {
                    bt.appendBits(i - 31, 5);
                }
            }
            bt.appendBits(bArr[this.offset + i2], 8);
            i2++;
        }
    }

    @Override
    public final String toString() {
        short s = this.offset;
        // Shows the inclusive byte span. For example, offset 5 and length 3 print "<5::7>".
        return "<" + ((int) s) + "::" + ((s + this.length) - 1) + '>';
    }
}
