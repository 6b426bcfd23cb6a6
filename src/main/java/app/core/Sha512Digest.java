/*
 * Completes a 64-byte message digest on top of LongBlockDigest. doFinal appends the padding byte,
 * the zeros and the 128-bit bit length, processes the last block, writes the eight state words
 * big-endian and then resets. reset reloads the fixed starting state.
 */
package app.core;

public final class Sha512Digest extends LongBlockDigest {
    public Sha512Digest() {}

    public Sha512Digest(Sha512Digest other) {
        super(other);
    }

    @Override
    public int doFinal(int offset, byte[] output) {
        long count = this.byteCount1;
        // Byte counts above 2^61 would overflow when converted to bits, so the top three bits move
        // into the high counter. byteCount2 thus holds the upper 64 bits of the bit length.
        if(count > 0x1FFFFFFFFFFFFFFFL) {
            this.byteCount2 = (count >>> 61L) + this.byteCount2;
            count &= 0x1FFFFFFFFFFFFFFFL;
            this.byteCount1 = count;
        }
        // Bytes times eight: hashing 3 bytes puts 24 into words[15].
        long bitLength = count << 3;
        count = this.byteCount2;
        this.update((byte) 0x80);
        while(this.bufferOffset != 0) {
            this.update((byte) 0);
        }
        // Words 14 and 15 must be free for the length, so a block already past word 14 is
        // processed first.
        if(this.wordOffset > 14) {
            this.processBlock();
        }
        this.words[14] = count;
        this.words[15] = bitLength;
        this.processBlock();
        // The output array needs 64 bytes starting at offset.
        Response.longToBigEndian(this.h1, output, offset);
        Response.longToBigEndian(this.h2, output, offset + 8);
        Response.longToBigEndian(this.h3, output, offset + 16);
        Response.longToBigEndian(this.h4, output, offset + 24);
        Response.longToBigEndian(this.h5, output, offset + 32);
        Response.longToBigEndian(this.h6, output, offset + 40);
        Response.longToBigEndian(this.h7, output, offset + 48);
        Response.longToBigEndian(this.h8, output, offset + 56);
        this.reset();
        return 64;
    }

    @Override
    public int getDigestLength() {
        return 0x40;
    }

    @Override
    public void restore(StateCopyable other) {
        this.copyIn((Sha512Digest) other);
    }

    @Override
    public Sha512Digest copy() {
        return new Sha512Digest(this);
    }

    @Override
    public void reset() {
        this.byteCount1 = 0L;
        this.byteCount2 = 0L;
        this.bufferOffset = 0;
        int v = 0;
        for(int v1 = 0; v1 < this.buffer.length; ++v1) {
            this.buffer[v1] = 0;
        }
        this.wordOffset = 0;
        while(v != this.words.length) {
            this.words[v] = 0L;
            ++v;
        }
        this.h1 = 7640891576956012808L;
        this.h2 = -4942790177534073029L;
        this.h3 = 4354685564936845355L;
        this.h4 = -6534734903238641935L;
        this.h5 = 5840696475078001361L;
        this.h6 = -7276294671716946913L;
        this.h7 = 2270897969802886507L;
        this.h8 = 6620516959819538809L;
    }
}
