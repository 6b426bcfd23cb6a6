package app.core;

public final class SequenceRecord
extends Asn1Encodable {
    public RecordBody third = null;
    public AlgorithmRef second = null;
    public RecordHeader first = null;

    public SequenceRecord() {
    }

    /**
     * Reads elements 0, 1 and 2 as header, algorithm and body.
     */
    public SequenceRecord(ASN1Sequence2 sequence) {
        RecordHeader header = null;
        Asn1Convertible element = sequence.getObjectAt(0);
        if (element instanceof RecordHeader) {
            header = (RecordHeader) element;
        } else if (element != null) {
            // An element that is not already a RecordHeader is wrapped as a sequence. A null
            // element leaves first null.
            header = new RecordHeader(ASN1Sequence2.getInstance(element));
        }
        this.first = header;
        this.second = AlgorithmRef.getInstance(sequence.getObjectAt(1));
        // Element 2 must already be a RecordBody, or this cast throws ClassCastException.
        this.third = (RecordBody) sequence.getObjectAt(2);
    }

    public SequenceRecord(RecordHeader header, AlgorithmRef algorithm, RecordBody body) {
        this.third = null;
        this.second = null;
        this.first = null;
        this.first = header;
        this.second = algorithm;
        this.third = body;
    }

    @Override
    public final ASN1Primitive toAsn1Primitive() {
        ASN1EncodableVector aSN1EncodableVector = new ASN1EncodableVector(14);
        // Written in the same order the sequence constructor reads, so encoding and parsing
        // round-trip.
        aSN1EncodableVector.add(this.first);
        aSN1EncodableVector.add(this.second);
        aSN1EncodableVector.add(this.third);
        return new DERSequence(aSN1EncodableVector);
    }
}
