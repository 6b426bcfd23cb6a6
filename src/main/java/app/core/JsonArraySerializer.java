/*
 * Serializer for JsonArray that reuses the list serializer of JsonElement. Decoding reads a list
 * and wraps it; encoding hands the array straight to that list serializer. The descriptor mirrors
 * the list descriptor except for its serial name. Both directions first pass the decoder or
 * encoder to a CameraPreconditions check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonArraySerializer implements KSerializer {

    public static final JsonArraySerializer instance = new JsonArraySerializer();
    /**
     * Shared singleton descriptor that getDescriptor returns.
     */
    public static final JsonArrayDescriptor descriptor = JsonArrayDescriptor.instance;

    /** Delegates to the list descriptor of JSON elements under the JsonArray serial name. */
    static public final class JsonArrayDescriptor implements TypeDescriptor {

        public static final JsonArrayDescriptor instance = new JsonArrayDescriptor();
        public static final String serialName;
        /**
         * Built once per descriptor instance. Every member except getSerialName forwards here, so
         * kind, element names, counts and annotations are those of a list of JSON elements.
         */
        public final TypeDescriptor delegate = SerializerFactory.listSerializer(JsonElementSerializer.INSTANCE).descriptor;

        static {
            // Its own serial name keeps this descriptor apart from a plain list descriptor.
            serialName = "kotlinx.serialization.json.JsonArray";
        }

        @Override
        public String getSerialName() {
            return serialName;
        }

        @Override
        public boolean isNullable() {
            return this.delegate.isNullable();
        }

        @Override
        public int getElementIndex(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return this.delegate.getElementIndex(name);
        }

        @Override
        public NamedSingleton getKind() {
            return this.delegate.getKind();
        }

        @Override
        public int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        public String getElementName(int index) {
            return this.delegate.getElementName(index);
        }

        @Override
        public List<Annotation> getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @Override
        public List<Annotation> getElementAnnotations(int index) {
            return this.delegate.getElementAnnotations(index);
        }

        @Override
        public TypeDescriptor getElementDescriptor(int index) {
            return this.delegate.getElementDescriptor(index);
        }

        @Override
        public boolean isInline() {
            return this.delegate.isInline();
        }

        @Override
        public boolean isElementOptional(int index) {
            return this.delegate.isElementOptional(index);
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CameraPreconditions.checkJsonDecoder(decoder);
        // The decoded list is cast and wrapped in a new JsonArray. A new list serializer is
        // obtained on each call.
        return new JsonArray((List) SerializerFactory.listSerializer(JsonElementSerializer.INSTANCE).deserialize(decoder));
    }

    @Override
    public void serialize(SerialEncoder encoder, Object obj) {
        JsonArray value = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // This check runs after the null checks, so a null argument fails before the encoder is
        // examined.
        CameraPreconditions.checkJsonEncoder(encoder);
        // The JsonArray itself is passed as the list value, because a JsonArray is a List of
        // elements and is written as a plain list.
        SerializerFactory.listSerializer(JsonElementSerializer.INSTANCE).serialize(encoder, value);
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
