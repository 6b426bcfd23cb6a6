/*
 * Data model for a response holding one did string and a list of purchased eSIM records, with a
 * kotlinx.serialization serializer for it. Decoding reads elements by index into locals and
 * records each seen field in a bitmask. It then hands the bitmask to the constructor, which
 * rejects the object unless both fields arrived. Encoding writes the two elements in descriptor
 * order. The Companion exposes the shared serializer instance.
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


import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class ActiveESimsResponse {
    /**
     * Entry point for callers that need the KSerializer for this type.
     */
    public static final Companion Companion = new Companion();

    public final String did;

    public final List<PurchasedESimDataModel> sims;

    public static final class ActiveESimsResponseSerializer implements GeneratedSerializer {

        public static final ActiveESimsResponseSerializer INSTANCE = new ActiveESimsResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The descriptor carries a serial name different from this class's name, and declares
            // two elements.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.GetActiveESimsResponse", INSTANCE, 2);
            // The false flag marks the element as not optional, so both must appear in input.
            pluginGeneratedSerialDescriptor.addElement("did", false);
            pluginGeneratedSerialDescriptor.addElement("sims", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Order matches element indices: 0 is the did string and 1 is the list of
            // PurchasedESimDataModel.
            return new KSerializer[]{StringSerializer.INSTANCE, new ArrayListSerializer(PurchasedESimDataModel.PurchasedESimDataModelSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            compositeDecoder.decodeSequentially();
            boolean reading = true;
            String did = null;
            List sims = null;
            // Bit 1 is set when did is read and bit 2 when sims is read. For example, reading both
            // yields 3.
            int seenFields = 0;
            while (reading) {
                int n = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // -1 is the decoder's signal that no elements remain.
                if (n == -1) {
                    reading = false;
                } else if (n == 0) {
                    did = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    if (n != 1) {
                        // Any index other than 0 or 1 is rejected rather than skipped.
                        throw new UnknownFieldException(n);
                    }
                    // The previous sims value is passed in, so a repeated sims key is decoded with
                    // the earlier value available to the decoder.
                    sims = (List) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, new ArrayListSerializer(PurchasedESimDataModel.PurchasedESimDataModelSerializer.INSTANCE), sims);
                    seenFields |= 2;
                }
            }
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // Field validation happens in the constructor, not in this loop.
            return new ActiveESimsResponse(seenFields, did, sims);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            ActiveESimsResponse activeESimsResponse = (ActiveESimsResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(activeESimsResponse, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = ActiveESimsResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, activeESimsResponse.did);
            // Elements are written in the same index order the descriptor declares.
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, new ArrayListSerializer(PurchasedESimDataModel.PurchasedESimDataModelSerializer.INSTANCE), activeESimsResponse.sims);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveESimsResponse)) {
            return false;
        }
        ActiveESimsResponse activeESimsResponse = (ActiveESimsResponse) obj;
        return Intrinsics.areEqual(this.did, activeESimsResponse.did) && Intrinsics.areEqual(this.sims, activeESimsResponse.sims);
    }

    @Override
    public int hashCode() {
        // Combines the two fields as did.hashCode() * 31 + sims.hashCode().
        int hashCode = this.did.hashCode() * 31;
        return this.sims.hashCode() + hashCode;
    }

    @Override
    public String toString() {
        return new StringBuilder("GetActiveESimsResponse(did=").append(this.did).append(", sims=").append(this.sims).append(')').toString();
    }

    /**
     * Used by the serializer: seenFields is the bitmask built while decoding.
     */
    public ActiveESimsResponse(int seenFields, String did, List sims) {
        // both fields are required
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, ActiveESimsResponseSerializer.descriptor);
            throw null;
        }
        this.did = did;
        this.sims = sims;
    }

    public static final class Companion {
        public final KSerializer<ActiveESimsResponse> serializer() {
            return ActiveESimsResponseSerializer.INSTANCE;
        }
    }
}
