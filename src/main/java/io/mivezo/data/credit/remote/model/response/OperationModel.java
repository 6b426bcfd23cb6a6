package io.mivezo.data.credit.remote.model.response;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.CameraPreconditions;
import app.core.SerializersKt;
import app.core.SerialEncoder;
import app.core.ProtoRegistry;
import app.core.Helpers;
import app.core.CompositeOutput;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import app.core.TransactionModel;
import app.core.TypeDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class OperationModel {

    public static final OperationModelCompanion Companion = new OperationModelCompanion();

    public final String id;

    public final OperationType type;

    public final List<TransactionModel> transactions;

    public final String date;
    public final String meta;

    /**
     * Bits 1, 2, 4 and 8 mark id, type, transactions and date, which are required (mask 15); bit
     * 16 marks meta. For example, seen = 15 leaves meta null and seen = 31 keeps the decoded meta.
     */
    public OperationModel(int seen, String id, OperationType type, List<TransactionModel> transactions, String date, String meta) {
        // id, type, transactions and date are required
        if (15 != (seen & 0b00001111)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, OperationModelSerializer.descriptor);
            // Reached only if the helper returns; throwing null then stops construction with a
            // NullPointerException.
            throw null;
        }
        this.id = id;
        this.type = type;
        this.transactions = transactions;
        this.date = date;
        // meta is optional and stays null when absent
        if ((seen & 16) == 0) {
            this.meta = null;
        } else {
            this.meta = meta;
        }
    }

    @Override
    public final int hashCode() {
        int result = id.hashCode() * 31;
        // Type is nullable and contributes 0 to the hash when absent.
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        result = (result + transactions.hashCode()) * 31;
        result = (result + date.hashCode()) * 31;
        // A null meta adds nothing, so it hashes the same as an absent one.
        return result + (meta != null ? meta.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("OperationModel(id=").append(this.id).append(", type=").append(this.type)
                .append(", transactions=").append(this.transactions).append(", date=").append(this.date).append(", meta=").append(this.meta).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OperationModel)) {
            return false;
        }
        OperationModel otherObj = (OperationModel) other;
        if (!Intrinsics.areEqual(this.id, otherObj.id)) {
            return false;
        }
        // Enum constants are compared by identity, and two null types count as equal.
        if (this.type != otherObj.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactions, otherObj.transactions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, otherObj.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, otherObj.meta)) {
            return false;
        }
        return true;
    }

    public final static class OperationModelSerializer implements GeneratedSerializer {

        public static final OperationModelSerializer INSTANCE = new OperationModelSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        public OperationModelSerializer() {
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
        public final KSerializer<?>[] childSerializers() {
            // Order matches element indices 0 to 4. Type and meta use nullable serializers, so an
            // explicit null is accepted for them.
            return new KSerializer[]{StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(OperationType.Companion.serializer()),
                    new ArrayListSerializer(TransactionModel.TransactionModelSerializer.INSTANCE),
                    StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            beginStructure.decodeSequentially();
            boolean running = true;
            String id = null;
            int seen = 0;
            Object type = null;
            Object transactions = null;
            String date = null;
            Object meta = null;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex == -1) {
                    running = false;
                } else if (decodeElementIndex == 0) {
                    id = beginStructure.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    // A present null type still sets bit 2, so it counts as supplied and passes
                    // the required-field check.
                    type = beginStructure.decodeNullableSerializableElement(desc, 1, OperationType.Companion.serializer(), type);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    transactions = beginStructure.decodeSerializableElement(desc, 2, new ArrayListSerializer(TransactionModel.TransactionModelSerializer.INSTANCE), transactions);
                    seen |= 4;
                } else if (decodeElementIndex == 3) {
                    date = beginStructure.decodeStringElement(desc, 3);
                    seen |= 8;
                } else if (decodeElementIndex == 4) {
                    // An explicit null sets bit 16 too; either way meta ends up null.
                    meta = beginStructure.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, meta);
                    seen |= 16;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(desc);
            // Elements that were never decoded stay null; the constructor checks the required ones
            // through seen.
            return new OperationModel(seen, id, (OperationType) type, (List<TransactionModel>) transactions, date, (String) meta);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            OperationModel operation = (OperationModel) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(operation, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, operation.id);
            output.encodeNullableSerializableElement(desc, 1, OperationType.Companion.serializer(), operation.type);
            output.encodeSerializableElement(desc, 2, new ArrayListSerializer(TransactionModel.TransactionModelSerializer.INSTANCE), operation.transactions);
            output.encodeStringElement(desc, 3, operation.date);
            // meta is written only when set or when defaults are encoded
            boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 4);
            String meta = operation.meta;
            if (encodeDefaults || meta != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, meta);
            }
            output.endStructure(desc);
        }

        static {
            // Meta is the only element marked optional, which matches the bit 16 handling in the
            // constructor and in serialize.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.data.credit.remote.model.response.OperationModel", INSTANCE, 5);
            desc.addElement("id", false);
            desc.addElement("type", false);
            desc.addElement("transactions", false);
            desc.addElement("date", false);
            desc.addElement("meta", true);
            descriptor = desc;
        }
    }

    public static final class OperationModelCompanion {

        public final KSerializer<OperationModel> serializer() {
            return OperationModelSerializer.INSTANCE;
        }
    }
}
