package app.core;

import java.util.Enumeration;

public final class TaggedSequence extends Asn1Object {

    public final ASN1Sequence2 sequence;

    public TaggedSequence(ASN1Sequence2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public final ASN1Primitive toAsn1Primitive() {
        // The wrapped sequence itself serves as the primitive form.
        return sequence;
    }

    /**
     * Returns the object of the first tagged element with the given tag number.
     *
     * @param tag the tag number to look for.
     * @return the tagged object, or null if no element has that tag.
     */
    public final ASN1Primitive getTaggedObject(int tag) {
        // Scans in encoding order and skips untagged elements. The first matching tag wins, so
        // later elements with the same tag are never returned.
        Enumeration objects = sequence.getObjects();

        while (objects.hasMoreElements()) {
            ASN1Encodable obj = (ASN1Encodable) objects.nextElement();

            if (obj instanceof ASN1TaggedObject) {
                ASN1TaggedObject tagObj = (ASN1TaggedObject) obj;
                if (tagObj.tagNo == tag) {
                    ASN1Primitive o = tagObj.getObject();
                    return o;
                }
            }
        }
        return null;
    }
}
