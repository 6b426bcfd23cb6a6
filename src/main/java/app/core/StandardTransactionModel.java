/*
 * Models a standard transaction request as an object with two required fields, wallet_addresses (a
 * list of strings) and transfers, serialized with kotlinx.serialization. The nested Serializer
 * owns the single descriptor. deserialize collects fields by index into a bitmask and passes it to
 * the checking constructor, which rejects input that lacks either field. serialize writes both
 * fields in descriptor order. equals and hashCode compare both lists by content.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Body of a standard transaction request: the wallet's addresses to spend from and the transfers
 * to make.
 */
@kotlinx.serialization.Serializable
public final class StandardTransactionModel {
    public static final StandardTransactionModel.Companion Companion = new StandardTransactionModel.Companion();
    public final List<String> walletAddresses;
    public final List<Transfer> transfers;

    /**
     * seen is a bitmask of decoded fields, with bit 1 for walletAddresses and bit 2 for transfers.
     * Only the value 3, both bits set, builds the object; a seen of 1 means transfers was absent.
     */
    public StandardTransactionModel(int seen, List walletAddresses, List transfers) {
        if (3 == (3 & seen)) {
            this.walletAddresses = walletAddresses;
            this.transfers = transfers;
        } else {
            // throwMissingFieldException always throws, naming the missing fields, so the throw
            // null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
            throw null;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StandardTransactionModel(walletAddresses=");
        sb.append(this.walletAddresses);
        sb.append(", transfers=");
        return sb.append(this.transfers).append(')').toString();
    }

    /**
     * Direct constructor for building a request in code; it does no missing-field check.
     */
    public StandardTransactionModel(ArrayList arrayList, List list) {
        this.walletAddresses = arrayList;
        this.transfers = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof StandardTransactionModel)) {
            return false;
        }

        StandardTransactionModel transactionModel = (StandardTransactionModel)other;
        List<String> walletAddresses = transactionModel.walletAddresses;

        // areEqual handles nulls and otherwise uses List.equals, so the lists must match element
        // by element and in order.
        if (!Intrinsics.areEqual(this.walletAddresses, walletAddresses)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.transfers, transactionModel.transfers)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; two empty lists give 1 * 31 + 1 = 32.
        int result = this.walletAddresses.hashCode() * 31;
        return this.transfers.hashCode() + result;
    }

    public static final class Companion {
        public final KSerializer<StandardTransactionModel> serializer() {
            return StandardTransactionModel.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final StandardTransactionModel.Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            StandardTransactionModel.Serializer instance = new StandardTransactionModel.Serializer();
            INSTANCE = instance;
            // The element names and the count of 2 must stay in step with childSerializers and
            // with the indices used in deserialize and serialize; false marks each element as not
            // optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.vidar.remote.model.StandardTransactionModel", instance, 2);
            serialDescriptor.addElement("wallet_addresses", false);
            serialDescriptor.addElement("transfers", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Order follows element index: 0 is the list of strings and 1 is the list of Transfer.
            return new KSerializer[]{BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), BuiltinSerializersKt.ListSerializer(Transfer.Companion.serializer())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // The result is ignored, so decoding always goes through the index loop below,
            // whatever the format.
            composite.decodeSequentially();
            Object transfers = null;
            boolean reading = true;
            int seen = 0;
            Object walletAddresses = null;
            while (reading) {
                // -1 ends the object, 0 and 1 map to the two elements, and any other index raises
                // UnknownFieldException.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // The value from an earlier occurrence is passed in as the previous
                            // value, so a repeated key is decoded against it.
                            transfers = composite.decodeSerializableElement(serialDescriptor, 1, BuiltinSerializersKt.ListSerializer(Transfer.Companion.serializer()), transfers);
                            seen |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        walletAddresses = composite.decodeSerializableElement(serialDescriptor, 0, BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), walletAddresses);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }

            composite.endStructure(serialDescriptor);

            // A missing field leaves its bit clear, so the constructor throws instead of building
            // an object with null.
            return new StandardTransactionModel(seen, (List)walletAddresses, (List)transfers);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            StandardTransactionModel model = (StandardTransactionModel)value;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(model, "value");

            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            StandardTransactionModel.Companion companion = StandardTransactionModel.Companion;

            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");

            // Fields are written in index order with the same list serializers used for reading.
            output.encodeNullableSerializableElement(serialDescriptor, 0, BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), model.walletAddresses);
            output.encodeNullableSerializableElement(serialDescriptor, 1, BuiltinSerializersKt.ListSerializer(Transfer.Companion.serializer()), model.transfers);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
