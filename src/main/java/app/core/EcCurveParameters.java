/*
 * Converts elliptic curve parameters to and from an ASN.1 sequence of the two curve coefficients
 * and an optional trailing byte string. One constructor classifies an existing curve as
 * prime-field or characteristic-two and keeps that identifier. The other rebuilds the curve from a
 * field identifier and a parsed sequence. toPrimitive() writes coefficient a, coefficient b and,
 * when present, the bytes, so the sequence it produces has two or three elements, which matches
 * the size-3 check used when parsing.
 */
package app.core;

import java.math.BigInteger;

public final class EcCurveParameters extends Asn1Encodable implements CurveObjectIdentifiers {
    public final EllipticCurve curve;
    /**
     * Optional: null means the third element is left out on encode, and that it was absent on
     * decode.
     */
    public byte[] encodedPoint;
    /**
     * After either constructor this is PRIME_FIELD or CHARACTERISTIC_TWO_FIELD, and toPrimitive()
     * branches on it.
     */
    public ASN1ObjectIdentifier fieldType = null;

    @Override
    public final ASN1Primitive toPrimitive() {
        boolean equals;
        ASN1EncodableVector vector = new ASN1EncodableVector(14);
        equals = this.fieldType.equals(CurveObjectIdentifiers.PRIME_FIELD);
        EllipticCurve curve = this.curve;
        // Both field types encode the same way: coefficient a, then coefficient b, each as a field
        // element.
        if (equals) {
            vector.add(new CurveFieldElement(curve.coefficientA).toPrimitive());
            vector.add(new CurveFieldElement(curve.coefficientB).toPrimitive());
        } else if (this.fieldType.equals(CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD)) {
            vector.add(new CurveFieldElement(curve.coefficientA).toPrimitive());
            vector.add(new CurveFieldElement(curve.coefficientB).toPrimitive());
        }
        byte[] seed = this.encodedPoint;
        if (seed != null) {
            vector.add(new ByteMessage(seed));
        }
        return new DERSequence(vector);
    }

    public EcCurveParameters(EllipticCurve curve, byte[] encodedPoint) {
        this.curve = curve;
        this.encodedPoint = encodedPoint;
        // A field of dimension 1 is classified as a prime field.
        if (curve.field.getDimension() == 1) {
            this.fieldType = CurveObjectIdentifiers.PRIME_FIELD;
            return;
        }
        FiniteField field = curve.field;
        // Otherwise, only a GenericPolynomialField of characteristic 2 with dimension above 1 is
        // accepted; any other field throws.
        if (field.getDimension() > 1 && field.getCharacteristic().equals(BigIntegerConstants.TWO) && (field instanceof GenericPolynomialField)) {
            this.fieldType = CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD;
        } else {
            throw new IllegalArgumentException("This type of ECCurve is not implemented");
        }
    }

    public EcCurveParameters(CurveFieldId fieldId, ASN1Sequence2 sequence) {
        EllipticCurve parsedCurve;
        this.fieldType = fieldId.identifier;
        ASN1Primitive parameters = fieldId.parameters;
        // For a prime field, the parameters hold the prime, and sequence elements 0 and 1 are read
        // as coefficients a and b over that prime.
        if (this.fieldType.equals(CurveObjectIdentifiers.PRIME_FIELD)) {
            BigInteger prime = ((ObjectIdentifier) parameters).getValue();
            CurveFieldElement coefficientA = new CurveFieldElement(prime, (OctetString) sequence.getObjectAt(0));
            CurveFieldElement coefficientB = new CurveFieldElement(prime, (OctetString) sequence.getObjectAt(1));
            parsedCurve = new EllipticCurve.Prime(prime, coefficientA.element.toBigInteger(), coefficientB.element.toBigInteger());
        } else if (this.fieldType.equals(CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD)) {
            ASN1Sequence2 characteristic = ASN1Sequence2.getInstance(parameters);
            // For characteristic two, the parameters are a sequence of the degree m, the basis
            // identifier and the basis data, in that order.
            int m = ((ObjectIdentifier) characteristic.getObjectAt(0)).getValue().intValue();
            ASN1Primitive basis = (ASN1ObjectIdentifier) characteristic.getObjectAt(1);
            int k1;
            int k2;
            int k3;
            // A trinomial basis supplies only k1 and leaves k2 and k3 at 0. A pentanomial basis
            // supplies a nested sequence of k1, k2 and k3, so basis data 7 gives 7, 0, 0, while a
            // nested 7, 6, 3 gives all three values.
            if (basis.equals(CurveObjectIdentifiers.TRINOMIAL_BASIS)) {
                k1 = ObjectIdentifier.getInstance(characteristic.getObjectAt(2)).getValue().intValue();
                k2 = 0;
                k3 = 0;
            } else if (basis.equals(CurveObjectIdentifiers.PENTANOMIAL_BASIS)) {
                ASN1Sequence2 pentanomial = ASN1Sequence2.getInstance(characteristic.getObjectAt(2));
                k1 = ObjectIdentifier.getInstance(pentanomial.getObjectAt(0)).getValue().intValue();
                k2 = ObjectIdentifier.getInstance(pentanomial.getObjectAt(1)).getValue().intValue();
                k3 = ObjectIdentifier.getInstance(pentanomial.getObjectAt(2)).getValue().intValue();
            } else {
                throw new IllegalArgumentException("This type of EC basis is not implemented");
            }
            CurveFieldElement coefficientA = new CurveFieldElement(m, k1, k2, k3, (OctetString) sequence.getObjectAt(0));
            CurveFieldElement coefficientB = new CurveFieldElement(m, k1, k2, k3, (OctetString) sequence.getObjectAt(1));
            parsedCurve = new EllipticCurve.Binary(m, k1, k2, k3, coefficientA.element.toBigInteger(), coefficientB.element.toBigInteger());
        } else {
            throw new IllegalArgumentException("This type of ECCurve is not implemented");
        }
        this.curve = parsedCurve;
        // When a third element is present, its bytes are stored in encodedPoint; with two elements
        // the field stays null.
        if (sequence.size() == 3) {
            this.encodedPoint = ((ByteMessage) sequence.getObjectAt(2)).getBytes();
        }
    }
}
