/*
 * Describes one KYC requirement as an id, a required count and a list of KYCFulfilment entries,
 * with value equality and kotlinx serialization. KYCRequirementSerializer writes and reads the
 * fields as elements 0, 1 and 2. It delegates the list to an ArrayListSerializer over
 * KYCFulfilmentSerializer, so each entry uses that class's own format. Decoding records each
 * element read in a bit mask, and the mask constructor refuses to build an object unless all three
 * were present. Unlike KYCFulfilment, this type is not Parcelable.
 */
package io.mivezo.domain.kyc.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.MiscUtils;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@kotlinx.serialization.Serializable
public final class KYCRequirement {

    /**
     * Callers reach the shared serializer as KYCRequirement.Companion.serializer().
     */
    public static final KYCRequirementCompanion Companion = new KYCRequirementCompanion();
    public final String id;
    /**
     * Stored and compared in equals and hashCode; nothing in this class checks it against the size
     * of fulfilments.
     */
    public final int fulfilmentsNeeded;
    public final List<KYCFulfilment> fulfilments;

    /**
     * Only id is null-checked; fulfilments must be non-null too, since hashCode and toKYCProcesses
     * call methods on it.
     */
    public KYCRequirement(String id, int fulfilmentsNeeded, ArrayList fulfilments) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.fulfilmentsNeeded = fulfilmentsNeeded;
        this.fulfilments = fulfilments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KYCRequirement)) {
            return false;
        }
        KYCRequirement other = (KYCRequirement) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (this.fulfilmentsNeeded != other.fulfilmentsNeeded) {
            return false;
        }
        // List equality compares entries in order, so the same fulfilments in a different order
        // make two requirements unequal.
        if (!Intrinsics.areEqual(this.fulfilments, other.fulfilments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((id hash * 31) + fulfilmentsNeeded) * 31 + list hash; with id hash
        // 1, fulfilmentsNeeded 2 and list hash 0, that is (31 + 2) * 31 = 1023, and overflow
        // wraps.
        return this.fulfilments.hashCode() + (((this.id.hashCode() * 31) + this.fulfilmentsNeeded) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KYCRequirement(id=");
        sb.append(this.id);
        sb.append(", fulfilmentsNeeded=");
        sb.append(this.fulfilmentsNeeded);
        sb.append(", fulfilments=");
        return sb.append(this.fulfilments).append(')').toString();
    }

    public static final class KYCRequirementCompanion {
        public final KSerializer<KYCRequirement> serializer() {
            return KYCRequirementSerializer.INSTANCE;
        }
    }

    // Used by the serializer; the bit mask tells which fields were read.
    public KYCRequirement(int i, String id, int fulfilmentsNeeded, List fulfilments) {
        // Bits 1, 2 and 4 mark id, fulfilmentsNeeded and fulfilments, so all three are present
        // only when the low three bits equal 7; a mask of 3, for example, means the list was never
        // read, and 3 & 7 = 3 throws a missing-field exception.
        if (7 != (i & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 7, KYCRequirementSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.fulfilmentsNeeded = fulfilmentsNeeded;
        this.fulfilments = fulfilments;
    }

    public static final class KYCRequirementSerializer implements GeneratedSerializer {
        public static final KYCRequirementSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element serializers in index order: string for id, int for fulfilmentsNeeded, and a
            // list of KYCFulfilment for fulfilments.
            return new KSerializer[]{stringSerializer, IntSerializer.INSTANCE, new ArrayListSerializer(KYCFulfilment.KYCFulfilmentSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            beginStructure.decodeSequentially();
            Object obj = null;
            String str = null;
            boolean reading = true;
            int i = 0;
            int i2 = 0;
            while (reading) {
                // Loops until the decoder returns -1; indices 0, 1 and 2 each set their own mask
                // bit, and any other index throws UnknownFieldException.
                int nextElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (nextElementIndex != -1) {
                    if (nextElementIndex != 0) {
                        if (nextElementIndex != 1) {
                            if (nextElementIndex == 2) {
                                // A new ArrayListSerializer is built for each list read, with any
                                // earlier decoded list passed as the old value.
                                obj = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 2, new ArrayListSerializer(KYCFulfilment.KYCFulfilmentSerializer.INSTANCE), obj);
                                i2 |= 4;
                            } else {
                                throw new UnknownFieldException(nextElementIndex);
                            }
                        } else {
                            // If this branch never runs, fulfilmentsNeeded stays 0, but the
                            // missing 2 bit then makes the constructor throw.
                            i = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 1);
                            i2 |= 2;
                        }
                    } else {
                        str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i2 |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            // The mask is passed first so the constructor can check completeness before storing
            // values that may be null.
            return new KYCRequirement(i2, str, i, (List) obj);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            KYCRequirement value = (KYCRequirement) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            KYCRequirementCompanion companion = KYCRequirement.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Written in descriptor order with matching indices, which the decoder uses to route
            // each element.
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.id);
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 1, value.fulfilmentsNeeded);
            beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 2, new ArrayListSerializer(KYCFulfilment.KYCFulfilmentSerializer.INSTANCE), value.fulfilments);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            KYCRequirementSerializer serializer = new KYCRequirementSerializer();
            INSTANCE = serializer;
            // Three elements named after the fields; false marks each as required, which matches
            // the mask value 7.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.kyc.model.KYCRequirement", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("fulfilmentsNeeded", false);
            pluginGeneratedSerialDescriptor.addElement("fulfilments", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }
}
