/*
 * Request body of amount, currency code and an optional email, serialized by kotlinx.serialization
 * under the names amount, currency_code and email. The nested serializer builds a three-element
 * descriptor once. It decodes fields in any order, records which indices arrived in a bitmask and
 * passes that mask to the synthetic constructor, which rejects input lacking amount or
 * currency_code. Encoding always writes amount and currency code, and writes email when it is
 * non-null or when the format asks for defaults. equals, hashCode and toString cover all three
 * fields.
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

@kotlinx.serialization.Serializable
public final class CreateStripeOrderRequest {
    public static final Companion Companion = new Companion();
    public final float amount;
    public final String currencyCode;
    /**
     * Null when email is absent from decoded input, or when the object is built with the
     * two-argument constructor.
     */
    public final String email;

    public static final class CreateStripeOrderRequestSerializer implements GeneratedSerializer {
        public static final CreateStripeOrderRequestSerializer INSTANCE = new CreateStripeOrderRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element count 3 and the order of addElement calls fix the indices 0, 1 and 2
            // used in childSerializers, deserialize and serialize. true marks email optional, so
            // input without it still decodes.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.credit.remote.model.request.CreateStripeOrderRequest", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("amount", false);
            pluginGeneratedSerialDescriptor.addElement("currency_code", false);
            pluginGeneratedSerialDescriptor.addElement("email", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] kSerializerArr = new KSerializer[3];
            // Array positions must match the element indices. Email uses the nullable form of the
            // string serializer.
            kSerializerArr[0] = FloatSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            kSerializerArr[1] = stringSerializer;
            kSerializerArr[2] = BuiltinSerializersKt.getNullable((KSerializer) stringSerializer);
            return kSerializerArr;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeDecoder c = decoder.beginStructure(typeDescriptor);
            // Its result is not used, so decoding always goes through the index loop below.
            c.decodeSequentially();
            String str = null;
            boolean z = true;
            // Bitmask of the fields seen: 1 for amount, 2 for currency_code, 4 for email. Input
            // with only amount and currency_code gives i = 3.
            int i = 0;
            float f = 0.0f;
            Object obj = null;
            while (z) {
                int n = c.decodeElementIndex(typeDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                if (n == -1) {
                    z = false;
                } else if (n == 0) {
                    f = c.decodeFloatElement(typeDescriptor, 0);
                    i |= 1;
                } else if (n == 1) {
                    str = c.decodeStringElement(typeDescriptor, 1);
                    i |= 2;
                } else if (n == 2) {
                    // The value decoded so far is passed as the previous value for this element.
                    obj = c.decodeNullableSerializableElement(typeDescriptor, 2, StringSerializer.INSTANCE, obj);
                    i |= 4;
                } else {
                    // Any index outside 0..2 is rejected.
                    throw new UnknownFieldException(n);
                }
            }
            c.endStructure(typeDescriptor);
            return new CreateStripeOrderRequest(i, f, str, (String) obj);
        }

        @Override
        public void serialize(Encoder serialEncoder, Object obj) {
            CreateStripeOrderRequest createStripeOrderRequest = (CreateStripeOrderRequest) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(createStripeOrderRequest, "value");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(typeDescriptor);
            c.encodeFloatElement(typeDescriptor, 0, createStripeOrderRequest.amount);
            c.encodeStringElement(typeDescriptor, 1, createStripeOrderRequest.currencyCode);
            // A null email is left out unless the encoder asks for defaults, so a request built
            // without an email produces no email key.
            if (c.shouldEncodeElementDefault(typeDescriptor, 2) || createStripeOrderRequest.email != null) {
                c.encodeNullableSerializableElement(typeDescriptor, 2, StringSerializer.INSTANCE, createStripeOrderRequest.email);
            }
            c.endStructure(typeDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<CreateStripeOrderRequest> serializer() {
            return CreateStripeOrderRequestSerializer.INSTANCE;
        }
    }

    /**
     * Public constructor: email is left null and currencyCode must be non-null.
     */
    public CreateStripeOrderRequest(float f, String str) {
        Intrinsics.checkNotNullParameter(str, "currencyCode");
        this.amount = f;
        this.currencyCode = str;
        this.email = null;
    }

    public CreateStripeOrderRequest(int i, float f, String str, String str2) {
        // Both required bits must be set. Example: i = 5 (amount and email only), and 5 & 3 = 1,
        // so the missing-field exception is thrown for currency_code.
        if ((i & 3) == 3) {
            this.amount = f;
            this.currencyCode = str;
            // With bit 4 clear, email is null whatever str2 holds.
            if ((i & 4) == 0) {
                this.email = null;
            } else {
                this.email = str2;
            }
        } else {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 3, CreateStripeOrderRequestSerializer.descriptor);
            throw null;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateStripeOrderRequest)) {
            return false;
        }
        CreateStripeOrderRequest createStripeOrderRequest = (CreateStripeOrderRequest) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.amount, createStripeOrderRequest.amount) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, createStripeOrderRequest.currencyCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, createStripeOrderRequest.email);
    }

    public int hashCode() {
        // Combines the fields with the multiplier 31. A null email adds 0.
        int hashCode = ((Float.hashCode(this.amount) * 31) + this.currencyCode.hashCode()) * 31;
        String str = this.email;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CreateStripeOrderRequest(amount=");
        sb.append(this.amount);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", email=");
        return sb.append(this.email).append(')').toString();
    }
}
