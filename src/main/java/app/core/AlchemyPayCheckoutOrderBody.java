/*
 * Holds a checkout order request as seventeen immutable fields and converts it to and from a
 * structured format through a kotlinx.serialization serializer. Encoding writes the fields in
 * descriptor index order and skips the eight nullable optional fields when they are null, unless
 * the encoder asks for default values. Decoding accepts fields in any order and records each one
 * in a bitmask. It then passes that mask to a dedicated constructor, which rejects input that
 * lacks any of the nine required fields. A second constructor builds a buy order from caller
 * values and fixes the side and deposit type, while equals, hashCode and toString cover every
 * field in descriptor order.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class AlchemyPayCheckoutOrderBody {
    /**
     * Single shared instance whose only job is to hand out the serializer singleton.
     */
    public static final Companion Companion = new Companion();
    /**
     * Every field is public and final. The ones backed by optional descriptor elements
     * (merchantOrderNo, redirectUrl, callbackUrl, the three merchant fee fields, memo and
     * failRedirectUrl) are null whenever the decoded input did not contain them.
     */
    public final String address;
    public final String alpha2;
    public final String amount;
    public final String callbackUrl;
    public final String cryptoCurrency;
    /**
     * Decoding requires this element, so the local default of 0 in deserialize never reaches an
     * object built from input. The buy constructor always stores 2 here.
     */
    public final int depositType;
    public final String failRedirectUrl;
    public final String fiatCurrency;
    public final String memo;
    public final String merchantFeeRate;
    public final String merchantFixedFee;
    public final String merchantNetworkFee;
    public final String merchantOrderNo;
    public final String network;
    public final String payWayCode;
    public final String redirectUrl;
    public final String side;

    /**
     * Stateless singleton that carries the descriptor, built once in the static block and shared
     * by every encode and decode call.
     */
    public static final class CheckoutOrderBodySerializer implements GeneratedSerializer {
        public static final CheckoutOrderBodySerializer INSTANCE = new CheckoutOrderBodySerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element count of 17 must match the number of addElement calls below. The serial
            // name passed here is the type name that formats see for this structure.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.alchemypay.remote.model.AlchemyPayCheckoutOrderBody", INSTANCE, 17);
            // The order of addElement calls fixes the indexes 0 to 16 that childSerializers, the
            // deserialize switch, serialize and the presence bitmask all rely on. Reordering one
            // of them without the others misassigns fields. The boolean true marks an element that
            // may be absent from input.
            pluginGeneratedSerialDescriptor.addElement("side", false);
            pluginGeneratedSerialDescriptor.addElement("merchantOrderNo", true);
            pluginGeneratedSerialDescriptor.addElement("amount", false);
            pluginGeneratedSerialDescriptor.addElement("fiatCurrency", false);
            pluginGeneratedSerialDescriptor.addElement("cryptoCurrency", false);
            // Index 5 is the only int element, and its presence bit in the decoding mask is 1 << 5
            // = 32.
            pluginGeneratedSerialDescriptor.addElement("depositType", false);
            pluginGeneratedSerialDescriptor.addElement("address", false);
            pluginGeneratedSerialDescriptor.addElement("network", false);
            pluginGeneratedSerialDescriptor.addElement("payWayCode", false);
            pluginGeneratedSerialDescriptor.addElement("alpha2", false);
            // Indexes 10 through 16 are all optional. Together with index 1, their bits are
            // exactly the ones left out of the required mask 1021.
            pluginGeneratedSerialDescriptor.addElement("redirectUrl", true);
            pluginGeneratedSerialDescriptor.addElement("callbackUrl", true);
            pluginGeneratedSerialDescriptor.addElement("merchantFixedFee", true);
            pluginGeneratedSerialDescriptor.addElement("merchantFeeRate", true);
            pluginGeneratedSerialDescriptor.addElement("merchantNetworkFee", true);
            pluginGeneratedSerialDescriptor.addElement("memo", true);
            pluginGeneratedSerialDescriptor.addElement("failRedirectUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Returns one serializer per descriptor index, in descriptor order. The nullable
            // wrapper appears exactly at the optional indexes 1 and 10 to 16, and the int
            // serializer sits at index 5, so this array must change whenever an element is added
            // or retyped.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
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

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // beginStructure opens the object for element-by-element reading. The matching
            // endStructure runs only after the loop has seen the end marker.
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            // These locals stay null, or 0 for depositType, when their element never appears. The
            // constructor decides what was present from the bitmask alone, not from these values.
            String side = null;
            int depositType = 0;
            boolean running = true;
            String merchantOrderNo = null;
            String amount = null;
            String fiatCurrency = null;
            String cryptoCurrency = null;
            String redirectUrl = null;
            String address = null;
            String network = null;
            String payWayCode = null;
            String alpha2 = null;
            String callbackUrl = null;
            String merchantFixedFee = null;
            String merchantFeeRate = null;
            String merchantNetworkFee = null;
            String memo = null;
            String failRedirectUrl = null;
            // Bit i is set once element i has been decoded. For example, seeing only side, amount
            // and memo gives 1 + 4 + 32768 = 32773.
            int seen = 0;
            while (true) {
                if (running) {
                    // Returns the index of the next element in the order it occurs in the input,
                    // which need not be descriptor order, or -1 when no elements remain.
                    int n = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                    switch (n) {
                        // Clearing running sends the next pass of the loop to the branch that
                        // closes the structure and builds the object.
                        case -1:
                            running = false;
                            continue;
                        case 0:
                            // Required string elements are read with the plain string decoder, so
                            // each local holds a non-null value once its bit is set.
                            side = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            // The previous value is passed in as the old value. An explicit null
                            // in the input still sets bit 2, so the constructor stores null in
                            // that case as well as when the key is absent. If the key repeats, the
                            // last value read wins.
                            merchantOrderNo = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, merchantOrderNo);
                            seen |= 2;
                            continue;
                        case 2:
                            amount = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            fiatCurrency = input.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            cryptoCurrency = input.decodeStringElement(pluginGeneratedSerialDescriptor, 4);
                            seen |= 16;
                            continue;
                        case 5:
                            // Read as a plain int. Repeated occurrences overwrite the earlier
                            // value, and the bit stays set.
                            depositType = input.decodeIntElement(pluginGeneratedSerialDescriptor, 5);
                            seen |= 32;
                            continue;
                        case 6:
                            address = input.decodeStringElement(pluginGeneratedSerialDescriptor, 6);
                            seen |= 64;
                            continue;
                        case 7:
                            network = input.decodeStringElement(pluginGeneratedSerialDescriptor, 7);
                            seen |= 128;
                            continue;
                        case 8:
                            payWayCode = input.decodeStringElement(pluginGeneratedSerialDescriptor, 8);
                            seen |= 256;
                            continue;
                        case 9:
                            alpha2 = input.decodeStringElement(pluginGeneratedSerialDescriptor, 9);
                            seen |= 512;
                            continue;
                        case 10:
                            // Optional indexes 10 to 16 follow the same pattern as index 1: a
                            // nullable read, followed by setting bit 1 << index.
                            redirectUrl = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 10, StringSerializer.INSTANCE, redirectUrl);
                            seen |= 1024;
                            continue;
                        case 11:
                            callbackUrl = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, StringSerializer.INSTANCE, callbackUrl);
                            seen |= 2048;
                            continue;
                        case 12:
                            merchantFixedFee = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 12, StringSerializer.INSTANCE, merchantFixedFee);
                            seen |= 4096;
                            continue;
                        case 13:
                            merchantFeeRate = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, StringSerializer.INSTANCE, merchantFeeRate);
                            seen |= 8192;
                            continue;
                        case 14:
                            merchantNetworkFee = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 14, StringSerializer.INSTANCE, merchantNetworkFee);
                            seen |= 16384;
                            continue;
                        case 15:
                            memo = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 15, StringSerializer.INSTANCE, memo);
                            seen |= 32768;
                            continue;
                        case 16:
                            failRedirectUrl = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 16, StringSerializer.INSTANCE, failRedirectUrl);
                            seen |= 65536;
                            continue;
                        // Any index outside 0 to 16 aborts decoding with an UnknownFieldException
                        // that carries that index.
                        default:
                            throw new UnknownFieldException(n);
                    }
                } else {
                    // The structure is closed before construction. The constructor can still throw
                    // if a required bit is missing from seen.
                    input.endStructure(pluginGeneratedSerialDescriptor);
                    return new AlchemyPayCheckoutOrderBody(seen, side, merchantOrderNo, amount, fiatCurrency, cryptoCurrency, depositType, address, network, payWayCode, alpha2, redirectUrl, callbackUrl, merchantFixedFee, merchantFeeRate, merchantNetworkFee, memo, failRedirectUrl);
                }
            }
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            // The cast means that passing any other type fails here with a ClassCastException
            // before anything is written.
            AlchemyPayCheckoutOrderBody alchemyPayCheckoutOrderBody = (AlchemyPayCheckoutOrderBody) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(alchemyPayCheckoutOrderBody, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = AlchemyPayCheckoutOrderBody.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Required elements are written unconditionally, in index order, interleaved with the
            // optional ones so that output follows descriptor order.
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, alchemyPayCheckoutOrderBody.side);
            // shouldEncodeElementDefault asks the encoder whether default-valued optional elements
            // should be written. Because the default here is null, a null merchantOrderNo is
            // skipped unless the encoder says yes, and a non-null one is always written. For
            // example, with kotlinx Json's default settings, a null value produces no
            // merchantOrderNo key at all.
            boolean encodeMerchantOrderNo = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1);
            String merchantOrderNo = alchemyPayCheckoutOrderBody.merchantOrderNo;
            if (encodeMerchantOrderNo || merchantOrderNo != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, merchantOrderNo);
            }
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, alchemyPayCheckoutOrderBody.amount);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 3, alchemyPayCheckoutOrderBody.fiatCurrency);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 4, alchemyPayCheckoutOrderBody.cryptoCurrency);
            // depositType is encoded as an int element, matching the IntSerializer at index 5 in
            // childSerializers.
            output.encodeIntElement(pluginGeneratedSerialDescriptor, 5, alchemyPayCheckoutOrderBody.depositType);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 6, alchemyPayCheckoutOrderBody.address);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 7, alchemyPayCheckoutOrderBody.network);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 8, alchemyPayCheckoutOrderBody.payWayCode);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 9, alchemyPayCheckoutOrderBody.alpha2);
            // Each remaining optional element, indexes 10 to 16, applies the same rule: it is
            // written only when the encoder wants defaults or the value is non-null.
            boolean encodeRedirectUrl = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 10);
            String redirectUrl = alchemyPayCheckoutOrderBody.redirectUrl;
            if (encodeRedirectUrl || redirectUrl != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 10, StringSerializer.INSTANCE, redirectUrl);
            }
            boolean encodeCallbackUrl = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 11);
            String callbackUrl = alchemyPayCheckoutOrderBody.callbackUrl;
            if (encodeCallbackUrl || callbackUrl != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, StringSerializer.INSTANCE, callbackUrl);
            }
            boolean encodeMerchantFixedFee = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 12);
            String merchantFixedFee = alchemyPayCheckoutOrderBody.merchantFixedFee;
            if (encodeMerchantFixedFee || merchantFixedFee != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 12, StringSerializer.INSTANCE, merchantFixedFee);
            }
            boolean encodeMerchantFeeRate = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 13);
            String merchantFeeRate = alchemyPayCheckoutOrderBody.merchantFeeRate;
            if (encodeMerchantFeeRate || merchantFeeRate != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, StringSerializer.INSTANCE, merchantFeeRate);
            }
            boolean encodeMerchantNetworkFee = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 14);
            String merchantNetworkFee = alchemyPayCheckoutOrderBody.merchantNetworkFee;
            if (encodeMerchantNetworkFee || merchantNetworkFee != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 14, StringSerializer.INSTANCE, merchantNetworkFee);
            }
            boolean encodeMemo = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 15);
            String memo = alchemyPayCheckoutOrderBody.memo;
            if (encodeMemo || memo != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 15, StringSerializer.INSTANCE, memo);
            }
            boolean encodeFailRedirectUrl = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 16);
            String failRedirectUrl = alchemyPayCheckoutOrderBody.failRedirectUrl;
            if (encodeFailRedirectUrl || failRedirectUrl != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 16, StringSerializer.INSTANCE, failRedirectUrl);
            }
            // Closes the structure opened at the start. Every element must be written before this
            // call.
            output.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {
        /**
         * Gives callers the singleton serializer to pass to a format's encode or decode functions.
         */
        public final KSerializer<AlchemyPayCheckoutOrderBody> serializer() {
            return CheckoutOrderBodySerializer.INSTANCE;
        }
    }

    // Used by the serializer; seen holds one bit per decoded field.
    public AlchemyPayCheckoutOrderBody(int seen, String side, String merchantOrderNo, String amount, String fiatCurrency, String cryptoCurrency, int depositType, String address, String network, String payWayCode, String alpha2, String redirectUrl, String callbackUrl, String merchantFixedFee, String merchantFeeRate, String merchantNetworkFee, String memo, String failRedirectUrl) {
        // 1021 is the sum of the bits for the nine required indexes 0 and 2 to 9 (1 + 4 + 8 + 16 +
        // 32 + 64 + 128 + 256 + 512). Every one of those bits must be set in seen. For example, if
        // seen is 1021 | 32768 = 33789, the check passes: memo is kept and the other optional
        // fields become null.
        if (1021 == (seen & 1021)) {
            this.side = side;
            // For optional fields, a clear bit means the element was absent, so null is stored
            // regardless of what the argument holds.
            if ((seen & 2) == 0) {
                this.merchantOrderNo = null;
            } else {
                this.merchantOrderNo = merchantOrderNo;
            }
            // Required fields are copied as given, because the mask check above has confirmed that
            // their elements were decoded.
            this.amount = amount;
            this.fiatCurrency = fiatCurrency;
            this.cryptoCurrency = cryptoCurrency;
            this.depositType = depositType;
            this.address = address;
            this.network = network;
            this.payWayCode = payWayCode;
            this.alpha2 = alpha2;
            if ((seen & 1024) == 0) {
                this.redirectUrl = null;
            } else {
                this.redirectUrl = redirectUrl;
            }
            if ((seen & 2048) == 0) {
                this.callbackUrl = null;
            } else {
                this.callbackUrl = callbackUrl;
            }
            if ((seen & 4096) == 0) {
                this.merchantFixedFee = null;
            } else {
                this.merchantFixedFee = merchantFixedFee;
            }
            if ((seen & 8192) == 0) {
                this.merchantFeeRate = null;
            } else {
                this.merchantFeeRate = merchantFeeRate;
            }
            if ((seen & 16384) == 0) {
                this.merchantNetworkFee = null;
            } else {
                this.merchantNetworkFee = merchantNetworkFee;
            }
            if ((seen & 32768) == 0) {
                this.memo = null;
            } else {
                this.memo = memo;
            }
            if ((seen & 65536) == 0) {
                this.failRedirectUrl = null;
            } else {
                this.failRedirectUrl = failRedirectUrl;
            }
        } else {
            // The library helper compares seen against the required mask and throws an exception
            // naming the absent elements. For example, seen = 1017 lacks bit 4, so amount is
            // reported. The following throw only ends the branch so that the final fields need no
            // assignment on this path.
            PluginExceptionsKt.throwMissingFieldException(seen, 1021, CheckoutOrderBodySerializer.descriptor);
            throw null;
        }
    }

    /**
     * Builds a buy order directly from caller values. The seven required string arguments are
     * null-checked, but callbackUrl is not, so it may be null. Every other optional field is set
     * to null.
     */
    public AlchemyPayCheckoutOrderBody(String amount, String fiatCurrency, String cryptoCurrency, String address, String network, String payWayCode, String alpha2, String callbackUrl) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(fiatCurrency, "fiatCurrency");
        Intrinsics.checkNotNullParameter(cryptoCurrency, "cryptoCurrency");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(payWayCode, "payWayCode");
        Intrinsics.checkNotNullParameter(alpha2, "alpha2");
        // The side and deposit type are fixed rather than taken from the caller. Because both are
        // required elements, they are always written when this object is serialized.
        this.side = "BUY";
        this.merchantOrderNo = null;
        this.amount = amount;
        this.fiatCurrency = fiatCurrency;
        this.cryptoCurrency = cryptoCurrency;
        this.depositType = 2;
        this.address = address;
        this.network = network;
        this.payWayCode = payWayCode;
        this.alpha2 = alpha2;
        this.redirectUrl = null;
        this.callbackUrl = callbackUrl;
        this.merchantFixedFee = null;
        this.merchantFeeRate = null;
        this.merchantNetworkFee = null;
        this.memo = null;
        this.failRedirectUrl = null;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: an object is always equal to itself, so the field comparisons are
        // skipped.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlchemyPayCheckoutOrderBody)) {
            return false;
        }
        AlchemyPayCheckoutOrderBody alchemyPayCheckoutOrderBody = (AlchemyPayCheckoutOrderBody) other;
        // Fields are compared in descriptor order with a null-safe equality check, and the method
        // returns false at the first difference. Two objects are equal only if all seventeen
        // fields match.
        if (!Intrinsics.areEqual(this.side, alchemyPayCheckoutOrderBody.side)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantOrderNo, alchemyPayCheckoutOrderBody.merchantOrderNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, alchemyPayCheckoutOrderBody.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatCurrency, alchemyPayCheckoutOrderBody.fiatCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cryptoCurrency, alchemyPayCheckoutOrderBody.cryptoCurrency)) {
            return false;
        }
        // depositType is a primitive, so it is compared with != rather than through the null-safe
        // helper.
        if (this.depositType != alchemyPayCheckoutOrderBody.depositType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, alchemyPayCheckoutOrderBody.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, alchemyPayCheckoutOrderBody.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payWayCode, alchemyPayCheckoutOrderBody.payWayCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alpha2, alchemyPayCheckoutOrderBody.alpha2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redirectUrl, alchemyPayCheckoutOrderBody.redirectUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callbackUrl, alchemyPayCheckoutOrderBody.callbackUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantFixedFee, alchemyPayCheckoutOrderBody.merchantFixedFee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantFeeRate, alchemyPayCheckoutOrderBody.merchantFeeRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantNetworkFee, alchemyPayCheckoutOrderBody.merchantNetworkFee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memo, alchemyPayCheckoutOrderBody.memo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failRedirectUrl, alchemyPayCheckoutOrderBody.failRedirectUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier accumulation in descriptor order. Required string fields
        // are hashed directly, while nullable ones contribute 0 when null. Equal objects therefore
        // always produce equal hashes, because equals compares these same fields.
        int result = this.side.hashCode() * 31;
        String merchantOrderNo = this.merchantOrderNo;
        result = (result + (merchantOrderNo == null ? 0 : merchantOrderNo.hashCode())) * 31;
        result = ((result) + this.amount.hashCode()) * 31;
        result = ((result) + this.fiatCurrency.hashCode()) * 31;
        // depositType is folded in as its raw int value between cryptoCurrency and address. For
        // example, with a running value r, this step yields ((r + cryptoCurrency.hashCode()) * 31
        // + 2) * 31 when depositType is 2.
        result = (((result) + this.cryptoCurrency.hashCode()) * 31 + this.depositType) * 31;
        result = ((result) + this.address.hashCode()) * 31;
        result = ((result) + this.network.hashCode()) * 31;
        result = ((result) + this.payWayCode.hashCode()) * 31;
        result = ((result) + this.alpha2.hashCode()) * 31;
        String redirectUrl = this.redirectUrl;
        result = (result + (redirectUrl == null ? 0 : redirectUrl.hashCode())) * 31;
        String callbackUrl = this.callbackUrl;
        result = (result + (callbackUrl == null ? 0 : callbackUrl.hashCode())) * 31;
        String merchantFixedFee = this.merchantFixedFee;
        result = (result + (merchantFixedFee == null ? 0 : merchantFixedFee.hashCode())) * 31;
        String merchantFeeRate = this.merchantFeeRate;
        result = (result + (merchantFeeRate == null ? 0 : merchantFeeRate.hashCode())) * 31;
        String merchantNetworkFee = this.merchantNetworkFee;
        result = (result + (merchantNetworkFee == null ? 0 : merchantNetworkFee.hashCode())) * 31;
        String memo = this.memo;
        result = (result + (memo == null ? 0 : memo.hashCode())) * 31;
        String failRedirectUrl = this.failRedirectUrl;
        // The last field is added without a final multiply. Intermediate overflow simply wraps
        // under Java int arithmetic.
        return result + (failRedirectUrl != null ? failRedirectUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces a string of the form ClassName(field=value, ...) with every field in descriptor
        // order, including address and the URLs. Null fields print as null.
        StringBuilder sb = new StringBuilder("AlchemyPayCheckoutOrderBody(side=");
        sb.append(this.side);
        sb.append(", merchantOrderNo=");
        sb.append(this.merchantOrderNo);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", fiatCurrency=");
        sb.append(this.fiatCurrency);
        sb.append(", cryptoCurrency=");
        sb.append(this.cryptoCurrency);
        sb.append(", depositType=");
        sb.append(this.depositType);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", network=");
        sb.append(this.network);
        sb.append(", payWayCode=");
        sb.append(this.payWayCode);
        sb.append(", alpha2=");
        sb.append(this.alpha2);
        sb.append(", redirectUrl=");
        sb.append(this.redirectUrl);
        sb.append(", callbackUrl=");
        sb.append(this.callbackUrl);
        sb.append(", merchantFixedFee=");
        sb.append(this.merchantFixedFee);
        sb.append(", merchantFeeRate=");
        sb.append(this.merchantFeeRate);
        sb.append(", merchantNetworkFee=");
        sb.append(this.merchantNetworkFee);
        sb.append(", memo=");
        sb.append(this.memo);
        sb.append(", failRedirectUrl=");
        return sb.append(this.failRedirectUrl).append(')').toString();
    }
}
