/*
 * Decodes from one stored content value under the single tag "primitive". The constructor pushes
 * that tag, and decodeTaggedValue returns the content only for it. currentElement hands back the
 * same content, and decodeElementIndex reports element 0 for any descriptor.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveDecoder extends TaggedJsonDecoder {

    public final kotlinx.serialization.json.c content;


    public PrimitiveDecoder(JsonCodec json, kotlinx.serialization.json.c content) {
        super(json, content);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(content, "value");
        this.content = content;

        // Pushing the tag here makes "primitive" the tag a tagged read sees, the only one
        // decodeTaggedValue accepts.
        tagStack.add("primitive");
    }

    @Override
    public final kotlinx.serialization.json.b decodeTaggedValue(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Reference comparison against the tag pushed in the constructor.
        if (tag != "primitive")
            throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag".toString());
        return content;
    }

    @Override
    public final kotlinx.serialization.json.b currentElement() {
        return content;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Returns 0 whatever the descriptor, never the end-of-structure index.
        return 0;
    }
}
