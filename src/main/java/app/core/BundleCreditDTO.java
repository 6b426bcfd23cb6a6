/*
 * Carries one bundle credit record made of ten required string fields and converts it to and from
 * kotlinx.serialization formats under snake_case keys such as available_on and units_used. The
 * nested Serializer reads elements in whatever order the decoder yields them and records each one
 * it has seen as a bit in a mask. It passes that mask to the eleven-argument constructor, which
 * rejects the object unless all ten bits are set. Encoding writes the fields back in fixed index
 * order 0 to 9, and equals, hashCode and toString cover all ten fields.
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


import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable

public final class BundleCreditDTO {
    /**
     * Field n matches descriptor element n: availableOn is index 0 with key available_on, and
     * unitsUsed is index 9 with key units_used. Every field is a String, the unit counts included.
     */
    public final String availableOn;
    public final String countryCode;
    public final String createdAt;
    public final String destination;
    public final String expiryAt;
    public final String id;
    public final String receiptNumber;
    public final String unit;
    public final String unitsAllowed;
    public final String unitsUsed;
    /**
     * Companion.serializer() returns the shared Serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    /**
     * i is the presence mask, where bit n stands for element n, so 1023 (ten one-bits) means every
     * element was read. Example: if units_used is absent, bit 9 (512) is missing, the mask is 511,
     * and 511 & 1023 = 511 ≠ 1023, so throwMissingFieldException reports the absent field using
     * the descriptor.
     */
    public BundleCreditDTO(int i, String availableOn, String countryCode, String createdAt, String destination, String expiryAt, String id, String receiptNumber, String unit, String unitsAllowed, String unitsUsed) {
        if (1023 != (i & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1023, Serializer.descriptor);
            // throwMissingFieldException does not return normally; the throw null only ends this
            // path for the compiler.
            throw null;
        }
        // Fields are assigned only after the mask check passes, so an instance is never built from
        // a partial read.
        this.availableOn = availableOn;
        this.countryCode = countryCode;
        this.createdAt = createdAt;
        this.destination = destination;
        this.expiryAt = expiryAt;
        this.id = id;
        this.receiptNumber = receiptNumber;
        this.unit = unit;
        this.unitsAllowed = unitsAllowed;
        this.unitsUsed = unitsUsed;
    }

    @Override
    public final int hashCode() {
        // Chains the first nine hashes with the usual multiplier of 31, starting from availableOn,
        // multiplies that sum by 31 once more and adds unitsUsed last. It calls hashCode on each
        // field directly, so it relies on every field being non-null.
        return this.unitsUsed.hashCode() + ((((((((this.availableOn.hashCode() * 31 + this.countryCode.hashCode()) * 31 + this.createdAt.hashCode()) * 31 + this.destination.hashCode()) * 31 + this.expiryAt.hashCode()) * 31 + this.id.hashCode()) * 31 + this.receiptNumber.hashCode()) * 31 + this.unit.hashCode()) * 31 + this.unitsAllowed.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Produces the data-class style text name=value for every field in declaration order,
        // closed by a parenthesis.
        StringBuilder builder = new StringBuilder("BundleCreditDTO(availableOn=");
        builder.append(this.availableOn);
        builder.append(", countryCode=");
        builder.append(this.countryCode);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", destination=");
        builder.append(this.destination);
        builder.append(", expiryAt=");
        builder.append(this.expiryAt);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", receiptNumber=");
        builder.append(this.receiptNumber);
        builder.append(", unit=");
        builder.append(this.unit);
        builder.append(", unitsAllowed=");
        builder.append(this.unitsAllowed);
        builder.append(", unitsUsed=");
        return builder.append(this.unitsUsed).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks identity, then type, then each field in declaration order, and returns false at
        // the first mismatch.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BundleCreditDTO)) {
            return false;
        }
        BundleCreditDTO bundleCreditDTO = (BundleCreditDTO) obj;
        if (!Intrinsics.areEqual(this.availableOn, bundleCreditDTO.availableOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, bundleCreditDTO.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, bundleCreditDTO.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, bundleCreditDTO.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryAt, bundleCreditDTO.expiryAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, bundleCreditDTO.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptNumber, bundleCreditDTO.receiptNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unit, bundleCreditDTO.unit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unitsAllowed, bundleCreditDTO.unitsAllowed)) {
            return false;
        }
        return Intrinsics.areEqual(this.unitsUsed, bundleCreditDTO.unitsUsed);
    }

    /**
     * One shared instance is used everywhere. The descriptor is built once in the static block and
     * is used by deserialize, serialize and the constructor's missing-field check.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final PluginGeneratedSerialDescriptor descriptor;
        public static final Serializer INSTANCE = new Serializer();

        static {
            // The element positions here are the indexes used by the deserialize switch, the
            // encode calls and the constructor mask. The false flag marks each element as not
            // optional. Reordering or inserting an element means changing every case, bit and
            // index to match.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.BundleCreditDTO", INSTANCE, 10);
            serialDescriptor.addElement("available_on", false);
            serialDescriptor.addElement("country_code", false);
            serialDescriptor.addElement("created_at", false);
            serialDescriptor.addElement("destination", false);
            serialDescriptor.addElement("expiry_at", false);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("receipt_number", false);
            serialDescriptor.addElement("unit", false);
            serialDescriptor.addElement("units_allowed", false);
            serialDescriptor.addElement("units_used", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Supplies one StringSerializer per element in descriptor order.
            KSerializer<?>[] serializers = new KSerializer[10];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            serializers[6] = stringSerializer;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = stringSerializer;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            int next;
            int bits;
            Decoder source = decoder;
            Intrinsics.checkNotNullParameter(source, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = source.beginStructure(pluginGeneratedSerialDescriptor);
            // The return value is discarded, so every read goes through the index loop below.
            beginStructure.decodeSequentially();
            // Each value stays null until its index arrives, and seen gains one bit per decoded
            // element.
            String availableOn = null;
            boolean running = true;
            int seen = 0;
            String countryCode = null;
            String expiryAt = null;
            String receiptNumber = null;
            String createdAt = null;
            String id = null;
            String unit = null;
            String destination = null;
            String unitsAllowed = null;
            String unitsUsed = null;
            while (running) {
                // Yields the descriptor position of the next element, or -1 when the object is
                // finished.
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (decodeElementIndex) {
                    // continue skips the seen = next assignment after the switch, so case 0 has to
                    // update seen itself.
                    case -1:
                        running = false;
                        continue;
                    case 0:
                        availableOn = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        // Cases 1 to 9 put the new mask in next and break, and the assignment
                        // after the switch applies it. Example: country_code read after
                        // available_on gives 1 | 2 = 3.
                        bits = seen | 2;
                        next = bits;
                        countryCode = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        break;
                    case 2:
                        bits = seen | 4;
                        next = bits;
                        createdAt = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        break;
                    case 3:
                        next = seen | 8;
                        destination = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        break;
                    case 4:
                        bits = seen | 16;
                        next = bits;
                        expiryAt = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 4);
                        break;
                    case 5:
                        bits = seen | 32;
                        next = bits;
                        id = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        break;
                    case 6:
                        bits = seen | 64;
                        next = bits;
                        receiptNumber = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 6);
                        break;
                    case 7:
                        bits = seen | 128;
                        next = bits;
                        unit = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 7);
                        break;
                    case 8:
                        next = seen | 256;
                        unitsAllowed = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 8);
                        break;
                    case 9:
                        next = seen | 512;
                        unitsUsed = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 9);
                        break;
                    // An index outside 0 to 9 raises UnknownFieldException carrying that index.
                    default:
                        throw new UnknownFieldException(decodeElementIndex);
                }
                // If a key repeats, the same bit is set again and the later value overwrites the
                // earlier one.
                seen = next;
            }
            // The structure is closed before construction, so a missing key is only reported once
            // the whole object has been read.
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            return new BundleCreditDTO(seen, availableOn, countryCode, createdAt, destination, expiryAt, id, receiptNumber, unit, unitsAllowed, unitsUsed);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            Encoder encoder = serialEncoder;
            // Throws ClassCastException if obj is not a BundleCreditDTO.
            BundleCreditDTO self = (BundleCreditDTO) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = BundleCreditDTO.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Writes all ten fields without condition, in index order, under the descriptor's
            // keys.
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, self.availableOn);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, self.countryCode);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 2, self.createdAt);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 3, self.destination);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 4, self.expiryAt);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 5, self.id);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 6, self.receiptNumber);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 7, self.unit);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 8, self.unitsAllowed);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 9, self.unitsUsed);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so it needs no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BundleCreditDTO> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
