/*
 * Holds one purchased eSIM record as ten required fields and converts it to and from serialized
 * form with kotlinx.serialization. The nested serializer maps each Java field to a snake_case
 * element name. It decodes elements in any order, records which ones arrived in a bitmask, and
 * passes that mask to the constructor, which throws if any element was absent. Encoding writes the
 * ten elements in fixed index order. Companion.serializer() returns the shared serializer
 * instance, and equals, hashCode and toString cover all ten fields.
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

/**
 * ESIM Purchase data model
 *
 */
@Serializable
public final class PurchasedESimDataModel {
    /**
     * Set in the static initializer below; it exposes the shared serializer instance.
     */
    public static final Companion Companion;

    /**
     * Fields are assigned only by the constructor. Their serial names come from the serializer's
     * descriptor, for example simId as id and mappedImsi as mapped_imsi.
     */
    public final String syncedAt;
    public final String dataServiceStatus;
    public final String purchasedAt;
    public final String status;
    public final String mappedImsi;
    /**
     * Decoded and encoded with an ArrayListSerializer of IMSISModel elements.
     */
    public final List<IMSISModel> imsis;
    public final String epochCreated;
    public final String epochModified;
    public final String epochRemoved;
    public final String simId;

    /**
     * seen1 has bit n set when element n was decoded, in descriptor order: simId is bit 0 (value
     * 1) and syncedAt is bit 9 (value 512). The parameter order follows the element indices, not
     * the field declaration order above.
     */
    public PurchasedESimDataModel(int seen1, String simId, String epochCreated, String epochModified, String epochRemoved, List<IMSISModel> imsis, String mappedImsi, String dataServiceStatus, String status, String purchasedAt, String syncedAt) {
        // 1023 has the ten low bits set, so every element is required. If only imsis is missing,
        // seen1 is 1023 minus 16, which is 1007. Since 1007 & 1023 is 1007 and not 1023, the
        // missing-field helper is called with the descriptor to report the absent element.
        if(1023 != (seen1 & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1023, PurchasedESimDataModel.PurchasedESimDataModelSerializer.descriptor);
            throw null;
        }
        this.simId = simId;
        this.epochCreated = epochCreated;
        this.epochModified = epochModified;
        this.epochRemoved = epochRemoved;
        this.imsis = imsis;
        this.mappedImsi = mappedImsi;
        this.dataServiceStatus = dataServiceStatus;
        this.status = status;
        this.purchasedAt = purchasedAt;
        this.syncedAt = syncedAt;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in element order, multiplying by 31 between steps. simId goes first and
        // syncedAt is added last without a final multiply. Each field's hashCode is called
        // directly, so every field must be non-null here.
        int h = 31 * this.simId.hashCode();
        return syncedAt.hashCode() + ((((((((h + epochCreated.hashCode()) * 31 + epochModified.hashCode()) * 31 + epochRemoved.hashCode()) * 31 + imsis.hashCode()) * 31 + mappedImsi.hashCode()) * 31 + dataServiceStatus.hashCode()) * 31 + status.hashCode()) * 31 + purchasedAt.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Field labels follow the Java names, except that mappedImsi is printed as mappedIMSI.
        return new StringBuilder("PurchasedESimDataModel(simId=").append(simId).append(", epochCreated=").append(epochCreated).append(", epochModified=").append(epochModified).append(", epochRemoved=").append(epochRemoved).append(", imsis=").append(imsis).append(", mappedIMSI=").append(mappedImsi).append(", dataServiceStatus=").append(dataServiceStatus).append(", status=").append(status).append(", purchasedAt=").append(purchasedAt).append(", syncedAt=").append(syncedAt).append(')').toString();
    }
    
    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true before any field is read.
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof PurchasedESimDataModel)) {
            return false;
        }

        PurchasedESimDataModel other = (PurchasedESimDataModel)obj;
        String simId = other.simId;
        // Fields are compared in element order with null-safe Intrinsics.areEqual, returning false
        // at the first difference. imsis compares by List equality.
        if(!Intrinsics.areEqual(this.simId, simId)) {
            return false;
        }
        if(!Intrinsics.areEqual(epochCreated, other.epochCreated)) {
            return false;
        }
        if(!Intrinsics.areEqual(epochModified, other.epochModified)) {
            return false;
        }
        if(!Intrinsics.areEqual(epochRemoved, other.epochRemoved)) {
            return false;
        }
        if(!Intrinsics.areEqual(imsis, other.imsis)) {
            return false;
        }
        if(!Intrinsics.areEqual(mappedImsi, other.mappedImsi)) {
            return false;
        }
        if(!Intrinsics.areEqual(dataServiceStatus, other.dataServiceStatus)) {
            return false;
        }
        if(!Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        if(!Intrinsics.areEqual(purchasedAt, other.purchasedAt)) {
            return false;
        }
        if(!Intrinsics.areEqual(syncedAt, other.syncedAt)) {
            return false;
        }
        return true;
    }

    static {
        Companion = new Companion();
    }

    /**
     * The static block builds the one instance and its descriptor together, so INSTANCE and
     * descriptor are both ready as soon as the class loads.
     */
    public static final class PurchasedESimDataModelSerializer implements GeneratedSerializer {
        public static final PurchasedESimDataModelSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PurchasedESimDataModelSerializer serializer = new PurchasedESimDataModelSerializer();
            INSTANCE = serializer;
            // The descriptor carries the serial name and ten element slots. The order of the
            // addElement calls fixes indices 0 to 9, which decoding switches on and encoding
            // writes. The false argument marks each element as not optional.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.PurchasedESimDataModel", serializer, 10);
            desc.addElement("id", false);
            desc.addElement("epoch_created", false);
            desc.addElement("epoch_modified", false);
            desc.addElement("epoch_removed", false);
            desc.addElement("imsis", false);
            desc.addElement("mapped_imsi", false);
            desc.addElement("data_service_status", false);
            desc.addElement("status", false);
            desc.addElement("purchased_at", false);
            desc.addElement("synced_at", false);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One serializer per element index, in the same order as the descriptor. Every element
            // uses a string serializer except index 4, which is the IMSISModel list.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, new ArrayListSerializer(IMSISModel.$serializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = PurchasedESimDataModelSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The result of decodeSequentially is discarded, so decoding always goes through the
            // decodeElementIndex loop, which accepts elements in any order.
            input.decodeSequentially();
            // Every local starts as null and seen1 starts at 0. An element that is never decoded
            // stays null with its bit clear, and the constructor rejects that.
            Object imsis = null;
            int seen1 = 0;
            String simId = null;
            String epochCreated = null;
            String epochModified = null;
            String epochRemoved = null;
            String mappedImsi = null;
            String dataServiceStatus = null;
            String status = null;
            String purchasedAt = null;
            String syncedAt = null;
            int loop = 1;

            while(loop != 0) {
                int index = input.decodeElementIndex(desc);
                switch(index) {
                    // -1 is the decoder's done marker, meaning no elements remain in the
                    // structure.
                    case -1: {
                        loop = 0;
                        break;
                    }
                    case 0: {
                        // A repeated string key overwrites the earlier value, and the bit is
                        // simply set again.
                        simId = input.decodeStringElement(desc, 0);
                        seen1 |= 1;
                        break;
                    }
                    case 1: {
                        epochCreated = input.decodeStringElement(desc, 1);
                        seen1 |= 2;
                        break;
                    }
                    case 2: {
                        epochModified = input.decodeStringElement(desc, 2);
                        seen1 |= 4;
                        break;
                    }
                    case 3: {
                        epochRemoved = input.decodeStringElement(desc, 3);
                        seen1 |= 8;
                        break;
                    }
                    case 4: {
                        // The previous list is passed in, so a repeated imsis key is decoded
                        // against the earlier value. A new ArrayListSerializer is created on each call.
                        imsis = input.decodeSerializableElement(desc, 4, new ArrayListSerializer(IMSISModel.$serializer.INSTANCE), imsis);
                        seen1 |= 16;
                        break;
                    }
                    case 5: {
                        mappedImsi = input.decodeStringElement(desc, 5);
                        seen1 |= 32;
                        break;
                    }
                    case 6: {
                        dataServiceStatus = input.decodeStringElement(desc, 6);
                        seen1 |= 64;
                        break;
                    }
                    case 7: {
                        status = input.decodeStringElement(desc, 7);
                        seen1 |= 128;
                        break;
                    }
                    case 8: {
                        purchasedAt = input.decodeStringElement(desc, 8);
                        seen1 |= 256;
                        break;
                    }
                    case 9: {
                        syncedAt = input.decodeStringElement(desc, 9);
                        seen1 |= 512;
                        break;
                    }
                    default: {
                        // Any index outside 0 to 9 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }

            // endStructure runs only after the loop reaches -1. The constructor then checks seen1.
            input.endStructure(desc);
            return new PurchasedESimDataModel(seen1, simId, epochCreated, epochModified, epochRemoved, ((List)imsis), mappedImsi, dataServiceStatus, status, purchasedAt, syncedAt);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            PurchasedESimDataModel model = (PurchasedESimDataModel)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(model, "value");
            PluginGeneratedSerialDescriptor desc = PurchasedESimDataModelSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = PurchasedESimDataModel.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Elements are written in index order 0 to 9. imsis goes through the nullable path
            // with a new ArrayListSerializer, and the rest are written as plain strings.
            output.encodeStringElement(desc, 0, model.simId);
            output.encodeStringElement(desc, 1, model.epochCreated);
            output.encodeStringElement(desc, 2, model.epochModified);
            output.encodeStringElement(desc, 3, model.epochRemoved);
            output.encodeNullableSerializableElement(desc, 4, new ArrayListSerializer(IMSISModel.$serializer.INSTANCE), model.imsis);
            output.encodeStringElement(desc, 5, model.mappedImsi);
            output.encodeStringElement(desc, 6, model.dataServiceStatus);
            output.encodeStringElement(desc, 7, model.status);
            output.encodeStringElement(desc, 8, model.purchasedAt);
            output.encodeStringElement(desc, 9, model.syncedAt);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return PurchasedESimDataModelSerializer.descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The model has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }


    public static final class Companion {
        /**
         * Returns the shared INSTANCE rather than a new serializer.
         */
        public final KSerializer<PurchasedESimDataModel> serializer() {
            return PurchasedESimDataModel.PurchasedESimDataModelSerializer.INSTANCE;
        }
    }

}
