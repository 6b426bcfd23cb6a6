/*
 * Holds the eight fields of a gift card order request and converts it to and from the wire format
 * through kotlinx.serialization. The nested Serializer builds one shared descriptor whose element
 * names are the snake_case wire keys. serialize writes the fields in descriptor index order.
 * deserialize reads them in any order, records each one in a bitmask and passes that mask to the
 * mask-checking constructor, which rejects the object if any of the eight keys is absent. This
 * applies even to the two nullable price objects, which must appear even when their value is null.
 * The second constructor is for building a request directly, and equals, hashCode and toString
 * cover all eight fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Marked for kotlinx.serialization; Companion.serializer() hands out the nested Serializer rather
 * than building a new one.
 */
@kotlinx.serialization.Serializable
public final class CreateGiftCardOrderRequest {
    /**
     * Static holder for the serializer accessor, so callers reach it as
     * CreateGiftCardOrderRequest.Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    public final String userDid;

    public final String productId;

    public final int quantity;

    /**
     * May be null; on the wire the key is still required, with a null value.
     */
    public final FixedPriceRequest fixPrice;

    /**
     * May be null; like fixPrice, the key is still required, with a null value.
     */
    public final VarPriceRequest varPrice;

    public final String hashExpiration;

    public final String hash;

    public final String email;

