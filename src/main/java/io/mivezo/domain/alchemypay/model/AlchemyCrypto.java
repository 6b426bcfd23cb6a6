/*
 * Describes one crypto asset offered for buying and selling: its network, enable flags, purchase
 * limits, an optional address and icon, and optional sell limits. Instances travel two ways.
 * Through kotlinx.serialization, AlchemyCryptoSerializer decodes elements by index, builds a
 * seen-field bitmask and passes it to the bitmask constructor, which rejects anything incomplete.
 * Through Android Parcels, writeToParcel and ParcelCreator must write and read the fields in the
 * same order. equals and hashCode cover all ten fields, while toString returns only the crypto
 * value.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class AlchemyCrypto implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, so it must read
     * fields exactly as writeToParcel writes them.
     */
    public static final Parcelable.Creator<AlchemyCrypto> CREATOR = new ParcelCreator();
    public final String crypto;
    public final String network;
    public final int buyEnable;
    public final int sellEnable;
    public final float minPurchaseAmount;
    public final float maxPurchaseAmount;
    /**
     * address, icon and the two sell limits may be null. Both constructors keep crypto and network
     * non-null.
     */
    public final String address;
    public final String icon;
    public final Float minSellAmount;
    public final Float maxSellAmount;

    /**
     * Used by the deserializer: i carries one bit per descriptor index seen, so 1023 means indexes
     * 0 through 9 are all present. Nullable fields count too, so a payload must carry icon even
     * when it is null. Without icon, bit 128 is missing, i & 1023 = 895, and construction throws
     * MissingFieldException.
     */
    public AlchemyCrypto(int i, String str, String str2, int i2, int i3, float f, float f2, String str3, String str4, Float f3, Float f4) {
        // All ten serialized fields are required
        if (1023 != (i & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1023, AlchemyCryptoSerializer.descriptor);
            throw null;
        }
        this.crypto = str;
        this.network = str2;
        this.buyEnable = i2;
        this.sellEnable = i3;
        this.minPurchaseAmount = f;
        this.maxPurchaseAmount = f2;
        this.address = str3;
        this.icon = str4;
        this.minSellAmount = f3;
        this.maxSellAmount = f4;
    }

    /**
     * Returns just the crypto value, so string conversion shows none of the other fields.
     */
    public String toString() {
        return this.crypto;
    }

    /**
     * Direct constructor, used by ParcelCreator. crypto and network must be non-null or the check
     * throws; everything else is stored as given, with no range check between the min and max
     * amounts.
     */
    public AlchemyCrypto(String crypto, String network, int i, int i2, float f, float f2, String str3, String str4, Float f3, Float f4) {
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        this.crypto = crypto;
        Intrinsics.checkNotNullParameter(network, "network");
        this.network = network;
        this.buyEnable = i;
        this.sellEnable = i2;
        this.minPurchaseAmount = f;
        this.maxPurchaseAmount = f2;
        this.address = str3;
        this.icon = str4;
        this.minSellAmount = f3;
        this.maxSellAmount = f4;
    }

    /**
     * Folds the fields in equals order with factor 31, turning floats into ints via floatToIntBits
     * and nulls into 0. floatToIntBits agrees with the Float.compare used in equals, so equal
     * objects always hash alike.
     */
    public final int hashCode() {
        int i = 0;
        int d = ((((this.crypto.hashCode() * 31 + this.network.hashCode()) * 31 + this.buyEnable) * 31) + this.sellEnable) * 31;
        int minPurchaseHash = (Float.floatToIntBits(this.minPurchaseAmount) + d) * 31;
        int maxPurchaseHash = (Float.floatToIntBits(this.maxPurchaseAmount) + minPurchaseHash) * 31;
        int addressHash = (maxPurchaseHash + (this.address == null ? 0 : this.address.hashCode())) * 31;
        int iconHash = (addressHash + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
        Float f = this.minSellAmount;
        int hashCode = (iconHash + (f == null ? 0 : f.hashCode())) * 31;
        Float f2 = this.maxSellAmount;
        if (f2 != null) {
            i = f2.hashCode();
        }
        return hashCode + i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlchemyCrypto)) {
            return false;
        }
        AlchemyCrypto alchemyCrypto = (AlchemyCrypto) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
        return Intrinsics.areEqual(this.crypto, alchemyCrypto.crypto) && Intrinsics.areEqual(this.network, alchemyCrypto.network) && this.buyEnable == alchemyCrypto.buyEnable && this.sellEnable == alchemyCrypto.sellEnable && Float.compare(this.minPurchaseAmount, alchemyCrypto.minPurchaseAmount) == 0 && Float.compare(this.maxPurchaseAmount, alchemyCrypto.maxPurchaseAmount) == 0 && Intrinsics.areEqual(this.address, alchemyCrypto.address) && Intrinsics.areEqual(this.icon, alchemyCrypto.icon) && Intrinsics.areEqual(this.minSellAmount, alchemyCrypto.minSellAmount) && Intrinsics.areEqual(this.maxSellAmount, alchemyCrypto.maxSellAmount);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: crypto, network, buyEnable, sellEnable, minPurchaseAmount, maxPurchaseAmount,
     * address and icon. Then comes each sell limit as an int presence flag, optionally followed by
     * its float. writeString accepts a null address or icon.
     */
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.crypto);
        out.writeString(this.network);
        out.writeInt(this.buyEnable);
        out.writeInt(this.sellEnable);
        out.writeFloat(this.minPurchaseAmount);
        out.writeFloat(this.maxPurchaseAmount);
        out.writeString(this.address);
        out.writeString(this.icon);
        Float f = this.minSellAmount;
        // A flag of 0 means null, with nothing after it; a flag of 1 is followed by the value.
        // Example: minSellAmount null and maxSellAmount 2.5 write 0, 1, 2.5.
        if (f == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(f.floatValue());
        }
        Float f2 = this.maxSellAmount;
        if (f2 == null) {
            out.writeInt(0);
            // No float follows a null maxSellAmount, so writing ends here.
            return;
        }
        out.writeInt(1);
        out.writeFloat(f2.floatValue());
    }

    /**
     * Singleton kotlinx serializer; its descriptor is built once and shared by every call.
     */
    public static final class AlchemyCryptoSerializer implements GeneratedSerializer {
        public static final AlchemyCryptoSerializer INSTANCE = new AlchemyCryptoSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element index follows addElement order and must match the bit positions,
            // childSerializers and every encode and decode index. The false flag makes every
            // element required, the nullable ones included.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.alchemypay.model.AlchemyCrypto", INSTANCE, 10);
            pluginGeneratedSerialDescriptor.addElement("crypto", false);
            pluginGeneratedSerialDescriptor.addElement("network", false);
            pluginGeneratedSerialDescriptor.addElement("buyEnable", false);
            pluginGeneratedSerialDescriptor.addElement("sellEnable", false);
            pluginGeneratedSerialDescriptor.addElement("minPurchaseAmount", false);
            pluginGeneratedSerialDescriptor.addElement("maxPurchaseAmount", false);
            pluginGeneratedSerialDescriptor.addElement("address", false);
            pluginGeneratedSerialDescriptor.addElement("icon", false);
            pluginGeneratedSerialDescriptor.addElement("minSellAmount", false);
            pluginGeneratedSerialDescriptor.addElement("maxSellAmount", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * One serializer per index in descriptor order. Indexes 6 to 9 are wrapped as nullable, so
         * null is a legal value there.
         */
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, intSerializer, intSerializer, floatSerializer, floatSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(floatSerializer), BuiltinSerializersKt.getNullable(floatSerializer)};
        }

        /**
         * Loops over decodeElementIndex until it returns -1, storing each element in a local and
         * OR-ing bit 1 << index into i4. Missing primitives stay 0, but the constructor then
         * rejects the incomplete mask.
         */
        public final Object deserialize(Decoder decoder) {
            int i;
            int i2;
            int i3;
            String str = null;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            c.decodeSequentially();
            String str2 = null;
            String str3 = null;
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            int i4 = 0;
            boolean z = true;
            float f2 = 0.0f;
            float f3 = 0.0f;
            int i5 = 0;
            int i6 = 0;
            int i7 = 0;
            Object obj4 = null;
            while (z) {
                int n = c.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // Cases that break stage the new mask in i2 and copy it into i4 after the switch;
                // cases that continue update i4 themselves. Either way, index n sets bit 1 << n;
                // for example, index 3 sets 8.
                switch (n) {
                    case -1:
                        z = false;
                        continue;
                    case 0:
                        str = c.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i2 = i4 | 1;
                        break;
                    case 1:
                        str2 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i2 = i4 | 2;
                        break;
                    case 2:
                        i5 = c.decodeIntElement(pluginGeneratedSerialDescriptor, 2);
                        i4 |= 4;
                        continue;
                    case 3:
                        i = i4 | 8;
                        i6 = c.decodeIntElement(pluginGeneratedSerialDescriptor, 3);
                        i4 = i;
                        continue;
                    case 4:
                        i = i4 | 16;
                        f2 = c.decodeFloatElement(pluginGeneratedSerialDescriptor, 4);
                        i4 = i;
                        continue;
                    case 5:
                        i = i4 | 32;
                        f3 = c.decodeFloatElement(pluginGeneratedSerialDescriptor, 5);
                        i4 = i;
                        continue;
                    case 6:
                        // The nullable decode receives the element's previous value as its old
                        // value and may return null.
                        obj = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, obj);
                        i2 = i4 | 64;
                        break;
                    case 7:
                        obj2 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, obj2);
                        i2 = i4 | 128;
                        break;
                    case 8:
                        obj3 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, FloatSerializer.INSTANCE, obj3);
                        i7 = i4 | 256;
                        i4 = i7;
                        continue;
                    case 9:
                        obj4 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, FloatSerializer.INSTANCE, obj4);
                        i3 = i4 | 512;
                        i4 = i3;
                        continue;
                    default:
                        // Any index outside 0 to 9 aborts decoding.
                        throw new UnknownFieldException(n);
                }
                i4 = i2;
            }
            String str4 = str;
            c.endStructure(pluginGeneratedSerialDescriptor);
            // The casts accept null, which is how a null address, icon or sell limit reaches the
            // fields.
            return new AlchemyCrypto(i4, str4, str2, i5, i6, f2, f3, (String) obj, (String) obj2, (Float) obj3, (Float) obj4);
        }

        /**
         * Writes all ten elements in index order. The nullable ones go through
         * encodeNullableSerializableElement, which hands a null to the encoder rather than
         * skipping the element, keeping every required index present.
         */
        public final void serialize(Encoder serialEncoder, Object obj) {
            AlchemyCrypto alchemyCrypto = (AlchemyCrypto) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(alchemyCrypto, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = AlchemyCrypto.Companion;
            Intrinsics.checkNotNullParameter(c, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 0, alchemyCrypto.crypto);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 1, alchemyCrypto.network);
            c.encodeIntElement(pluginGeneratedSerialDescriptor, 2, alchemyCrypto.buyEnable);
            c.encodeIntElement(pluginGeneratedSerialDescriptor, 3, alchemyCrypto.sellEnable);
            c.encodeFloatElement(pluginGeneratedSerialDescriptor, 4, alchemyCrypto.minPurchaseAmount);
            c.encodeFloatElement(pluginGeneratedSerialDescriptor, 5, alchemyCrypto.maxPurchaseAmount);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, stringSerializer, alchemyCrypto.address);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, stringSerializer, alchemyCrypto.icon);
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, floatSerializer, alchemyCrypto.minSellAmount);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, floatSerializer, alchemyCrypto.maxSellAmount);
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
     * serializer() returns the shared AlchemyCryptoSerializer instance.
     */
    public static final class Companion {
        public final KSerializer<AlchemyCrypto> serializer() {
            return AlchemyCryptoSerializer.INSTANCE;
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        /**
         * Java evaluates arguments left to right, so each presence flag is read before its float,
         * matching the order in writeToParcel.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AlchemyCrypto(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()));
        }

        /**
         * Sized array for Parcelable array support; its entries start as null.
         */
        public final Object[] newArray(int i) {
            return new AlchemyCrypto[i];
        }
    }
}
