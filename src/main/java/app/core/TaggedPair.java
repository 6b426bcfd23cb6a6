/*
 * ASN.1 object pairing an object identifier with any encodable value. It is encoded as a
 * two-element DER SEQUENCE, identifier first.
 */
package app.core;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class TaggedPair extends ASN1Object {

    public final ASN1ObjectIdentifier type;
    public final ASN1Encodable value;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // 14 is only the vector's starting capacity; just two elements are added.
        ASN1EncodableVector v = new ASN1EncodableVector(14);
        v.add(type);
        v.add(value);
        return new DERSequence(v);
    }

    public TaggedPair(ASN1Sequence sequence) {
        // Element 0 must be an ASN1ObjectIdentifier or the cast fails; elements after index 1 are
        // ignored.
        type = (ASN1ObjectIdentifier) sequence.getObjectAt(0);
        value = sequence.getObjectAt(1);
    }

    public TaggedPair(ASN1ObjectIdentifier type, ASN1Encodable value) {
        this.type = type;
        this.value = value;
    }
}