    public static final class Companion {
        /**
         * Returns the same shared INSTANCE on every call, so the descriptor is built once per
         * class load.
         */
        public final KSerializer<CreateGiftCardOrderRequest> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Converts the request to and from the wire format, using element indices 0 to 7 that must
     * stay in step across the descriptor, childSerializers, deserialize and serialize.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The instance is created first because the descriptor below is constructed with a
            // reference to it.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The count 8 must equal the number of addElement calls and the eight bits in the 255
            // mask checked by the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.shop.remote.request.CreateGiftCardOrderRequest", serializer, 8);
            // The false flag marks each element as not optional, and the call order fixes its
            // index. Moving a line here shifts the indices used by the switch in deserialize and
            // by serialize.
            pluginGeneratedSerialDescriptor.addElement("user_did", false);
            pluginGeneratedSerialDescriptor.addElement("product_id", false);
            pluginGeneratedSerialDescriptor.addElement("quantity", false);
            pluginGeneratedSerialDescriptor.addElement("fix_price", false);
            pluginGeneratedSerialDescriptor.addElement("var_price", false);
            pluginGeneratedSerialDescriptor.addElement("hash_expiration", false);
            pluginGeneratedSerialDescriptor.addElement("hash", false);
            pluginGeneratedSerialDescriptor.addElement("email", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] {
                    stringSerializer,
                    stringSerializer,
                    IntSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(FixedPriceRequest.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(VarPriceRequest.Companion.serializer()),
                    stringSerializer,
                    stringSerializer,
                    stringSerializer
            };
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            Object fixedPriceInfo = null;
            int quantity = 0;
            // Bit i is set when element i is read. For example, reading user_did, quantity and
            // email gives 1 | 4 | 128 = 133.
            int seenFields = 0;
            String userDid = null;
            String productId = null;
            String hashExpiration = null;
            String hash = null;
            String email = null;
            Object variablePriceInfo = null;
            boolean reading = true;
            while (reading) {
                // Returns -1 when no elements are left, which ends the loop.
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        userDid = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        productId = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        quantity = input.decodeIntElement(pluginGeneratedSerialDescriptor, 2);
                        seenFields |= 4;
                        break;
                    case 3:
                        // fixedPriceInfo is passed as the previous value; it is still null unless
                        // the key occurred earlier in the same input.
                        fixedPriceInfo = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3,
                                FixedPriceRequest.Companion.serializer(), fixedPriceInfo);
                        // The bit is set even when the decoded value is null, so a key given as
                        // null still counts as present.
                        seenFields |= 8;
                        break;
                    case 4:
                        variablePriceInfo = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4,
                                VarPriceRequest.Companion.serializer(), variablePriceInfo);
                        seenFields |= 16;
                        break;
                    case 5:
                        hashExpiration = input.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        seenFields |= 32;
                        break;
                    case 6:
                        hash = input.decodeStringElement(pluginGeneratedSerialDescriptor, 6);
                        seenFields |= 64;
                        break;
                    case 7:
                        email = input.decodeStringElement(pluginGeneratedSerialDescriptor, 7);
                        seenFields |= 128;
                        break;
                    default:
                        // Any index other than -1 and 0 to 7 aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the object is built, so a construction failure
            // happens after all input for this object has been consumed.
            input.endStructure(pluginGeneratedSerialDescriptor);
            // Goes through the mask constructor so a missing key fails there. The casts are needed
            // because the price values were held as Object.
            return new CreateGiftCardOrderRequest(seenFields, userDid, productId, quantity,
                    (FixedPriceRequest) fixedPriceInfo, (VarPriceRequest) variablePriceInfo, hashExpiration, hash,
                    email);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object value) {
            CreateGiftCardOrderRequest createGiftCardOrderRequest = (CreateGiftCardOrderRequest) value;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(createGiftCardOrderRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = CreateGiftCardOrderRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Fields are written in index order 0 to 7, the same order used by the descriptor.
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, createGiftCardOrderRequest.userDid);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, createGiftCardOrderRequest.productId);
            output.encodeIntElement(pluginGeneratedSerialDescriptor, 2, createGiftCardOrderRequest.quantity);
            // A null price goes through the nullable path, which encodes a null instead of
            // failing.
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, FixedPriceRequest.Companion.serializer(),
                    createGiftCardOrderRequest.fixPrice);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, VarPriceRequest.Companion.serializer(),
                    createGiftCardOrderRequest.varPrice);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 5, createGiftCardOrderRequest.hashExpiration);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 6, createGiftCardOrderRequest.hash);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 7, createGiftCardOrderRequest.email);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply here.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Used by deserialize with the bitmask of keys seen. The strings are not null-checked here,
     * unlike in the second constructor.
     */
    public CreateGiftCardOrderRequest(int seenFields, String userDid, String productId, int quantity,
            FixedPriceRequest fixedPriceInfo, VarPriceRequest variablePriceInfo, String hashExpiration, String hash,
            String email) {
        // All eight fields are required.
        if (255 != (seenFields & 255)) {
            // 255 covers bits 0 to 7. A payload without email gives 127, and 127 & 255 = 127 ≠
            // 255, so this reports the missing names from the descriptor.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 255, Serializer.descriptor);
            throw null;
        }
        this.userDid = userDid;
        this.productId = productId;
        this.quantity = quantity;
        this.fixPrice = fixedPriceInfo;
        this.varPrice = variablePriceInfo;
        this.hashExpiration = hashExpiration;
        this.hash = hash;
        this.email = email;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateGiftCardOrderRequest)) {
            return false;
        }
        CreateGiftCardOrderRequest createGiftCardOrderRequest = (CreateGiftCardOrderRequest) other;
        // areEqual treats two nulls as equal, which matters for the two nullable price objects.
        return Intrinsics.areEqual(this.userDid, createGiftCardOrderRequest.userDid) &&
                Intrinsics.areEqual(this.productId, createGiftCardOrderRequest.productId) &&
                this.quantity == createGiftCardOrderRequest.quantity &&
                Intrinsics.areEqual(this.fixPrice, createGiftCardOrderRequest.fixPrice) &&
                Intrinsics.areEqual(this.varPrice, createGiftCardOrderRequest.varPrice) &&
                Intrinsics.areEqual(this.hashExpiration, createGiftCardOrderRequest.hashExpiration) &&
                Intrinsics.areEqual(this.hash, createGiftCardOrderRequest.hash) &&
                Intrinsics.areEqual(this.email, createGiftCardOrderRequest.email);
    }

    @Override
    public final int hashCode() {
        int varPriceHash;
        // Uses the usual 31-multiplier chain in declaration order: userDid, productId and
        // quantity, then each price (0 when null), then hashExpiration, hash and email on the
        // return line.
        int productHash = ((this.productId.hashCode() + this.userDid.hashCode() * 31) * 31 + this.quantity) * 31;
        FixedPriceRequest fixedPriceInfo = this.fixPrice;
        int hashCode = (productHash + (fixedPriceInfo == null ? 0 : fixedPriceInfo.hashCode())) * 31;
        VarPriceRequest variablePriceInfo = this.varPrice;
        if (variablePriceInfo != null) {
            varPriceHash = variablePriceInfo.hashCode();
        } else {
            varPriceHash = 0;
        }
        return this.email.hashCode() + (this.hash.hashCode() + (this.hashExpiration.hashCode() + (hashCode + varPriceHash) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Prints all eight fields, with null prices shown as "null".
        StringBuilder sb = new StringBuilder("CreateGiftCardOrderRequest(userDid=");
        sb.append(this.userDid);
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", fixedPrice=");
        sb.append(this.fixPrice);
        sb.append(", varPrice=");
        sb.append(this.varPrice);
        sb.append(", hashExpiration=");
        sb.append(this.hashExpiration);
        sb.append(", hash=");
        sb.append(this.hash);
        sb.append(", email=");
        return sb.append(this.email).append(')').toString();
    }

    /**
     * For direct construction. The five strings are checked for null, while either price may be
     * null.
     */
    public CreateGiftCardOrderRequest(String userDid, String productId, int quantity, FixedPriceRequest fixedPriceInfo,
            VarPriceRequest variablePriceInfo, String hashExpiration, String hash, String email) {
        Intrinsics.checkNotNullParameter(userDid, "userDid");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(hashExpiration, "hashExpiration");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(email, "email");
        this.userDid = userDid;
        this.productId = productId;
        this.quantity = quantity;
        this.fixPrice = fixedPriceInfo;
        this.varPrice = variablePriceInfo;
        this.hashExpiration = hashExpiration;
        this.hash = hash;
        this.email = email;
    }
}
