package app.core;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPublicKeyStructure
        extends Asn1Object {
    public final BigInteger modulus;
    public final BigInteger publicExponent;

    /**
     * Expects exactly two INTEGER elements, modulus first, then exponent. Any other size throws
     * IllegalArgumentException.
     */
    public RsaPublicKeyStructure(ASN1Sequence sequence) {
        if (sequence.size() == 2) {
            Enumeration enumeration = sequence.getObjects();
            Asn1Integer element = Asn1Integer.getInstance(enumeration.nextElement());
            // Signum 1 reads the bytes as unsigned, so a set high bit never yields a negative
            // value.
            this.modulus = new BigInteger(1, element.bytes);
            element = Asn1Integer.getInstance(enumeration.nextElement());
            this.publicExponent = new BigInteger(1, element.bytes);
            return;
        }
        throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
    }

    public RsaPublicKeyStructure(BigInteger modulus, BigInteger publicExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    @Override
    public ASN1Primitive toAsn1Primitive() {
        // Elements must be added in the order the sequence constructor reads them: modulus, then
        // exponent.
        ItemCollector items = new ItemCollector(14);
        items.add(new Asn1Integer(this.modulus));
        items.add(new Asn1Integer(this.publicExponent));
        return new DERSequence(items);
    }
}
