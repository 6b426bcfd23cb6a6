/*
 * Holds an RSA public key as its ASN.1 pair of modulus and public exponent. It is built either
 * from two integers or by parsing a two-element sequence, and it encodes back to a DER SEQUENCE of
 * the two INTEGERs in that same order.
 */
package app.core;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class RsaPublicKeyStructure
        extends ASN1Object {
    public final BigInteger modulus;
    public final BigInteger publicExponent;

    public RsaPublicKeyStructure(ASN1Sequence sequence) {
        // Any size other than 2 is rejected. Elements are read in order, modulus first, and
        // getPositiveValue reads each one as unsigned, so a value with its high bit set still
        // comes out positive.
        if (sequence.size() == 2) {
            Enumeration enumeration = sequence.getObjects();
            ASN1Integer element = ASN1Integer.getInstance(enumeration.nextElement());
            this.modulus = element.getPositiveValue();
            element = ASN1Integer.getInstance(enumeration.nextElement());
            this.publicExponent = element.getPositiveValue();
            return;
        }
        throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
    }

    public RsaPublicKeyStructure(BigInteger modulus, BigInteger publicExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // 14 is only the vector's initial capacity; exactly two items are added.
        ASN1EncodableVector items = new ASN1EncodableVector(14);
        items.add(new ASN1Integer(this.modulus));
        items.add(new ASN1Integer(this.publicExponent));
        return new DERSequence(items);
    }
}
