/*
 * Holds a price query made of seven required strings (crypto, network, fiat, country, amount,
 * payWayCode and side), with value equality and a kotlinx.serialization serializer. The Serializer
 * assigns them element indices 0 to 6 in that order. deserialize reads elements in whatever order
 * the input gives and sets one bit per index, and the mask-taking constructor rejects the object
 * unless all seven bits are set. serialize writes all seven back as strings in index order.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class PriceRequest {
    /**
     * Exposes Serializer.INSTANCE through serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * The field declaration order differs from the constructor and serial order, which both put
     * network second. Equality, hashing, printing and encoding all follow the serial order.
     */
    public final String crypto;
    public final String country;
    public final String fiat;
    public final String network;
    public final String amount;
    public final String payWayCode;
    public final String side;
    
    /**
     * Each argument is checked and throws on null, so an instance built here has no null field.
     */
    public PriceRequest(final String crypto, final String network, final String fiat, final String country, final String amount, final String payWayCode, final String side) {
        super();
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(fiat, "fiat");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(payWayCode, "payWayCode");
        Intrinsics.checkNotNullParameter(side, "side");
        this.crypto = crypto;
        this.network = network;
        this.fiat = fiat;
        this.country = country;
        this.amount = amount;
        this.payWayCode = payWayCode;
        this.side = side;
    }
    
    @Override
    public final int hashCode() {
        // Folds the field hashes in serial order, multiplying the running value by 31 before
        // adding the next hash. If every field hash is 1, the steps give 31, 992, 30783 and so on,
        // ending at 917087137. Larger hashes wrap around under int arithmetic.
        final int n = this.crypto.hashCode() * 31;
        final int n2 = ((n) + this.network.hashCode()) * 31;
        final int n3 = ((n2) + this.fiat.hashCode()) * 31;
        final int n4 = ((n3) + this.country.hashCode()) * 31;
        final int n5 = ((n4) + this.amount.hashCode()) * 31;
        final int n6 = ((n5) + this.payWayCode.hashCode()) * 31;
        return this.side.hashCode() + n6;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceRequest)) {
            return false;
        }
        final PriceRequest priceRequest = (PriceRequest)o;
        // Fields are compared in serial order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.crypto, priceRequest.crypto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, priceRequest.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiat, priceRequest.fiat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, priceRequest.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, priceRequest.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payWayCode, priceRequest.payWayCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.side, priceRequest.side)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final String toString() {
        // Prints the fields in serial order, not in declaration order.
        final StringBuilder sb = new StringBuilder("PriceRequest(crypto=");
        sb.append(this.crypto);
        sb.append(", network=");
        sb.append(this.network);
        sb.append(", fiat=");
        sb.append(this.fiat);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", payWayCode=");
        sb.append(this.payWayCode);
        sb.append(", side=");
        return sb.append(this.side).append(')').toString();
    }
    
    /**
     * Called by deserialize. n holds bit 0 for crypto up to bit 6 for side.
     */
    public PriceRequest(final int n, final String crypto, final String network, final String fiat, final String country, final String amount, final String payWayCode, final String side) {
        // all seven fields are required
        if (127 != (n & 0x7f)) {
            // The mask must equal 127, which is seven 1 bits. For example, input lacking side
            // gives 63, and the missing-field exception is thrown.
            PluginExceptionsKt.throwMissingFieldException(n, 127, Serializer.descriptor);
            throw null;
        }
        this.crypto = crypto;
        this.network = network;
        this.fiat = fiat;
        this.country = country;
        this.amount = amount;
        this.payWayCode = payWayCode;
        this.side = side;
    }
    
    public static final class Companion
    {
        public final KSerializer<PriceRequest> serializer() {
            return Serializer.INSTANCE;
        }
    }
    
    public static final class Serializer implements GeneratedSerializer
    {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Filled once in the static block. The element order here fixes every index used by
         * deserialize, serialize and childSerializers.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;
        
        static {
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.alchemypay.remote.model.PriceRequest", INSTANCE, 7);
            // Each element is added as non-optional, which is why the constructor requires all
            // seven bits.
            serialDescriptor.addElement("crypto", false);
            serialDescriptor.addElement("network", false);
            serialDescriptor.addElement("fiat", false);
            serialDescriptor.addElement("country", false);
            serialDescriptor.addElement("amount", false);
            serialDescriptor.addElement("payWayCode", false);
            serialDescriptor.addElement("side", false);
            descriptor = serialDescriptor;
        }
        
        @Override
        public final Object deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final PluginGeneratedSerialDescriptor descriptor = Serializer.descriptor;
            final CompositeDecoder c = decoder.beginStructure(descriptor);
            c.decodeSequentially();
            int n = 0;
            String crypto = null;
            String network = null;
            String fiat = null;
            String country = null;
            String amount = null;
            String payWayCode = null;
            String side = null;
            // i stays 1 until decodeElementIndex reports -1 for the end of the structure, and n
            // collects one bit per element read.
            int i = 1;
            while (i != 0) {
                final int n3 = c.decodeElementIndex(descriptor);
                switch (n3) {
                    default: {
                        // An unknown index aborts decoding instead of being skipped.
                        throw new UnknownFieldException(n3);
                    }
                    case -1: {
                        i = 0;
                        continue;
                    }
                    case 6: {
                        // Each case stores the string and ORs in its bit, so a repeated key
                        // overwrites the value and leaves the mask unchanged.
                        side = c.decodeStringElement(descriptor, 6);
                        n |= 0x40;
                        continue;
                    }
                    case 5: {
                        payWayCode = c.decodeStringElement(descriptor, 5);
                        n |= 0x20;
                        continue;
                    }
                    case 4: {
                        amount = c.decodeStringElement(descriptor, 4);
                        n |= 0x10;
                        continue;
                    }
                    case 3: {
                        country = c.decodeStringElement(descriptor, 3);
                        n |= 0x8;
                        continue;
                    }
                    case 2: {
                        fiat = c.decodeStringElement(descriptor, 2);
                        n |= 0x4;
                        continue;
                    }
                    case 1: {
                        network = c.decodeStringElement(descriptor, 1);
                        n |= 0x2;
                        continue;
                    }
                    case 0: {
                        crypto = c.decodeStringElement(descriptor, 0);
                        n |= 0x1;
                        continue;
                    }
                }
            }
            c.endStructure(descriptor);
            // Missing values are still null at this point. The constructor's mask check, not a
            // null check, is what rejects them.
            return new PriceRequest(n, crypto, network, fiat, country, amount, payWayCode, side);
        }
        
        @Override
        public final void serialize(final Encoder serialEncoder, final Object value) {
            // The cast comes before the null checks, so a value of another type fails with
            // ClassCastException.
            final PriceRequest priceRequest = (PriceRequest)value;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(priceRequest, "value");
            final PluginGeneratedSerialDescriptor descriptor = Serializer.descriptor;
            final CompositeEncoder beginStructure = serialEncoder.beginStructure(descriptor);
            final Companion companion = PriceRequest.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // Every element is written as a non-null string, in index order 0 to 6.
            beginStructure.encodeStringElement(descriptor, 0, priceRequest.crypto);
            beginStructure.encodeStringElement(descriptor, 1, priceRequest.network);
            beginStructure.encodeStringElement(descriptor, 2, priceRequest.fiat);
            beginStructure.encodeStringElement(descriptor, 3, priceRequest.country);
            beginStructure.encodeStringElement(descriptor, 4, priceRequest.amount);
            beginStructure.encodeStringElement(descriptor, 5, priceRequest.payWayCode);
            beginStructure.encodeStringElement(descriptor, 6, priceRequest.side);
            beginStructure.endStructure(descriptor);
        }
        
        @Override
        public final SerialDescriptor getDescriptor() {
            return Serializer.descriptor;
        }
        
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        
        @Override
        public final KSerializer<?>[] childSerializers() {
            // All seven elements share one StringSerializer, listed in descriptor order.
            final StringSerializer a = StringSerializer.INSTANCE;
            final KSerializer[] array = new KSerializer[7];
            array[0] = a;
            array[1] = a;
            array[2] = a;
            array[3] = a;
            array[4] = a;
            array[5] = a;
            array[6] = a;
            return array;
        }
    }
}
