package io.mivezo.data.credit.remote.model.response;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.CameraPreconditions;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.MiscUtils;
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class BalanceOperationsByPeriodResponse {
    public static final BalanceOperationsByPeriodResponseCompanion Companion = new BalanceOperationsByPeriodResponseCompanion();

    public final String limit;

    public final String page;

    public final String total;
    public final List<OperationModel> operations;

    /**
     * Called by the deserializer with seen as a bit mask of decoded elements, bit i for element i;
     * all four must be present, so the low four bits must equal 15 (0b1111), otherwise
     * construction fails before any field is assigned.
     */
    public BalanceOperationsByPeriodResponse(int seen, String limit, String page, String total, List<OperationModel> operations) {
        // all four fields are required
        if (15 != (seen & 0b00001111)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, BalanceOperationsByPeriodResponseSerializer.descriptor);
            // Reached only if the helper above returns; throwing null then raises a
            // NullPointerException, so an object with unset fields is never produced.
            throw null;
        }
        this.limit = limit;
        this.page = page;
        this.total = total;
        this.operations = operations;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31; it must cover the same four
        // fields that equals compares.
        int result = limit.hashCode() * 31;
        result = (result + page.hashCode()) * 31;
        result = (result + total.hashCode()) * 31;
        return this.operations.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BalanceOperationsByPeriodResponse(limit=").append(this.limit).append(", page=")
                .append(this.page).append(", total=").append(this.total).append(", operations=").append(this.operations).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BalanceOperationsByPeriodResponse)) {
            return false;
        }
        BalanceOperationsByPeriodResponse otherObj = (BalanceOperationsByPeriodResponse) other;
        if (!Intrinsics.areEqual(this.limit, otherObj.limit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, otherObj.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.total, otherObj.total)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operations, otherObj.operations)) {
            return false;
        }
        return true;
    }

    public final static class BalanceOperationsByPeriodResponseSerializer implements GeneratedSerializer {
        public static final BalanceOperationsByPeriodResponseSerializer INSTANCE = new BalanceOperationsByPeriodResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices 0 to 3 come from the addElement order and must match the indices and
            // seen bits used in deserialize and serialize. The false flag marks each element as
            // required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.data.credit.remote.model.response.BalanceOperationsByPeriodResponse", INSTANCE, 4);
            desc.addElement("limit", false);
            desc.addElement("page", false);
            desc.addElement("total", false);
            desc.addElement("operations", false);
            descriptor = desc;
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Serializers are listed in element index order: three strings, then the operations
            // list.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, new ArrayListSerializer(OperationModel.OperationModelSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // The result is ignored, so decoding always goes through the index loop below and
            // handles elements in any order.
            beginStructure.decodeSequentially();
            boolean running = true;
            int seen = 0;
            String limit = null;
            String page = null;
            String total = null;
            Object operations = null;
            // Runs until the decoder returns -1 for end of structure. A repeated element
            // overwrites the earlier value and sets the same bit again. An index outside 0 to 3
            // throws.
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex == -1) {
                    running = false;
                } else if (decodeElementIndex == 0) {
                    limit = beginStructure.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    page = beginStructure.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    total = beginStructure.decodeStringElement(desc, 2);
                    seen |= 4;
                } else if (decodeElementIndex == 3) {
                    // The value decoded so far is passed in as the previous value for this
                    // element.
                    operations = beginStructure.decodeSerializableElement(desc, 3, new ArrayListSerializer(OperationModel.OperationModelSerializer.INSTANCE), operations);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(desc);
            // Missing elements are still null here; the constructor rejects them through the seen
            // mask.
            return new BalanceOperationsByPeriodResponse(seen, limit, page, total, (List<OperationModel>) operations);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            BalanceOperationsByPeriodResponse response = (BalanceOperationsByPeriodResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor desc = descriptor;
            // All four elements are always written, in index order, because none is optional.
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, response.limit);
            output.encodeStringElement(desc, 1, response.page);
            output.encodeStringElement(desc, 2, response.total);
            output.encodeSerializableElement(desc, 3, new ArrayListSerializer(OperationModel.OperationModelSerializer.INSTANCE), response.operations);
            output.endStructure(desc);
        }
    }

    /**
     * Gives access to the single shared serializer instance.
     */
    public static final class BalanceOperationsByPeriodResponseCompanion {
        public final KSerializer<BalanceOperationsByPeriodResponse> serializer() {
            return BalanceOperationsByPeriodResponseSerializer.INSTANCE;
        }
    }
}
