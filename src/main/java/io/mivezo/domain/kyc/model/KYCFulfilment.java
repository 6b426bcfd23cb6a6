/*
 * Holds one KYC fulfilment as an id plus a status enum, with value equality and two ways to carry
 * it: Android parceling and kotlinx serialization. Parceling writes the id and the status name as
 * two strings, and KYCFulfilmentCreator reads them back in that order. Serialization goes through
 * the KYCFulfilmentSerializer singleton, whose descriptor lists id as element 0 and status as
 * element 1. Decoding records each element read in a bit mask, and the mask constructor checks
 * that mask before any field is set.
 */
package io.mivezo.domain.kyc.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@kotlinx.serialization.Serializable
public final class KYCFulfilment implements Parcelable {

    /**
     * Entry point for kotlinx serialization: Companion.serializer() hands out
     * KYCFulfilmentSerializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<KYCFulfilment> CREATOR = new KYCFulfilmentCreator();
    public final String id;
    public final KYCFulfilmentStatus status;

    /**
     * Both arguments must be non-null; checkNotNullParameter throws before any field is set.
     */
    public KYCFulfilment(String id, KYCFulfilmentStatus status) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.status = status;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KYCFulfilment)) {
            return false;
        }
        KYCFulfilment other = (KYCFulfilment) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough for status.
        if (this.status != other.status) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as id hash times 31 plus status hash; for example, id hash 2 and
        // status hash 5 give 2 * 31 + 5 = 67, and int overflow wraps silently.
        int i = this.id.hashCode() * 31;
        return this.status.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "KYCFulfilment(id=" + this.id + ", status=" + this.status + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        // Status is written as its enum name, so createFromParcel must read the id first and then
        // the name; swapping these writes would swap what is read back.
        out.writeString(this.status.name());
    }

    public static final class Companion {
        public final KSerializer<KYCFulfilment> serializer() {
            return KYCFulfilmentSerializer.INSTANCE;
        }
    }

    // Used by the serializer; the bit mask tells which fields were read.
    public KYCFulfilment(int i, String id, KYCFulfilmentStatus status) {
        // The 1 bit marks id and the 2 bit marks status, so both are present only when the low two
        // bits equal 3; a mask of 1, for instance, gives 1 & 3 = 1 and throws a missing-field
        // exception.
        if (3 != (i & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 3, KYCFulfilmentSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.status = status;
    }

    public static final class KYCFulfilmentSerializer implements GeneratedSerializer {
        public static final KYCFulfilmentSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, KYCFulfilmentStatus.Companion.serializer()};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            beginStructure.decodeSequentially();
            Object obj = null;
            String str = null;
            int i = 0;
            boolean reading = true;
            while (reading) {
                // An index of -1 means the decoder has no more elements; any index other than 0, 1
                // or -1 is rejected as an unknown field.
                int nextElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (nextElementIndex != -1) {
                    if (nextElementIndex == 0) {
                        str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                    } else if (nextElementIndex == 1) {
                        // Any status read earlier is passed in as the old value, and the 2 bit is
                        // set once status has been read.
                        obj = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, KYCFulfilmentStatus.Companion.serializer(), obj);
                        i |= 2;
                    } else {
                        throw new UnknownFieldException(nextElementIndex);
                    }
                } else {
                    reading = false;
                }
            }
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            // Fields never read stay null here, but the mask constructor throws before storing
            // them.
            return new KYCFulfilment(i, str, (KYCFulfilmentStatus) obj);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            KYCFulfilment value = (KYCFulfilment) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = KYCFulfilment.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Elements are written by index in descriptor order: 0 for id, 1 for status.
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.id);
            beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, KYCFulfilmentStatus.Companion.serializer(), value.status);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            KYCFulfilmentSerializer serializer = new KYCFulfilmentSerializer();
            INSTANCE = serializer;
            // The descriptor has two elements under the fully qualified class name; passing false
            // to addElement marks both as required, which matches the mask value 3.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.kyc.model.KYCFulfilment", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class KYCFulfilmentCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id and then the status name, mirroring writeToParcel; valueOf throws if
            // the name matches no KYCFulfilmentStatus constant.
            return new KYCFulfilment(parcel.readString(), KYCFulfilmentStatus.valueOf(parcel.readString()));
        }

        @Override
        public final Object[] newArray(int i) {
            return new KYCFulfilment[i];
        }
    }
}
