/*
 * Serializable value holding two required strings, price and hash, with equality and hashing over
 * both. The nested Serializer maps them to elements 0 and 1 of a descriptor whose serial name ends
 * in the same ProductFixedPriceModel name that toString prints. Deserializing records each field
 * read as a bit in flags, and the constructor throws a missing-field exception unless both bits
 * are set. Serializing always writes both fields in element order.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;


import static kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class PriceTier {
    public static final Companion Companion = new Companion();
    public final String price;
    public final String hash;

    public PriceTier(int flags, String price, String hash) {
        // Both fields are required
        if (3 != (flags & 3)) {
            PluginExceptionsKt.throwMissingFieldException(flags, 3, Serializer.descriptor);
            throw null;
        }
        this.price = price;
        this.hash = hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ProductFixedPriceModel(price=").append(price).append(", hash=").append(hash).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriceTier)) {
            return false;
        }
        PriceTier tier = (PriceTier) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(price, tier.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(hash, tier.hash)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies price's hash by 31 and adds hash's hash; price "a" and hash "b" give 97 * 31
        // + 98 = 3105.
        int result = price.hashCode() * 31;
        return hash.hashCode() + result;
    }

    public static final class Serializer implements GeneratedSerializer<PriceTier> {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.response.ProductFixedPriceModel",
                    INSTANCE, 2);
            // The false argument marks each element as not optional, which is why both must be
            // present when decoding.
            serialDescriptor.addElement("price", false);
            serialDescriptor.addElement("hash", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order of serializers matches the element indices: 0 for price and 1 for hash.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final PriceTier deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            composite.decodeSequentially();
            int flags = 0;
            String price = null;
            String hash = null;
            boolean reading = true;
            while (reading) {
                // Elements may arrive in any order; a repeated index overwrites the earlier value,
                // and any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        price = composite.decodeStringElement(serialDescriptor, 0);
                        flags |= 0x1;
                        break;
                    case 1:
                        hash = composite.decodeStringElement(serialDescriptor, 1);
                        flags |= 0x2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // A missing element leaves its bit unset, so the constructor rejects the result
            // instead of building an object with null fields.
            return new PriceTier(flags, price, hash);
        }

        @Override
        public final void serialize(Encoder encoder, PriceTier value) {
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.price);
            output.encodeStringElement(serialDescriptor, 1, value.hash);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so no serializers are supplied here.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<PriceTier> serializer() {
            // Returns the shared Serializer instance that kotlinx-serialization uses for this
            // type.
            return Serializer.INSTANCE;
        }
    }
}
