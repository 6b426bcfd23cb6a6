/*
 * Holds four read-only values (a SIM id, a package type id and name, and a country code) and
 * converts them to and from kotlinx.serialization's structured form. Serializer writes the four
 * elements in a fixed index order. It reads them in whatever order the decoder reports and records
 * each one in a bit mask. The five-argument constructor checks that mask before it assigns any
 * field. Companion.serializer() returns the single Serializer instance, and equals and hashCode
 * both use all four fields so they stay consistent.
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







import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class ESimOperationMeta {

    /**
     * Gives Kotlin-style access to the serializer through the companion object.
     */
    public static final Companion Companion = new Companion();

    public final String countryCode;

    public final String packageTypeName;
    public final int packageTypeID;

    public final String simId;

    @Override
    public final int hashCode() {
        // Combines the field hashes as ((simId*31 + packageTypeID)*31 + packageTypeName)*31 +
        // countryCode, and int overflow wraps silently. Every field used here is also compared in
        // equals, so equal objects hash alike. A null string field throws here, because hashCode
        // is called on each string directly.
        return this.countryCode.hashCode() + (((this.simId.hashCode() * 31) + this.packageTypeID) * 31 + this.packageTypeName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Produces text like ESimOperationMeta(simId=..., packageTypeID=7, packageTypeName=...,
        // countryCode=...), with the fields in serial order rather than declaration order.
        StringBuilder sb = new StringBuilder("ESimOperationMeta(simId=");
        sb.append(this.simId);
        sb.append(", packageTypeID=");
        sb.append(this.packageTypeID);
        sb.append(", packageTypeName=");
        sb.append(this.packageTypeName);
        sb.append(", countryCode=");
        return sb.append(this.countryCode).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ESimOperationMeta)) {
            return false;
        }
        ESimOperationMeta eSimOperationMeta = (ESimOperationMeta) obj;
        // Intrinsics.areEqual treats two nulls as equal, so the string fields are compared
        // null-safely while the int id is compared directly.
        if (!Intrinsics.areEqual(this.simId, eSimOperationMeta.simId)) {
            return false;
        }
        if (this.packageTypeID != eSimOperationMeta.packageTypeID) {
            return false;
        }
        return Intrinsics.areEqual(this.packageTypeName, eSimOperationMeta.packageTypeName) && Intrinsics.areEqual(this.countryCode, eSimOperationMeta.countryCode);
    }

    /**
     * Maps the class to a four-element structure whose serial names (SimID, PackageTypeID,
     * PackageTypeName, Country) differ from the Java field names. Indices 0 to 3 tie the
     * descriptor, childSerializers, deserialize and serialize together, so a change to one must be
     * made in all four.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The false flag on each addElement marks the element as not optional, which matches
            // the all-required mask check in the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.credit.remote.model.response.ESimOperationMeta", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("SimID", false);
            pluginGeneratedSerialDescriptor.addElement("PackageTypeID", false);
            pluginGeneratedSerialDescriptor.addElement("PackageTypeName", false);
            pluginGeneratedSerialDescriptor.addElement("Country", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Gives one serializer per element in descriptor index order: strings at 0, 2 and 3,
            // and the int at index 1.
            return new KSerializer[] { stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // the result is not used: elements are always read by index
            input.decodeSequentially();
            // Each element sets its own bit (SimID 1, PackageTypeID 2, PackageTypeName 4, Country
            // 8). A repeated element overwrites the earlier value and sets the same bit again.
            int seenMask = 0;
            int packageTypeID = 0;
            String simId = null;
            String packageTypeName = null;
            String countryCode = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // -1 is the decoder's signal that no elements remain.
                if (index == -1) {
                    reading = false;
                }
                else if (index == 0) {
                    simId = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenMask |= 1;
                }
                else if (index == 1) {
                    packageTypeID = input.decodeIntElement(pluginGeneratedSerialDescriptor, 1);
                    seenMask |= 2;
                }
                else if (index == 2) {
                    packageTypeName = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                    seenMask |= 4;
                }
                else {
                    // Any index outside 0..3 raises an error instead of being skipped.
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    countryCode = input.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                    seenMask |= 8;
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // Missing elements leave their locals null or 0, and the constructor rejects them
            // through the mask. For example, reading only SimID and Country gives mask 1 | 8 = 9,
            // not 15.
            return new ESimOperationMeta(seenMask, simId, packageTypeID, packageTypeName, countryCode);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            ESimOperationMeta meta = (ESimOperationMeta) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(meta, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // Writes every element unconditionally in index order, because none has a default to
            // omit.
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, meta.simId);
            output.encodeIntElement(pluginGeneratedSerialDescriptor, 1, meta.packageTypeID);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, meta.packageTypeName);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 3, meta.countryCode);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so no extra serializers are involved.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<ESimOperationMeta> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * seenMask must have bits 0 to 3 all set, so anyone building an instance directly has to pass
     * 15 along with the four values.
     */
    public ESimOperationMeta(int seenMask, String simId, int packageTypeID, String packageTypeName, String countryCode) {
            // all four elements are required
            if (15 != (seenMask & 15)) {
                // Reports which required elements were absent, using the mask, the expected 15 and
                // the descriptor's element names.
                PluginExceptionsKt.throwMissingFieldException(seenMask, 15, Serializer.descriptor);
                throw null;
            }
            this.simId = simId;
            this.packageTypeID = packageTypeID;
            this.packageTypeName = packageTypeName;
            this.countryCode = countryCode;
    }
}
