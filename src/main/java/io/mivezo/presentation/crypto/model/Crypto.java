/*
 * Immutable value of six fields that can move two ways: as an Android Parcel through CryptoCreator
 * and writeToParcel, and through kotlinx.serialization via CryptoSerializer, reached from
 * Companion.serializer(). Both paths depend on one fixed field order: id, name, amount, ticker,
 * amountInFiat, iconBase64. Every field except amountInFiat is a String the public constructor
 * requires to be non-null, while amountInFiat may be null. The mask constructor serves the
 * deserializer and checks that all six elements were read. equals, hashCode and toString all cover
 * the same six fields.
 */
package io.mivezo.presentation.crypto.model;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.ProtoRegistry;
import app.core.Helpers;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@kotlinx.serialization.Serializable
public final class Crypto implements Parcelable {
    /**
     * Exposes serializer(). It is assigned in the static block at the end of the class.
     */
    public static final CryptoCompanion Companion;

    /**
     * Android reads this public static CREATOR field to rebuild Crypto instances from a Parcel.
     */
    public static final Parcelable.Creator<Crypto> CREATOR;
    public final String id;

    public final String name;

    public final String amount;

    public final String ticker;

    /**
     * The only nullable field. Both the parcel format and the serial format handle its null case
     * explicitly.
     */
    public final Double amountInFiat;

    public final String iconBase64;

    public static final class CryptoCreator implements Parcelable.Creator {
        /**
         * Java evaluates constructor arguments left to right, so the reads below run in the exact
         * order writeToParcel wrote them.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int flag decides whether a double follows. If it is 0, amountInFiat is null and
            // no double is read. Any other value reads the double, so flag 1 followed by 2.5
            // yields 2.5.
            Crypto crypto = new Crypto(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readString());
            return crypto;
        }

        /**
         * Lets the framework allocate a typed array with i empty slots.
         */
        public final Object[] newArray(int i) {
            return new Crypto[i];
        }
    }

