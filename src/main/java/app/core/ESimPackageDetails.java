/*
 * Holds one eSIM package's details, a numeric type id plus nine text attributes, and converts them
 * to and from serialized form with kotlinx.serialization under snake_case keys such as
 * package_type_id. The nested Serializer's deserialize reads fields in any order and marks each in
 * a seenFields bitmask. It passes that mask to the ten-argument constructor, which throws unless
 * all ten bits are set. description is the only field read and written through a nullable string
 * serializer. equals, hashCode and toString cover all ten fields.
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



import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class ESimPackageDetails {
    public static final Companion Companion = new Companion();
    /**
     * All ten fields are final and set only in the constructor; the serializer lets only
     * description be null.
     */
    public final String activationType;
    public final String deliveryTime;
    public final String description;
    public final String kycRequired;
    /**
     * The only non-string field, element 0: equals compares it by value and hashCode folds it to
     * an int.
     */
    public final long packageTypeId;
    public final String planType;
    public final String smsAllowance;
    public final String speed;
    public final String tethering;
    public final String voiceAllowance;

    /**
     * Called by deserialize. 1023 has the ten low bits set, bit i = 1 << i for element i. If any
     * bit is clear, for example seenFields 1021, which lacks bit 1 (description),
     * throwMissingFieldException reports the absent names and throws, so the throw null after it
     * only satisfies the compiler. A description key present with a null value still sets its bit.
     */
    public ESimPackageDetails(int seenFields, long packageTypeId, String description, String speed, String tethering, String planType, String smsAllowance, String voiceAllowance, String activationType, String deliveryTime, String kycRequired) {
        if ((seenFields & 1023) != 1023) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1023, Serializer.descriptor);
            throw null;
        }
        this.packageTypeId = packageTypeId;
        this.description = description;
        this.speed = speed;
        this.tethering = tethering;
        this.planType = planType;
        this.smsAllowance = smsAllowance;
        this.voiceAllowance = voiceAllowance;
        this.activationType = activationType;
        this.deliveryTime = deliveryTime;
        this.kycRequired = kycRequired;
    }

    @Override
    public final String toString() {
        // The label printed is ESimPackageDetailsDataModel rather than this class's name, and
        // fields appear in serial element order.
        return "ESimPackageDetailsDataModel(packageTypeId=" + this.packageTypeId + ", description=" + this.description + ", speed=" + this.speed + ", tethering=" + this.tethering + ", planType=" + this.planType + ", smsAllowance=" + this.smsAllowance + ", voiceAllowance=" + this.voiceAllowance + ", activationType=" + this.activationType + ", deliveryTime=" + this.deliveryTime + ", kycRequired=" + this.kycRequired + ')';
    }

    @Override
    public final int hashCode() {
        long typeId = this.packageTypeId;
        String description = this.description;
        // The long is folded as (int)(id ^ id >>> 32), and a null description adds 0. For id 5 and
        // a null description this gives (5 * 31 + 0) * 31 = 4805 before speed is mixed in. The
        // remaining fields then go through Helpers.mixHash in element order.
        int hash = ((int) (typeId ^ typeId >>> 32) * 31 + (description == null ? 0 : description.hashCode())) * 31;
        hash = Helpers.mixHash(this.speed, hash, 31);
        hash = Helpers.mixHash(this.tethering, hash, 31);
        hash = Helpers.mixHash(this.planType, hash, 31);
        hash = Helpers.mixHash(this.smsAllowance, hash, 31);
        hash = Helpers.mixHash(this.voiceAllowance, hash, 31);
        hash = Helpers.mixHash(this.activationType, hash, 31);
        hash = Helpers.mixHash(this.deliveryTime, hash, 31);
        // kycRequired is dereferenced here without a null check, so hashCode needs it non-null.
        return this.kycRequired.hashCode() + hash;
    }

    @Override
    public final boolean equals(Object object) {
        // Fields are compared in element order and the method returns at the first difference;
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable
        // description.
        if (this == object) {
            return true;
        }
        if (!(object instanceof ESimPackageDetails)) {
            return false;
        }
        ESimPackageDetails other = (ESimPackageDetails) object;
        if (this.packageTypeId != other.packageTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speed, other.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tethering, other.tethering)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planType, other.planType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smsAllowance, other.smsAllowance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voiceAllowance, other.voiceAllowance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activationType, other.activationType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deliveryTime, other.deliveryTime)) {
            return false;
        }
        return Intrinsics.areEqual(this.kycRequired, other.kycRequired);
    }

    public static final class Companion {
        public final KSerializer<ESimPackageDetails> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * A single INSTANCE and one descriptor are built in the static block and shared by every use;
     * Companion.serializer hands out that INSTANCE.
     */
    public static final class Serializer
    implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order must match descriptor indices 0 to 9. Only index 1, description, is wrapped as
            // nullable, which is why it alone is decoded and encoded with the nullable
            // serializable calls.
            return new KSerializer[]{LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The result is discarded, so decoding always runs through the index loop below
            // whatever the format answers.
            input.decodeSequentially();
            // Typed Object because decodeNullableSerializableElement returns Object; it is cast to
            // String when the instance is built.
            Object description = null;
            String speed = null;
            String tethering = null;
            String planType = null;
            String smsAllowance = null;
            String voiceAllowance = null;
            String activationType = null;
            String deliveryTime = null;
            String kycRequired = null;
            // A field absent from the input keeps this 0 or null default, but its bit stays clear,
            // so the constructor throws instead of using the default.
            long packageTypeId = 0L;
            boolean reading = true;
            int seenFields = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 is decodeElementIndex's end-of-structure signal and stops the loop.
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        packageTypeId = input.decodeLongElement(serialDescriptor, 0);
                        // Each case sets the bit 1 << index for its element. A key that appears
                        // twice overwrites the value and sets the same bit again.
                        seenFields |= 1;
                        continue;
                    case 1:
                        description = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, description);
                        seenFields |= 2;
                        continue;
                    case 2:
                        speed = input.decodeStringElement(serialDescriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        tethering = input.decodeStringElement(serialDescriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        planType = input.decodeStringElement(serialDescriptor, 4);
                        seenFields |= 16;
                        continue;
                    case 5:
                        smsAllowance = input.decodeStringElement(serialDescriptor, 5);
                        seenFields |= 32;
                        continue;
                    case 6:
                        voiceAllowance = input.decodeStringElement(serialDescriptor, 6);
                        seenFields |= 64;
                        continue;
                    case 7:
                        activationType = input.decodeStringElement(serialDescriptor, 7);
                        seenFields |= 128;
                        continue;
                    case 8:
                        deliveryTime = input.decodeStringElement(serialDescriptor, 8);
                        seenFields |= 256;
                        continue;
                    case 9:
                        kycRequired = input.decodeStringElement(serialDescriptor, 9);
                        seenFields |= 512;
                        continue;
                    default:
                        // Any index other than -1 and 0 to 9 throws UnknownFieldException with
                        // that index.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the instance is built, so the missing-field check in
            // the constructor runs only after all input for this object has been consumed.
            input.endStructure(serialDescriptor);
            return new ESimPackageDetails(seenFields, packageTypeId, (String) description, speed, tethering, planType, smsAllowance, voiceAllowance, activationType, deliveryTime, kycRequired);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            ESimPackageDetails value = (ESimPackageDetails) object;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            // All ten elements are written in index order 0 to 9 with none skipped. description
            // goes through the nullable string serializer so null can be written, and the other
            // nine are written as non-null strings.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeLongElement(serialDescriptor, 0, value.packageTypeId);
            output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.description);
            output.encodeStringElement(serialDescriptor, 2, value.speed);
            output.encodeStringElement(serialDescriptor, 3, value.tethering);
            output.encodeStringElement(serialDescriptor, 4, value.planType);
            output.encodeStringElement(serialDescriptor, 5, value.smsAllowance);
            output.encodeStringElement(serialDescriptor, 6, value.voiceAllowance);
            output.encodeStringElement(serialDescriptor, 7, value.activationType);
            output.encodeStringElement(serialDescriptor, 8, value.deliveryTime);
            output.encodeStringElement(serialDescriptor, 9, value.kycRequired);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // INSTANCE is assigned first because the descriptor constructor takes it as its
            // serializer. The 10 is the element count and must equal the number of addElement
            // calls below.
            INSTANCE = new Serializer();
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.ESimPackageDetailsDataModel", INSTANCE, 10);
            // The order of these calls fixes each key's index, 0 to 9. false marks every element
            // as required, which is why deserialization demands all ten seen bits.
            pluginGeneratedSerialDescriptor.addElement("package_type_id", false);
            pluginGeneratedSerialDescriptor.addElement("description", false);
            pluginGeneratedSerialDescriptor.addElement("speed", false);
            pluginGeneratedSerialDescriptor.addElement("tethering", false);
            pluginGeneratedSerialDescriptor.addElement("plan_type", false);
            pluginGeneratedSerialDescriptor.addElement("sms_allowance", false);
            pluginGeneratedSerialDescriptor.addElement("voice_allowance", false);
            pluginGeneratedSerialDescriptor.addElement("activation_type", false);
            pluginGeneratedSerialDescriptor.addElement("delivery_time", false);
            pluginGeneratedSerialDescriptor.addElement("kyc_required", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }
}
