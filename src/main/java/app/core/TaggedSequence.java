package app.core;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

public final class TaggedSequence extends ASN1Object {

    public final ASN1Sequence sequence;

    public TaggedSequence(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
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
                if (tagObj.getTagNo() == tag) {
                    ASN1Primitive o = tagObj.getBaseObject().toASN1Primitive();
                    return o;
                }
            }
        }
        return null;
    }
}
