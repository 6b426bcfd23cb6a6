package app.core;

import java.io.IOException;
import java.util.Enumeration;

/**
 * An algorithm identifier paired with octet data, encoded as a two-element sequence, identifier
 * first.
 */
public final class IdentifierPair extends EncodableObject {

    @org.jetbrains.annotations.NotNull
    public final OctetData data;

    @org.jetbrains.annotations.NotNull
    public final AlgorithmId identifier;

    public IdentifierPair(@org.jetbrains.annotations.NotNull
    AlgorithmId identifier, @org.jetbrains.annotations.NotNull
    EncodableObject data) throws IOException {
        // Wrapping the encodable in OctetData is the only step that can raise the declared
        // IOException.
        this.data = new OctetData(data);
        this.identifier = identifier;
    }

    /**
     * Returns the same object if it is already a pair, null for null, and otherwise parses source
     * as a sequence.
     */
    public static IdentifierPair getInstance(Object source) {
        if (source instanceof IdentifierPair) {
            return (IdentifierPair) source;
        }
        if (source != null) {
            return new IdentifierPair(EncodedSequence.getInstance(source));
        }
        return null;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final EncodedPrimitive toASN1Primitive() {
        ValueVector vector = new ValueVector(14);
        // Order must match the parsing constructor: identifier, then data.
        vector.add(identifier);
        vector.add(data);
        return new DefiniteSequence(vector);
    }

    public IdentifierPair(@org.jetbrains.annotations.NotNull
    AlgorithmId identifier, @org.jetbrains.annotations.NotNull
    byte[] data) {
        this.data = new OctetData(data);
        this.identifier = identifier;
    }

    public IdentifierPair(@org.jetbrains.annotations.NotNull
    EncodedSequence sequence) {
        // Exactly two elements are required; any other count throws.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        Enumeration enumeration = sequence.elements();
        identifier = AlgorithmId.getInstance(enumeration.nextElement());
        data = OctetData.getInstance(enumeration.nextElement());
    }
}
