/*
 * Immutable response that pairs a SIM status string with a list of package entries, plus its
 * kotlinx.serialization serializer. The serializer maps the fields to the elements sim_status
 * (index 0) and packages (index 1). Decoding sets one bit in a mask for each element it sees, and
 * the mask constructor refuses the object unless both bits are set. equals, hashCode and toString
 * cover both fields.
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
public final class GetESimStatusResponse {
    /**
     * Shared entry point for serializer lookup; Companion.serializer returns the singleton
     * serializer built in the static block.
     */
    public static final Companion Companion = new Companion();
    public final String simStatus;
    public final List<ESimPackageData> packages;

    /**
     * Stateless serializer whose instance and descriptor are created once. The order of the
     * addElement calls fixes the indices that deserialize, serialize and childSerializers use, so
     * all of them must stay in step.
     */
    public static final class GetESimStatusResponseSerializer implements GeneratedSerializer {
        public static final GetESimStatusResponseSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            instance = new GetESimStatusResponseSerializer();
            // The element count of 2 must match the addElement calls. Both elements are
            // non-optional, so input that lacks either one fails construction.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.GetESimStatusResponse", instance, 2);
            pluginGeneratedSerialDescriptor.addElement("sim_status", false);
            pluginGeneratedSerialDescriptor.addElement("packages", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Its return value is ignored, so decoding always goes through the index loop below,
            // which works whether or not the format yields elements in order.
            beginStructure.decodeSequentially();
            boolean z = true;
            String str = null;
            Object obj = null;
            int i = 0;
            // Runs until decodeElementIndex returns -1, which ends the structure. Index 0 reads
            // the status and sets bit 1, index 1 reads the list and sets bit 2, and any other
            // index throws UnknownFieldException. Example: input with only sim_status ends with
            // mask 1.
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // The value decoded so far is passed as the previous value, so a repeated
                        // packages element is read with the earlier list available to the
                        // serializer.
                        obj = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, new ArrayListSerializer(ESimPackageData.ESimPackageDataSerializer.INSTANCE), obj);
                        i |= 2;
                    } else {
                        str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                    }
                } else {
                    z = false;
                }
            }
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            // The mask goes to the constructor, which throws if a required element was never read.
            return new GetESimStatusResponse(i, str, (List) obj);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            GetESimStatusResponse getESimStatusResponse = (GetESimStatusResponse) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(getESimStatusResponse, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = GetESimStatusResponse.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, getESimStatusResponse.simStatus);
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, new ArrayListSerializer(ESimPackageData.ESimPackageDataSerializer.INSTANCE), getESimStatusResponse.packages);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order matches the element indices: the string serializer for 0, the package list
            // serializer for 1.
            return new KSerializer[]{StringSerializer.INSTANCE, new ArrayListSerializer(ESimPackageData.ESimPackageDataSerializer.INSTANCE)};
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<GetESimStatusResponse> serializer() {
            return GetESimStatusResponseSerializer.instance;
        }
    }

    public GetESimStatusResponse(int i, String str, List list) {
        // 3 marks both elements. Example: mask 1, where packages is missing, gives 1 & 3 = 1, so
        // throwMissingFieldException throws and reports the missing element from the descriptor.
        // The throw null after it only closes the branch for flow analysis.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, GetESimStatusResponseSerializer.descriptor);
            throw null;
        }
        this.simStatus = str;
        this.packages = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetESimStatusResponse)) {
            return false;
        }
        GetESimStatusResponse getESimStatusResponse = (GetESimStatusResponse) obj;
        return Intrinsics.areEqual(this.simStatus, getESimStatusResponse.simStatus) && Intrinsics.areEqual(this.packages, getESimStatusResponse.packages);
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination: the status hash times 31, plus the list hash.
        // Both fields must be non-null here.
        return this.packages.hashCode() + (this.simStatus.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GetESimStatusResponse(simStatus=");
        sb.append(this.simStatus);
        sb.append(", packages=");
        return sb.append(this.packages).append(')').toString();
    }
}
