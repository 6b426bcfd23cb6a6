/*
 * Holds the content octets of an ASN.1 ENUMERATED value and writes them under tag 10. The
 * constructor rejects a non-minimal two's-complement encoding unless a system property, read
 * through a privileged action and normalized by PasswordUtils.normalize, equals "true". After that
 * check it stores the result of ByteArrays.copy. Equality and hash code both work on those stored
 * content bytes.
 */
package app.core;

import java.io.IOException;
import java.security.AccessControlException;
import java.security.AccessController;

public final class AsnEnumerated
extends ASN1Primitive {
    public final byte[] contents;
    public static final AsnEnumerated[] cache = new AsnEnumerated[12];

    public AsnEnumerated(byte[] bytes) {
        ThreadLocal threadLocal = PropertyOverrides.threadOverrides;
        boolean malformed = false;
        boolean allowUnsafe;
        try {
            // The read goes through doPrivileged, so a security-manager denial arrives as
            // AccessControlException, which the catch treats as "not allowed".
            String property = (String)AccessController.doPrivileged(new PropertyReadAction());
            if (property != null) {
                allowUnsafe = "true".equals(PasswordUtils.normalize(property));
            } else {
                allowUnsafe = false;
            }
        }
        catch (AccessControlException accessControlException) {
            allowUnsafe = false;
        }
        if (!allowUnsafe) {
            // A one-byte or empty array always passes. For example, {0x00, 0x7F} is rejected
            // because 0x7F alone already means 127, while {0x00, 0x80} is kept because 0x80 alone
            // would read as negative.
            if (bytes.length > 1) {
                byte first = bytes[0];
                // a leading byte that only repeats the sign of the next one is not a minimal encoding
                if (first == 0 && (bytes[1] & 0x80) == 0 || first == -1 && (bytes[1] & 0x80) != 0) {
                    malformed = true;
                }
            }
            if (malformed) {
                throw new IllegalArgumentException("malformed enumerated");
            }
        }
        this.contents = ByteArrays.copy(bytes);
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive aSN1Primitive) {
        if (!(aSN1Primitive instanceof AsnEnumerated)) {
            return false;
        }
        AsnEnumerated other = (AsnEnumerated)aSN1Primitive;
        return ByteArrays.areEqual(this.contents, other.contents);
    }

    @Override
    public final void encode(Asn1Output output) throws IOException {
        output.writeEncoded(10, this.contents);
    }

    @Override
    public final int encodedLength() {
        int length = this.contents.length;
        // The total is one tag byte, plus what LengthEncoding.lengthOf reports for the length
        // field, plus the content bytes.
        return LengthEncoding.lengthOf(length) + 1 + length;
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashOf(this.contents);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
