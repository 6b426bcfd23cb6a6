/*
 * ASN.1 object for a three-element sequence: a TBSCertificate, an AlgorithmIdentifier and a bit
 * string, which is the layout of an X.509 certificate. It is built either from a parsed
 * ASN1Sequence or from the three parts. toASN1Primitive writes them back as a DER SEQUENCE in the
 * same order.
 */
package app.core;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificate;

public final class SequenceRecord
extends ASN1Object {
    public ASN1BitString third = null;
    public AlgorithmIdentifier second = null;
    public TBSCertificate first = null;

    public SequenceRecord() {
    }

    public SequenceRecord(ASN1Sequence sequence) {
        TBSCertificate header = null;
        // Element 0 is kept as it is when it is already a TBSCertificate and is otherwise parsed
        // from a sequence. A null element leaves first null.
        ASN1Encodable element = sequence.getObjectAt(0);
        if (element instanceof TBSCertificate) {
            header = (TBSCertificate) element;
        } else if (element != null) {
            header = TBSCertificate.getInstance(ASN1Sequence.getInstance(element));
        }
        this.first = header;
        this.second = AlgorithmIdentifier.getInstance(sequence.getObjectAt(1));
        // Element 2 must already be an ASN1BitString, or this cast throws ClassCastException.
        this.third = (ASN1BitString) sequence.getObjectAt(2);
    }

    public SequenceRecord(TBSCertificate header, AlgorithmIdentifier algorithm, ASN1BitString body) {
        // These null assignments are overwritten at once by the three arguments.
        this.third = null;
        this.second = null;
        this.first = null;
        this.first = header;
        this.second = algorithm;
        this.third = body;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // The capacity of 14 only presizes the vector; it still receives exactly three elements.
        ASN1EncodableVector aSN1EncodableVector = new ASN1EncodableVector(14);
        aSN1EncodableVector.add(this.first);
        aSN1EncodableVector.add(this.second);
        aSN1EncodableVector.add(this.third);
        return new DERSequence(aSN1EncodableVector);
    }
}
