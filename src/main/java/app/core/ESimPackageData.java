/*
 * Immutable record of seven package fields, with kotlinx.serialization support in the plugin's
 * generated shape. The nested serializer reads elements in any order into locals and records a bit
 * for each one in a seen mask. It then passes the mask to the constructor, which rejects the
 * object unless all seven bits are set. Serialization writes every element in index order 0 to 6,
 * with the two date fields going through nullable long serializers.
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

@kotlinx.serialization.Serializable()
public final class ESimPackageData {
    public final java.lang.String packageId;
    public final long packageTypeId;
    public final java.lang.String packageStatus;
    public final long dataRemaining;
    public final long createdDate;
    /**
     * Nullable, like expiryDate: both keys must be present, but a null value still counts as
     * present.
     */
    public final java.lang.Long activatedDate;
    public final java.lang.Long expiryDate;
    /**
     * Entry point that returns the shared serializer instance.
     */
    public static final app.core.ESimPackageData.Companion Companion = new Companion();
    
    /**
     * Called by the deserializer, where seen0 carries one bit per decoded element, from bit 0 for
     * packageId to bit 6 for expiryDate. For example, seen0 of 0x3f (expiryDate missing) masks to
     * 0x3f, not 127, so the missing-field exception is thrown with the descriptor that names the
     * absent key. Bits above 6 are ignored by the mask.
     */
    public ESimPackageData(int seen0, java.lang.String packageId, long packageTypeId, java.lang.String packageStatus, long dataRemaining,
    long createdDate, java.lang.Long activatedDate, java.lang.Long expiryDate) {
        // all seven fields are required
        if (127 != (seen0 & 0x7f)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 127, ESimPackageDataSerializer.descriptor);
            // throwMissingFieldException already throws; this throw only ends the branch.
            throw null;
        }
        this.packageId = packageId;
        this.packageTypeId = packageTypeId;
        this.packageStatus = packageStatus;
        this.dataRemaining = dataRemaining;
        this.createdDate = createdDate;
        this.activatedDate = activatedDate;
        this.expiryDate = expiryDate;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Folds all fields in declaration order with multiplier 31. Each long is reduced to int as
        // (v ^ v >>> 32), the same as Long.hashCode, and a null date contributes 0; for example,
        // packageTypeId 5 folds to 5.
        int result = packageId.hashCode() * 31;
        long typeId = packageTypeId;
        int withStatus = ((result + (int) (typeId ^ typeId >>> 32)) * 31 + packageStatus.hashCode()) * 31;
        long remaining = dataRemaining;
        long created = createdDate;
        java.lang.Long activated = activatedDate;
        int partial = (((withStatus + (int) (remaining ^ remaining >>> 32)) * 31 + (int) (created ^ created >>> 32)) * 31
                + (activated == null ? 0 : activated.hashCode())) * 31;
        java.lang.Long expiry = expiryDate;
        return partial + (expiry != null ? expiry.hashCode() : 0);
    }
    
    /**
     * Compares fields in the same order as hashCode and stops at the first difference. Strings and
     * nullable dates go through Intrinsics.areEqual, so two nulls are equal, while primitive longs
     * are compared directly.
     */
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.core.ESimPackageData)) {
            return false;
        }
        app.core.ESimPackageData data = (app.core.ESimPackageData) other;
        if (!Intrinsics.areEqual(packageId, data.packageId)) {
            return false;
        }
        if (packageTypeId != data.packageTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(packageStatus, data.packageStatus)) {
            return false;
        }
        if (dataRemaining != data.dataRemaining) {
            return false;
        }
        if (createdDate != data.createdDate) {
            return false;
        }
        if (!Intrinsics.areEqual(activatedDate, data.activatedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(expiryDate, data.expiryDate)) {
            return false;
        }
        return true;
    }
    
    /**
     * Prints every field in declaration order, with null dates shown as the text null.
     */
    @java.lang.Override()
    public final java.lang.String toString() {
        return "ESimPackageDataModel(packageId=" + packageId + ", packageTypeId=" + packageTypeId + ", packageStatus=" + packageStatus
                + ", dataRemaining=" + dataRemaining + ", createdDate=" + createdDate + ", activatedDate=" + activatedDate + ", expiryDate=" + expiryDate + ")";
    }
    
    public static final class Companion {
        
        public final KSerializer<app.core.ESimPackageData> serializer() {
            return ESimPackageDataSerializer.INSTANCE;
        }
    }
    
    /**
     * Stateless singleton that converts ESimPackageData to and from any kotlinx.serialization
     * format, using the descriptor below.
     */
    public static final class ESimPackageDataSerializer implements GeneratedSerializer<app.core.ESimPackageData> {
        public static final app.core.ESimPackageData.ESimPackageDataSerializer INSTANCE = new ESimPackageDataSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;
        
        static {
            // The element order sets the indices used in childSerializers, deserialize and
            // serialize. The names are the snake_case keys that formats such as JSON read and
            // write, and the false flag marks all seven elements as not optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.ESimPackageDataModel",
                    INSTANCE, 7);
            serialDescriptor.addElement("package_id", false);
            serialDescriptor.addElement("package_type_id", false);
            serialDescriptor.addElement("package_status", false);
            serialDescriptor.addElement("data_remaining", false);
            serialDescriptor.addElement("created_date", false);
            serialDescriptor.addElement("activated_date", false);
            serialDescriptor.addElement("expiry_date", false);
            descriptor = serialDescriptor;
        }
        
        @java.lang.Override()
        public final KSerializer<?>[] childSerializers() {
            // Slot i must hold the serializer for element i; slots 5 and 6 are nullable longs for
            // the two date fields.
            KSerializer[] serializers = new KSerializer[7];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            serializers[1] = longSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = longSerializer;
            serializers[4] = longSerializer;
            serializers[5] = BuiltinSerializersKt.getNullable(longSerializer);
            serializers[6] = BuiltinSerializersKt.getNullable(longSerializer);
            return serializers;
        }
        
        /**
         * Reads elements until decodeElementIndex returns -1, storing each in a local and setting
         * its bit in seen. Absent elements keep 0 or null and are caught by the constructor's mask
         * check. A repeated key overwrites the earlier value, and an index outside 0 to 6 throws
         * UnknownFieldException.
         */
        @java.lang.Override()
        public final app.core.ESimPackageData deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            java.lang.Long expiryDate = null;
            java.lang.String packageId = null;
            java.lang.String packageStatus = null;
            long packageTypeId = 0L;
            long dataRemaining = 0L;
            long createdDate = 0L;
            int seen = 0;
            boolean reading = true;
            java.lang.Long activatedDate = null;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        packageId = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        packageTypeId = input.decodeLongElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        packageStatus = input.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        dataRemaining = input.decodeLongElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        createdDate = input.decodeLongElement(desc, 4);
                        seen |= 0x10;
                        break;
                    case 5:
                        // The current value is passed as the previous one, which the decoder may
                        // merge with. A null value decodes to a null Long but still sets bit 0x20.
                        activatedDate = input.decodeNullableSerializableElement(desc, 5, LongSerializer.INSTANCE, activatedDate);
                        seen |= 0x20;
                        break;
                    case 6:
                        expiryDate = input.decodeNullableSerializableElement(desc, 6, LongSerializer.INSTANCE, expiryDate);
                        seen |= 0x40;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the object is built, so the decoder has finished
            // reading this object first.
            input.endStructure(desc);
            return new app.core.ESimPackageData(seen, packageId, packageTypeId, packageStatus, dataRemaining, createdDate, activatedDate, expiryDate);
        }
        
        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        /**
         * Writes all seven elements in index order with no conditions; null dates are written
         * through the nullable serializer rather than skipped.
         */
        @java.lang.Override()
        public final void serialize(Encoder encoder, app.core.ESimPackageData value) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.packageId);
            output.encodeLongElement(desc, 1, value.packageTypeId);
            output.encodeStringElement(desc, 2, value.packageStatus);
            output.encodeLongElement(desc, 3, value.dataRemaining);
            output.encodeLongElement(desc, 4, value.createdDate);
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            output.encodeNullableSerializableElement(desc, 5, longSerializer, value.activatedDate);
            output.encodeNullableSerializableElement(desc, 6, longSerializer, value.expiryDate);
            output.endStructure(desc);
        }
        
        /**
         * The type has no type parameters, so the array is empty.
         */
        @java.lang.Override()
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
