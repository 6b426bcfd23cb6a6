/*
 * Describes one fiat currency and payment method with its fee settings and pay limits, and moves
 * it through kotlinx.serialization and Android Parcels. AlchemyFiatSerializer decodes elements
 * into locals, builds a seen-field bitmask and hands it to the bitmask constructor. That
 * constructor requires the first six elements and fills payMin and payMax with 0.0f and
 * Float.MAX_VALUE when they are absent. On encoding, those two are skipped while they hold their
 * defaults, unless the encoder asks for defaults. writeToParcel and ParcelCreator share one field
 * order, and equals and hashCode cover all eight fields.
 */
package io.mivezo.domain.alchemypay.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerializersKt;
import app.core.SerialEncoder;
import app.core.MiscUtils;
import app.core.Helpers;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class AlchemyFiat implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<AlchemyFiat> CREATOR = new ParcelCreator();
    public final String currency;
    public final String country;
    public final String payWayCode;
    public final String payWayName;
    public final float fixedFee;
    /**
     * rateFee is the only nullable field, yet it must still be present in serialized input.
     */
    public final Float rateFee;
    public final float payMin;
    public final float payMax;

    /**
     * Example: input with only the first six elements gives i = 63, so payMin becomes 0.0f and
     * payMax becomes Float.MAX_VALUE. Adding payMax sets bit 128, making i = 191, and f4 is kept.
     */
    public AlchemyFiat(int i, String str, String str2, String str3, String str4, float f, Float f2, float f3, float f4) {
        // The first six fields are required; payMin and payMax fall back to defaults
        if (63 != (i & 63)) {
            PluginExceptionsKt.throwMissingFieldException(i, 63, AlchemyFiatSerializer.descriptor);
            throw null;
        }
        this.currency = str;
        this.country = str2;
        this.payWayCode = str3;
        this.payWayName = str4;
        this.fixedFee = f;
        this.rateFee = f2;
        // Bit 64 stands for element 6, payMin.
        if ((i & 64) == 0) {
            this.payMin = 0.0f;
        } else {
            this.payMin = f3;
        }
        // Bit 128 stands for element 7, payMax; its default is the largest finite float.
        if ((i & 128) == 0) {
            this.payMax = Float.MAX_VALUE;
        } else {
            this.payMax = f4;
        }
    }

    /**
     * Returns just currency, so string conversion shows only that value.
     */
    public String toString() {
        return this.currency;
    }

    /**
     * Direct constructor, used by ParcelCreator. The four strings must be non-null or the check
     * throws; payMin and payMax are stored as passed, with no defaults applied.
     */
    public AlchemyFiat(String currency, String country, String payWayCode, String payWayName, float f, Float f2, float f3, float f4) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.currency = currency;
        Intrinsics.checkNotNullParameter(country, "country");
        this.country = country;
        Intrinsics.checkNotNullParameter(payWayCode, "payWayCode");
        this.payWayCode = payWayCode;
        Intrinsics.checkNotNullParameter(payWayName, "payWayName");
        this.payWayName = payWayName;
        this.fixedFee = f;
        this.rateFee = f2;
        this.payMin = f3;
        this.payMax = f4;
    }

    /**
     * Factor-31 fold over the fields in declaration order, with floats through floatToIntBits and
     * a null rateFee as 0. This stays consistent with the Float.compare used in equals.
     */
    public final int hashCode() {
        int d = (((((this.currency.hashCode() * 31 + this.country.hashCode()) * 31) + this.payWayCode.hashCode()) * 31) + this.payWayName.hashCode()) * 31;
        int hashCode = ((Float.floatToIntBits(this.fixedFee) + d) * 31 + (this.rateFee == null ? 0 : this.rateFee.hashCode())) * 31;
        return Float.floatToIntBits(this.payMax) + (Float.floatToIntBits(this.payMin) + hashCode) * 31;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlchemyFiat)) {
            return false;
        }
        AlchemyFiat alchemyFiat = (AlchemyFiat) obj;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f.
        return Intrinsics.areEqual(this.currency, alchemyFiat.currency) && Intrinsics.areEqual(this.country, alchemyFiat.country) && Intrinsics.areEqual(this.payWayCode, alchemyFiat.payWayCode) && Intrinsics.areEqual(this.payWayName, alchemyFiat.payWayName) && Float.compare(this.fixedFee, alchemyFiat.fixedFee) == 0 && Intrinsics.areEqual(this.rateFee, alchemyFiat.rateFee) && Float.compare(this.payMin, alchemyFiat.payMin) == 0 && Float.compare(this.payMax, alchemyFiat.payMax) == 0;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: four strings, fixedFee, an int flag for rateFee (0 for null, or 1 followed by
     * the float), then payMin and payMax. ParcelCreator reads it back in exactly this order.
     */
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.currency);
        out.writeString(this.country);
        out.writeString(this.payWayCode);
        out.writeString(this.payWayName);
        out.writeFloat(this.fixedFee);
        Float f = this.rateFee;
        if (f == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(f.floatValue());
        }
        out.writeFloat(this.payMin);
        out.writeFloat(this.payMax);
    }

    public static final class AlchemyFiatSerializer implements GeneratedSerializer {
        public static final AlchemyFiatSerializer INSTANCE = new AlchemyFiatSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Indexes follow addElement order. payMin and payMax are flagged optional (true),
            // matching the defaults the bitmask constructor fills in, while the nullable rateFee
            // stays required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.alchemypay.model.AlchemyFiat", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("currency", false);
            pluginGeneratedSerialDescriptor.addElement("country", false);
            pluginGeneratedSerialDescriptor.addElement("payWayCode", false);
            pluginGeneratedSerialDescriptor.addElement("payWayName", false);
            pluginGeneratedSerialDescriptor.addElement("fixedFee", false);
            pluginGeneratedSerialDescriptor.addElement("rateFee", false);
            pluginGeneratedSerialDescriptor.addElement("payMin", true);
            pluginGeneratedSerialDescriptor.addElement("payMax", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Element serializers in index order; only index 5, rateFee, accepts null.
         */
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, floatSerializer, BuiltinSerializersKt.getNullable(floatSerializer), floatSerializer, floatSerializer};
        }

        /**
         * Each case ORs its bit 1 << index into i and continues the loop, which ends on -1. An
         * absent payMin or payMax leaves its bit clear, so the constructor applies the default.
         */
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            c.decodeSequentially();
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            Object obj = null;
            float f = 0.0f;
            float f2 = 0.0f;
            float f3 = 0.0f;
            int i = 0;
            boolean z = true;
            while (z) {
                int n = c.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (n) {
                    case -1:
                        z = false;
                        continue;
                    case 0:
                        str = c.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                        continue;
                    case 1:
                        str2 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                        continue;
                    case 2:
                        str3 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        i |= 4;
                        continue;
                    case 3:
                        str4 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        i |= 8;
                        continue;
                    case 4:
                        f = c.decodeFloatElement(pluginGeneratedSerialDescriptor, 4);
                        i |= 16;
                        continue;
                    case 5:
                        // Passes the prior rateFee as the old value; the result may be null.
                        obj = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, FloatSerializer.INSTANCE, obj);
                        i |= 32;
                        continue;
                    case 6:
                        f2 = c.decodeFloatElement(pluginGeneratedSerialDescriptor, 6);
                        i |= 64;
                        continue;
                    case 7:
                        f3 = c.decodeFloatElement(pluginGeneratedSerialDescriptor, 7);
                        i |= 128;
                        continue;
                    default:
                        // Any index outside 0 to 7 aborts decoding.
                        throw new UnknownFieldException(n);
                }
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
            // A null obj passes through the cast as a null rateFee.
            return new AlchemyFiat(i, str, str2, str3, str4, f, (Float) obj, f2, f3);
        }

        /**
         * Writes indexes 0 to 5 unconditionally, rateFee even when null, then the optional pair
         * conditionally.
         */
        public final void serialize(Encoder serialEncoder, Object obj) {
            AlchemyFiat alchemyFiat = (AlchemyFiat) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(alchemyFiat, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = AlchemyFiat.Companion;
            Intrinsics.checkNotNullParameter(c, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 0, alchemyFiat.currency);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 1, alchemyFiat.country);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 2, alchemyFiat.payWayCode);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 3, alchemyFiat.payWayName);
            c.encodeFloatElement(pluginGeneratedSerialDescriptor, 4, alchemyFiat.fixedFee);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, FloatSerializer.INSTANCE, alchemyFiat.rateFee);
            // Optional fields are written only when they differ from their defaults
            if (c.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || Float.compare(alchemyFiat.payMin, 0.0f) != 0) {
                // Float.compare separates -0.0f from 0.0f, so a payMin of -0.0f is written even
                // though it looks like the default.
                c.encodeFloatElement(pluginGeneratedSerialDescriptor, 6, alchemyFiat.payMin);
            }
            // Example: payMax left at Float.MAX_VALUE, with an encoder that does not force
            // defaults, omits index 7. Decoding then finds bit 128 clear and restores
            // Float.MAX_VALUE.
            if (c.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || Float.compare(alchemyFiat.payMax, Float.MAX_VALUE) != 0) {
                c.encodeFloatElement(pluginGeneratedSerialDescriptor, 7, alchemyFiat.payMax);
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * serializer() returns the shared AlchemyFiatSerializer instance.
     */
    public static final class Companion {
        public final KSerializer<AlchemyFiat> serializer() {
            return AlchemyFiatSerializer.INSTANCE;
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        /**
         * Arguments evaluate left to right, so the rateFee flag is read before its float, and both
         * before payMin and payMax, matching writeToParcel.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AlchemyFiat(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readFloat(), parcel.readFloat());
        }

        /**
         * Sized array for Parcelable array support; its entries start as null.
         */
        public final Object[] newArray(int i) {
            return new AlchemyFiat[i];
        }
    }
}
