/*
 * Wraps a certificate parsed from its encoded bytes. Both parse errors are rethrown as
 * CertIOException, and equality and hashing come only from the parsed structure.
 */
package app.core;

import java.io.IOException;

import org.spongycastle.cert.CertIOException;

public final class CertificateHolder
{
    public final CertificateStructure x509Certificate;

    public CertificateHolder(
            byte[] encodedCertificate)
        throws IOException
    {
        // Set from the parse in exactly one way: reused if it is already a CertificateStructure,
        // wrapped as a sequence otherwise, or null when the parse yields nothing.
        CertificateStructure parsed;
        try
        {
            ASN1Primitive o = ASN1Primitive.fromByteArray(encodedCertificate);
            parsed = (Object) o instanceof CertificateStructure ? (CertificateStructure) (Object) o : o != null ? new CertificateStructure(EncodedSequence.getInstance(o)) : null;
        }
        catch (ClassCastException e) // guard against corrupt data
        {
            // CertIOException is an IOException, so callers handle corrupt input through the
            // declared throws clause, with the original message kept after the prefix.
            throw new CertIOException("malformed data: " + e.getMessage(), e);
        }
        catch (IllegalArgumentException e) // guard against corrupt data
        {
            throw new CertIOException("malformed data: " + e.getMessage(), e);
        }
        this.x509Certificate = parsed;
        // fails when the parsed structure or its content is missing
        this.x509Certificate.content.getClass();
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof CertificateHolder))
        {
            return false;
        }

        CertificateHolder other = (CertificateHolder)o;

        // Two holders built from separate byte arrays compare equal exactly when their parsed
        // structures do.
        return this.x509Certificate.equals(other.x509Certificate);
    }

    public int hashCode()
    {
        return this.x509Certificate.hashCode();
    }
}
