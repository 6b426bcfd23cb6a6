/*
 * ASN.1 object that holds an AlgorithmIdentifier and an OCTET STRING, encoded as a two-element DER
 * SEQUENCE in that order. Instances are built from an identifier plus raw bytes or an encodable,
 * or parsed back from a sequence through getInstance. toASN1Primitive writes the same order that
 * the parsing constructor reads.
 */
package app.core;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class IdentifierPair extends ASN1Object {

    @org.jetbrains.annotations.NotNull
    public final ASN1OctetString data;

    @org.jetbrains.annotations.NotNull
    public final AlgorithmIdentifier identifier;

    /**
     * The encodable is DER-encoded and its bytes are wrapped in the octet string; an encoding
     * failure surfaces as IOException.
     */
    public IdentifierPair(@org.jetbrains.annotations.NotNull
    AlgorithmIdentifier identifier, @org.jetbrains.annotations.NotNull
    ASN1Encodable data) throws IOException {
        this.data = new DEROctetString(data);
        this.identifier = identifier;
    }

    /**
     * Returns an IdentifierPair unchanged, parses anything else through ASN1Sequence.getInstance,
     * and returns null for null input.
     */
    public static IdentifierPair getInstance(Object source) {
        if (source instanceof IdentifierPair) {
            return (IdentifierPair) source;
        }
        if (source != null) {
            return new IdentifierPair(ASN1Sequence.getInstance(source));
        }
        return null;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(14);
        vector.add(identifier);
        vector.add(data);
        return new DERSequence(vector);
    }

    public IdentifierPair(@org.jetbrains.annotations.NotNull
    AlgorithmIdentifier identifier, @org.jetbrains.annotations.NotNull
    byte[] data) {
        this.data = new DEROctetString(data);
        this.identifier = identifier;
    }

    public IdentifierPair(@org.jetbrains.annotations.NotNull
    ASN1Sequence sequence) {
        // Exactly two elements are required; a three-element sequence fails here with "Bad
        // sequence size: 3".
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        Enumeration enumeration = sequence.getObjects();
        identifier = AlgorithmIdentifier.getInstance(enumeration.nextElement());
        data = ASN1OctetString.getInstance(enumeration.nextElement());
    }
}
