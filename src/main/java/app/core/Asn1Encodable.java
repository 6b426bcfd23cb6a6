/*
 * Base for objects that encode themselves through Bouncy Castle's ASN.1 streams. A subclass
 * supplies toASN1Primitive, and encoding, hashing and equality all go through that primitive.
 */
package app.core;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Primitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Asn1Encodable implements ASN1Encodable {
    @Override
    public abstract ASN1Primitive toASN1Primitive();

    /**
     * Writes this object with the stream's default encoding and returns the collected bytes.
     */
    public final byte[] getEncoded() throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ASN1OutputStream.create(bOut).writeObject(this);

        return bOut.toByteArray();
    }

    /**
     * Only the exact names "DER" and "DL" pick a specific stream. Any other name, such as
     * lowercase "der", falls back to the default encoding, and a null name throws
     * NullPointerException at the first equals call.
     */
    public final byte[] getEncoded(String encoding) throws IOException
    {
        if (encoding.equals("DER"))
        {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            ASN1OutputStream.create(bOut, "DER").writeObject(this);

            return bOut.toByteArray();
        }
        else if (encoding.equals("DL"))
        {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            ASN1OutputStream.create(bOut, "DL").writeObject(this);

            return bOut.toByteArray();
        }

        return getEncoded();
    }

    @Override
    public int hashCode()
    {
        // The hash follows the primitive, so it agrees with equals below.
        return this.toASN1Primitive().hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // Any ASN1Encodable is accepted, not only subclasses, and is compared by its primitive.
        if (!(o instanceof ASN1Encodable))
        {
            return false;
        }

        ASN1Encodable other = (ASN1Encodable)o;

        return this.toASN1Primitive().equals(other.toASN1Primitive());
    }
}
