/*
 * Holds the shared probability tables and state for a range coder built on the org.tukaani.xz
 * RangeCoder. Each table is a short array set up by RangeCoder.initProbs. reset returns every
 * table, the four repeat distances and the coder state value to their starting values, so the
 * coder can begin a new stream. The inner LenDecoder groups the length tables and resets them the
 * same way, and PosStateCoder stores a bit count and a mask.
 */
package app.core;

import org.tukaani.xz.rangecoder.RangeCoder;

import java.lang.reflect.Array;

public abstract class LzmaCoderBase {
    /**
     * The last four match distances; reset sets all of them to zero.
     */
    public final int[] repDistances = new int[4];
    public final CoderState rangeState = new CoderState();
    /**
     * 12 rows of 16 probabilities, the same row count as isMatch and the other single-row tables.
     */
    public final short[][] lowCoder = (short[][]) Array.newInstance(Short.TYPE, 12, 16);
    public final short[] isMatch = new short[12];
    public final short[] isRep = new short[12];
    public final short[] isRepG0 = new short[12];
    public final short[] isRep0Long = new short[12];
    public final short[][] posDecoders = (short[][]) Array.newInstance(Short.TYPE, 12, 16);
    public final short[][] posSlot = (short[][]) Array.newInstance(Short.TYPE, 4, 64);
    /**
     * Ten tables of sizes 2, 2, 4, 4, 8, 8, 16, 16, 32 and 32, each reset in turn.
     */
    public final short[][] bitTreeProbs = {new short[2], new short[2], new short[4], new short[4], new short[8], new short[8],
            new short[16], new short[16], new short[32], new short[32]};
    public final short[] alignProbs = new short[16];
    /**
     * Low-bit mask from the constructor argument; for example, 2 gives (1 << 2) - 1 = 3.
     */
    public final int posMask;

    public abstract class PosStateCoder {
        public final int posBits;
        public final int posMask;

        public abstract class LiteralProbs {
            public final short[] probs = new short[768];
        }

        public PosStateCoder(int i, int i2) {
            this.posBits = i;
            // posMask comes from the second argument, not from posBits; for i2 = 2 it is 3.
            this.posMask = (1 << i2) - 1;
        }
    }

    public abstract class LenDecoder {
        public final short[] choice = new short[2];
        public final short[][] low = ((short[][]) Array.newInstance(Short.TYPE, 16, 8));
        public final short[][] mid = ((short[][]) Array.newInstance(Short.TYPE, 16, 8));
        public final short[] high = new short[256];

        public void reset() {
            RangeCoder.initProbs(this.choice);
            int i = 0;
            while (true) {
                short[][] sArr = this.low;
                if (i >= sArr.length) {
                    break;
                }
                RangeCoder.initProbs(sArr[i]);
                i++;
            }
            // mid is walked using low's length; both have 16 rows, so every row of mid is covered.
            int i2 = 0;
            while (true) {
                short[][] sArr2 = this.low;
                if (i2 >= sArr2.length) {
                    break;
                }
                RangeCoder.initProbs(this.mid[i2]);
                i2++;
            }
            RangeCoder.initProbs(this.high);
        }
    }

    public LzmaCoderBase(int i) {
        this.posMask = (1 << i) - 1;
    }

    public void reset() {
        int[] iArr = this.repDistances;
        iArr[0] = 0;
        iArr[1] = 0;
        iArr[2] = 0;
        iArr[3] = 0;
        // The coder state value goes back to 0 along with the tables.
        this.rangeState.value = 0;
        int i = 0;
        while (true) {
            int index = i;
            short[][] sArr = this.lowCoder;
            if (index >= sArr.length) {
                break;
            }
            RangeCoder.initProbs(sArr[index]);
            i = index + 1;
        }
        RangeCoder.initProbs(this.isMatch);
        RangeCoder.initProbs(this.isRep);
        RangeCoder.initProbs(this.isRepG0);
        RangeCoder.initProbs(this.isRep0Long);
        int i2 = 0;
        while (true) {
            int index2 = i2;
            short[][] sArr2 = this.posDecoders;
            if (index2 >= sArr2.length) {
                break;
            }
            RangeCoder.initProbs(sArr2[index2]);
            i2 = index2 + 1;
        }
        int i3 = 0;
        while (true) {
            int index3 = i3;
            short[][] sArr3 = this.posSlot;
            if (index3 >= sArr3.length) {
                break;
            }
            RangeCoder.initProbs(sArr3[index3]);
            i3 = index3 + 1;
        }
        int i4 = 0;
        while (true) {
            int index4 = i4;
            short[][] sArr4 = this.bitTreeProbs;
            if (index4 >= sArr4.length) {
                // alignProbs is reset last, after the bit-tree tables, and reset returns from
                // there.
                RangeCoder.initProbs(this.alignProbs);
                return;
            } else {
                RangeCoder.initProbs(sArr4[index4]);
                i4 = index4 + 1;
            }
        }
    }
}
