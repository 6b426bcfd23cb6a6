/*
 * Immutable request model with four required string fields, from, to, currencyCode and amount,
 * plus the kotlinx.serialization serializer that reads and writes it. The descriptor fixes element
 * indexes 0 to 3 and their serial names. deserialize records which elements it saw in a bit mask
 * and hands that mask to the constructor, which rejects incomplete input, while serialize writes
 * all four elements in index order. equals, hashCode and toString use the same four fields, so
 * they agree with one another.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class TransactionModel {
    /**
     * Companion.serializer() returns the shared serializer singleton.
     */
    public static final TransactionModelCompanion Companion = new TransactionModelCompanion();
    public final String amount;
    public final String currencyCode;

    public final String from;

    public final String to;

    /**
     * Bits 1, 2, 4 and 8 mark from, to, currencyCode and amount as seen. Example: mask 11 (1 + 2 +
     * 8) lacks bit 4, so 11 & 15 is not 15 and the missing-field exception reports currencyCode.
     */
    public TransactionModel(int seenMask, String from, String to, String currencyCode, String amount) {
        // all four fields are required
        if (15 != (seenMask & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, TransactionModelSerializer.descriptor);
            throw null;
        }
        this.from = from;
        this.to = to;
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    @Override
    public final int hashCode() {
        // Equals ((from * 31 + to) * 31 + currencyCode) * 31 + amount over the string hashes.
        return this.amount.hashCode() + ((this.from.hashCode() * 31 + this.to.hashCode()) * 31 + this.currencyCode.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransactionModel(from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", amount=");
        return sb.append(this.amount).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionModel)) {
            return false;
        }
        TransactionModel transactionModel = (TransactionModel) obj;
        // Fields are compared in declaration order with null-tolerant equality; the first
        // difference returns false.
        if (!Intrinsics.areEqual(this.from, transactionModel.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, transactionModel.to)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, transactionModel.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, transactionModel.amount)) {
            return false;
        }
        return true;
    }

    public static final class TransactionModelSerializer implements GeneratedSerializer {
        public static final TransactionModelSerializer INSTANCE;
        /**
         * Shared with the constructor, which names this descriptor when reporting missing fields.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            TransactionModelSerializer transactionModelSerializer = new TransactionModelSerializer();
            INSTANCE = transactionModelSerializer;
            // Four elements in index order 0 to 3, each marked not optional by false; currencyCode
            // travels under the name currency_code.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.credit.remote.model.request.TransactionModel", transactionModelSerializer, 4);
            pluginGeneratedSerialDescriptor.addElement("from", false);
            pluginGeneratedSerialDescriptor.addElement("to", false);
            pluginGeneratedSerialDescriptor.addElement("currency_code", false);
            pluginGeneratedSerialDescriptor.addElement("amount", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One string serializer per element, in descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            int seenMask = 0;
            String from = null;
            String to = null;
            String currencyCode = null;
            String amount = null;
            boolean decoding = true;
            // Reads element indexes until -1 marks the end of the structure; an index above 3
            // throws UnknownFieldException, and a repeated element overwrites the earlier value
            // and sets its bit again.
            while (decoding) {
                // Example: input with to, from, currency_code, amount in that order yields indexes
                // 1, 0, 2, 3, and the mask ends at 15.
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    amount = input.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                                    seenMask |= 8;
                                } else {
                                    throw new UnknownFieldException(index);
                                }
                            } else {
                                currencyCode = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                                seenMask |= 4;
                            }
                        } else {
                            to = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                            seenMask |= 2;
                        }
                    } else {
                        from = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seenMask |= 1;
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // A missing element leaves its variable null and its bit clear, so the constructor,
            // not this loop, reports it.
            return new TransactionModel(seenMask, from, to, currencyCode, amount);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            TransactionModel self = (TransactionModel) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            TransactionModelCompanion unused = TransactionModel.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Every element is written unconditionally, in index order.
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, self.from);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, self.to);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, self.currencyCode);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 3, self.amount);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class TransactionModelCompanion {
        public final KSerializer<TransactionModel> serializer() {
            return TransactionModelSerializer.INSTANCE;
        }
    }
}
