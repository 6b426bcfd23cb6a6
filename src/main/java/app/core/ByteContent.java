/*
 * Wraps an ASN.1 octet string as an Asn1Encodable. The wrapper stores a DEROctetString built from
 * ByteArrays.copy of the source's octets and returns that string as its primitive.
 */
package app.core;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

public final class ByteContent extends Asn1Encodable {

    public final DEROctetString content;

    public ByteContent(ASN1OctetString source) {
        this.content = new DEROctetString(ByteArrays.copy(source.getOctets()));
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return this.content;
    }
}