    public static final class CryptoCompanion {
        /**
         * Returns the shared singleton, so every caller gets the same serializer.
         */
        public final KSerializer serializer() {
            return Crypto.CryptoSerializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize. Bit k of i is set when element k was read, with k running from 0 for id
     * to 5 for iconBase64. If ticker (bit 8) is missing, i is 55, and 55 & 63 gives 55 rather than
     * 63, so construction throws.
     */
    public Crypto(int i, String id, String name, String amount, String ticker, Double amountInFiat, String iconBase64) {
        // Every one of the six fields must have been read
        if (63 != (i & 63)) {
            PluginExceptionsKt.throwMissingFieldException(i, 63, CryptoSerializer.descriptor);
            // If the call above returned, throw null would raise a NullPointerException, so
            // construction never continues with missing fields.
            throw null;
        }
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.ticker = ticker;
        this.amountInFiat = amountInFiat;
        this.iconBase64 = iconBase64;
    }

    /**
     * Folds the fields in order with multiplier 31, which equals
     * ((((id*31+name)*31+amount)*31+ticker)*31+fiat)*31+icon, with int overflow wrapping. Equal
     * objects hash alike, because equals compares these same six fields.
     */
    @Override
    public final int hashCode() {
        int nameHash = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        int amountHash = ((nameHash) + this.amount.hashCode()) * 31;
        int tickerHash = ((amountHash) + this.ticker.hashCode()) * 31;
        // A null amountInFiat contributes 0 to the hash.
        Double fiat = this.amountInFiat;
        return this.iconBase64.hashCode() + ((tickerHash + (fiat == null ? 0 : fiat.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as Crypto(id=a, name=b, amount=c, ticker=d, amountInFiat=null,
        // iconBase64=e). StringBuilder prints a null amountInFiat as null.
        StringBuilder sb = new StringBuilder("Crypto(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", ticker=");
        sb.append(this.ticker);
        sb.append(", amountInFiat=");
        sb.append(this.amountInFiat);
        sb.append(", iconBase64=");
        return sb.append(this.iconBase64).append(')').toString();
    }

    /**
     * Rejects a null id, name, amount, ticker or iconBase64 with an exception that names the
     * parameter. amountInFiat alone may be null.
     */
    public Crypto(String id, String name, String amount, String ticker, Double amountInFiat, String iconBase64) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(ticker, "ticker");
        Intrinsics.checkNotNullParameter(iconBase64, "iconBase64");
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.ticker = ticker;
        this.amountInFiat = amountInFiat;
        this.iconBase64 = iconBase64;
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares field by field in declaration order and stops at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal, which matters for amountInFiat. For doubles
     * it follows Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Crypto)) {
            return false;
        }
        Crypto crypto = (Crypto) obj;
        if (!Intrinsics.areEqual(this.id, crypto.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, crypto.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, crypto.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ticker, crypto.ticker)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountInFiat, crypto.amountInFiat)) {
            return false;
        }
        if (Intrinsics.areEqual(this.iconBase64, crypto.iconBase64)) {
            return true;
        }
        return false;
    }

    /**
     * This write order must match CryptoCreator's read order. Changing one without the other
     * shifts every later field.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.amount);
        parcel.writeString(this.ticker);
        Double fiat = this.amountInFiat;
        // A leading flag marks whether the nullable amount follows
        if (fiat == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(fiat.doubleValue());
        }
        parcel.writeString(this.iconBase64);
    }

    /**
     * Serializer singleton. Its descriptor lists six elements, and the indices 0 to 5 are shared
     * by childSerializers, serialize and deserialize.
     */
    public static final class CryptoSerializer implements GeneratedSerializer {
        public static final CryptoSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            CryptoSerializer cryptoSerializer = new CryptoSerializer();
            INSTANCE = cryptoSerializer;
            // The serial name is the fully qualified class name and 6 is the element count. The
            // addElement calls below must follow index order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.presentation.crypto.model.Crypto", cryptoSerializer, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("amount", false);
            pluginGeneratedSerialDescriptor.addElement("ticker", false);
            // Marked not optional like the others, so this element must be present even though its
            // value may be null.
            pluginGeneratedSerialDescriptor.addElement("amountInFiat", false);
            pluginGeneratedSerialDescriptor.addElement("iconBase64", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element index. Index 4 is the nullable Double, and all the others
            // are strings.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), stringSerializer};
        }

        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            // seen collects one bit per element read and is passed to the mask constructor for the
            // missing-field check.
            boolean readMore = true;
            int seen = 0;
            String id = null;
            String name = null;
            String amount = null;
            String ticker = null;
            String iconBase64 = null;
            // Kept as Object because decodeNullableSerializableElement returns Object. It is
            // passed back in as the previous value and cast to Double at the end.
            Object amountInFiat = null;
            while (readMore) {
                // Elements may arrive in any order. -1 ends the loop, and an index outside 0 to 5
                // throws UnknownFieldException. A repeated element overwrites the earlier value
                // and sets the same bit again.
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        amount = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        ticker = input.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        amountInFiat = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, DoubleSerializer.INSTANCE, amountInFiat);
                        seen |= 16;
                        break;
                    case 5:
                        iconBase64 = input.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is ended before the mask constructor runs its missing-field check.
            input.endStructure(pluginGeneratedSerialDescriptor);
            Crypto crypto = new Crypto(seen, id, name, amount, ticker, (Double) amountInFiat, iconBase64);
            return crypto;
        }

        /**
         * Writes all six elements in index order. amountInFiat goes through the nullable encoder,
         * so a null value is accepted.
         */
        public final void serialize(Encoder serialEncoder, Object obj) {
            Crypto crypto = (Crypto) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(crypto, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, crypto.id);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, crypto.name);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, crypto.amount);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 3, crypto.ticker);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, DoubleSerializer.INSTANCE, crypto.amountInFiat);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 5, crypto.iconBase64);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Crypto has no type parameters, so this list is empty.
         */
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    static {
        // Runs during class initialization, so Companion and CREATOR are set before outside code
        // can read them.
        CryptoCompanion cryptoCompanion = new CryptoCompanion();
        Companion = cryptoCompanion;
        CREATOR = new CryptoCreator();
    }
}
