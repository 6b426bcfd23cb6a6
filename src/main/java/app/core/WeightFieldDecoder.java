/*
 * Weight decoder whose field length equals the bit count passed in. appendWeight appends only the
 * fixed text "(3103)".
 */
package app.core;

public final class WeightFieldDecoder extends WeightDecoder {
    public WeightFieldDecoder(EncodedBits bits) {
        super(bits);
    }

    @Override
    public final int getFieldLength(int bits) {
        return bits;
    }

    @Override
    public final void appendWeight(StringBuilder str, int weight) {
        str.append("(3103)");
    }
}
