package app.core;

/**
 * Its ASN.1 form is the single byte value built in the constructor.
 */
public final class ByteContent extends Asn1Encodable {

    public final Asn1ByteValue content;

    public ByteContent(OctetSource source) {
        this.content = new Asn1ByteValue(ByteArrays.copy(source.getOctets()));
    }

    @Override
    public final Asn1Object toAsn1Object() {
        return this.content;
    }
}
