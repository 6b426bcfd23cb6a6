/*
 * BER-encodes an ASN.1 tagged object in the indefinite-length form. encode writes a constructed
 * context tag, the indefinite-length marker and the contents, then two end-of-contents zero bytes.
 * In explicit mode the inner object is written whole. In implicit mode only its elements are
 * written, which works only for octet strings, sequences and sets. isConstructed and
 * getEncodedLength report on the same explicit/implicit choice.
 */
package app.core;

import java.io.IOException;
import java.util.Enumeration;

import org.spongycastle.asn1.ASN1Exception;

public final class ExplicitTaggedObject extends TaggedObjectBase {
    /**
     * A single Encodable becomes an explicit object with tag number 0.
     */
    public ExplicitTaggedObject(Encodable encodable) {
        super(true, 0, encodable);
    }

    @Override
    public final void encode(OutputEncoder out) throws IOException {
        // 160 combines the context-specific and constructed tag bits of BER, and 128 is the
        // indefinite-length marker that the closing pair of zero bytes ends.
        out.writeTag(160, this.tagNo);
        out.write(128);
        boolean z = this.explicit;
        Primitive object = this.obj;
        if (!z) {
            // Implicit tagging drops the inner object's own tag, so its children are written one
            // by one. An octet string that is not already constructed is first rewrapped as
            // ConstructedOctetString to get chunks. Any other type leaves the enumeration null.
            Enumeration enumeration = object instanceof OctetStringBase ? object instanceof ConstructedOctetString ? ((ConstructedOctetString) object).getObjects() : new ConstructedOctetString(((OctetStringBase) object).getOctets()).getObjects() : object instanceof SequenceBase ? ((SequenceBase) object).getObjects() : object instanceof SetBase ? ((SetBase) object).getObjects() : null;
            if (enumeration == null) {
                throw new ASN1Exception("not implemented: " + object.getClass().getName());
            }
            while (enumeration.hasMoreElements()) {
                out.writeObject((Primitive) enumeration.nextElement());
            }
        } else {
            out.writeObject(object);
        }
        out.write(0);
        out.write(0);
    }

    @Override
    public final boolean isConstructed() {
        // Explicit tagging always wraps the inner object, so it is constructed. Implicit tagging
        // inherits the inner object's DER form.
        return this.explicit || this.obj.toPrimitive().toDerObject().isConstructed();
    }

    @Override
    public final int getEncodedLength() throws IOException {
        // Explicit: this tag, the length-of-length bytes, and the full inner encoding. Implicit:
        // the inner encoding minus its one-byte tag, plus this tag.
        int length = this.obj.toPrimitive().getEncodedLength();
        if (this.explicit) {
            return LengthUtil.calculateTagLength(this.tagNo) + LengthUtil.calculateBodyLength(length) + length;
        }
        return (length - 1) + LengthUtil.calculateTagLength(this.tagNo);
    }

    public ExplicitTaggedObject(boolean explicit, int tagNo, Primitive primitive) {
        super(explicit, tagNo, primitive);
    }
}
