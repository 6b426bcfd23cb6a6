/*
 * Holds one eSim package's usage figures as an immutable value: the expiry day and hour, the units
 * left as a raw count, a display string and a percentage, and the time left as a string and a
 * percentage. The value can travel two ways. One is an Android Parcel, through writeToParcel and
 * Creator. The other is kotlinx.serialization, through the nested Serializer reached from
 * Companion. Both paths move the seven fields in one fixed order, so the writer and reader of each
 * path must change together. Only the two expiry strings may be null. isLowUnits tests the two
 * percentages against a threshold the caller gives.
 */
package io.mivezo.presentation.mobile.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.CameraPreconditions;
import app.core.CompositeOutput;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import app.core.LowUnitsCheck;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class ESimPackageUsageInfoModel implements Parcelable, LowUnitsCheck {

    /**
     * Entry point for kotlinx.serialization callers; serializer() returns the single Serializer
     * instance.
     */
    public static final SerializerAccessor Companion = new SerializerAccessor();
    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel, so
     * renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<ESimPackageUsageInfoModel> CREATOR = new Creator();

    /**
     * May be null, as may expiryAtHour. The constructor rejects a null unitsLeftSimplified or
     * timeLeft.
     */
    public final String expiryAtDay;

    public final String expiryAtHour;
    /**
     * Raw remaining amount. The percentage and simplified-string fields carry its display forms,
     * and nothing here checks that the three agree.
     */
    public final long unitsLeft;

    public final String unitsLeftSimplified;
    /**
     * Compared with the threshold in isLowUnits, together with timeLeftPercentage. No range is
     * enforced, so values outside 0..100 pass through unchanged.
     */
    public final int unitsLeftPercentage;

    public final String timeLeft;
    public final int timeLeftPercentage;

    /**
     * Used by app code and by the Parcel Creator. A null unitsLeftSimplified or timeLeft throws a
     * NullPointerException from the check before any field is set.
     */
    public ESimPackageUsageInfoModel(String expiryAtDay, String expiryAtHour, long unitsLeft, String unitsLeftSimplified, int unitsLeftPercentage, String timeLeft, int timeLeftPercentage) {
        Intrinsics.checkNotNullParameter(unitsLeftSimplified, "unitsLeftSimplified");
        Intrinsics.checkNotNullParameter(timeLeft, "timeLeft");
        this.expiryAtDay = expiryAtDay;
        this.expiryAtHour = expiryAtHour;
        this.unitsLeft = unitsLeft;
        this.unitsLeftSimplified = unitsLeftSimplified;
        this.unitsLeftPercentage = unitsLeftPercentage;
        this.timeLeft = timeLeft;
        this.timeLeftPercentage = timeLeftPercentage;
    }

    /**
     * Used by Serializer.deserialize. seen is the bitmask of elements the decoder actually read,
     * bit i for element i, so the constructor can reject a payload that lacks a field.
     */
    public ESimPackageUsageInfoModel(int seen, String expiryAtDay, String expiryAtHour, long unitsLeft, String unitsLeftSimplified, int unitsLeftPercentage, String timeLeft, int timeLeftPercentage) {
        // All seven fields are required; any missing bit fails deserialization.
        if (127 != (seen & 0x7f)) {
            // Example: a payload without unitsLeft leaves bit 0x4 clear, so seen is 0x7b. Then
            // 0x7b & 0x7f is 123, not 127, and the helper throws a missing-field exception built
            // from the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 127, Serializer.descriptor);
            throw null;
        }
        this.expiryAtDay = expiryAtDay;
        this.expiryAtHour = expiryAtHour;
        this.unitsLeft = unitsLeft;
        this.unitsLeftSimplified = unitsLeftSimplified;
        this.unitsLeftPercentage = unitsLeftPercentage;
        this.timeLeft = timeLeft;
        this.timeLeftPercentage = timeLeftPercentage;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields with multiplier 31 in declaration order. These are the same
        // fields equals compares, so equal models hash equally. A null expiry string counts as 0.
        String str = this.expiryAtDay;
        int res = 0;
        int result = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.expiryAtHour;
        if (str2 != null) {
            res = str2.hashCode();
        }
        long units = this.unitsLeft;
        // The long is folded to an int by xoring its high and low 32 bits, the same result as
        // Long.hashCode. For unitsLeft 5 the term is 5 ^ 0 = 5.
        int partial = ((((result + res) * 31) + (int) (units ^ (units >>> 32))) * 31) + this.unitsLeftSimplified.hashCode();
        partial = ((partial * 31) + this.unitsLeftPercentage) * 31;
        return ((partial + this.timeLeft.hashCode()) * 31) + this.timeLeftPercentage;
    }

    @Override
    public String toString() {
        return "ESimPackageUsageInfoModel(expiryAtDay=" + this.expiryAtDay + ", expiryAtHour=" + this.expiryAtHour + ", unitsLeft=" + this.unitsLeft + ", unitsLeftSimplified=" + this.unitsLeftSimplified + ", unitsLeftPercentage=" + this.unitsLeftPercentage + ", timeLeft=" + this.timeLeft + ", timeLeftPercentage=" + this.timeLeftPercentage + ')';
    }

    @Override // app.core.LowUnitsCheck
    public boolean isLowUnits(int threshold) {
        // Either percentage at or below the threshold counts as low, and the test is inclusive.
        // With threshold 10, a time percentage of 40 and a units percentage of 10 give true, while
        // 40 and 11 give false.
        return this.timeLeftPercentage <= threshold || this.unitsLeftPercentage <= threshold;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ESimPackageUsageInfoModel)) {
            return false;
        }
        ESimPackageUsageInfoModel eSimPackageUsageInfoModel = (ESimPackageUsageInfoModel) other;
        // Intrinsics.areEqual counts two nulls as equal, so matching null expiry strings compare
        // equal. The primitives compare with !=.
        if (!Intrinsics.areEqual(this.expiryAtDay, eSimPackageUsageInfoModel.expiryAtDay) || !Intrinsics.areEqual(this.expiryAtHour, eSimPackageUsageInfoModel.expiryAtHour) || this.unitsLeft != eSimPackageUsageInfoModel.unitsLeft || !Intrinsics.areEqual(this.unitsLeftSimplified, eSimPackageUsageInfoModel.unitsLeftSimplified) || this.unitsLeftPercentage != eSimPackageUsageInfoModel.unitsLeftPercentage || !Intrinsics.areEqual(this.timeLeft, eSimPackageUsageInfoModel.timeLeft) || this.timeLeftPercentage != eSimPackageUsageInfoModel.timeLeftPercentage) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Write order must equal the read order in Creator.createFromParcel: string, string, long,
        // string, int, string, int. Reordering one side without the other shifts every later
        // value.
        out.writeString(this.expiryAtDay);
        out.writeString(this.expiryAtHour);
        out.writeLong(this.unitsLeft);
        out.writeString(this.unitsLeftSimplified);
        out.writeInt(this.unitsLeftPercentage);
        out.writeString(this.timeLeft);
        out.writeInt(this.timeLeftPercentage);
    }

    /**
     * Maps the model to and from any kotlinx.serialization format. Element indices 0 to 6 tie
     * together the descriptor, childSerializers, the decode switch and the encode calls, so all
     * four must stay in step.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            instance = serializer;
            // The serial name is the class's full name and the element count is 7. Each addElement
            // flag false marks an element as not optional, which is why the decoder demands every
            // bit of the seen mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.presentation.mobile.model.ESimPackageUsageInfoModel", serializer, 7);
            pluginGeneratedSerialDescriptor.addElement("expiryAtDay", false);
            pluginGeneratedSerialDescriptor.addElement("expiryAtHour", false);
            pluginGeneratedSerialDescriptor.addElement("unitsLeft", false);
            pluginGeneratedSerialDescriptor.addElement("unitsLeftSimplified", false);
            pluginGeneratedSerialDescriptor.addElement("unitsLeftPercentage", false);
            pluginGeneratedSerialDescriptor.addElement("timeLeft", false);
            pluginGeneratedSerialDescriptor.addElement("timeLeftPercentage", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // app.core.GeneratedSerializer
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // app.core.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // Only the two expiry strings are wrapped as nullable, matching the nullable fields.
            // The other strings and the numbers use plain serializers.
            KSerializer[] serializers = new KSerializer[7];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = LongSerializer.INSTANCE;
            serializers[3] = stringSerializer;
            serializers[4] = IntSerializer.INSTANCE;
            serializers[5] = stringSerializer;
            serializers[6] = IntSerializer.INSTANCE;
            return serializers;
        }

        @Override // app.core.GeneratedSerializer
        public Object deserialize(Decoder decoder) {
            StringSerializer stringSerializer;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // The decoder reports element indices in whatever order the input holds them. Each
            // case stores its value and sets its bit, and the loop ends when decodeElementIndex
            // returns -1.
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            compositeDecoder.decodeSequentially();
            int seen1 = 0;
            boolean done = true;
            // Locals start at null or 0, so a field missing from the input still has a value when
            // the constructor's mask check runs and rejects it.
            Object expiryAtDay = null;
            Object expiryAtHour = null;
            String timeLeft = null;
            long unitsLeft = 0;
            int timeLeftPercentage = 0;
            String unitsLeftSimplified = null;
            int unitsLeftPercentage = 0;
            while (done) {
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        done = false;
                        continue;
                    case 0:
                        stringSerializer = StringSerializer.INSTANCE;
                        // A repeated element overwrites the earlier value and sets the same bit
                        // again, so a duplicate leaves the mask unchanged.
                        expiryAtDay = compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, stringSerializer, expiryAtDay);
                        seen1 |= 0x1;
                        continue;
                    case 1:
                        stringSerializer = StringSerializer.INSTANCE;
                        expiryAtHour = compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, stringSerializer, expiryAtHour);
                        seen1 |= 0x2;
                        continue;
                    case 2:
                        unitsLeft = compositeDecoder.decodeLongElement(pluginGeneratedSerialDescriptor, 2);
                        seen1 |= 0x4;
                        continue;
                    case 3:
                        unitsLeftSimplified = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        seen1 |= 0x8;
                        continue;
                    case 4:
                        unitsLeftPercentage = compositeDecoder.decodeIntElement(pluginGeneratedSerialDescriptor, 4);
                        seen1 |= 0x10;
                        continue;
                    case 5:
                        timeLeft = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        seen1 |= 0x20;
                        continue;
                    case 6:
                        timeLeftPercentage = compositeDecoder.decodeIntElement(pluginGeneratedSerialDescriptor, 6);
                        seen1 |= 0x40;
                        continue;
                    default:
                        // An index outside 0 to 6 is an element this descriptor does not declare.
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // The expiry values come back as Object from the nullable decode call, hence the casts
            // to String.
            return new ESimPackageUsageInfoModel(seen1, (String) expiryAtDay, (String) expiryAtHour, unitsLeft, (String) unitsLeftSimplified, unitsLeftPercentage, timeLeft, timeLeftPercentage);
        }

        @Override // app.core.GeneratedSerializer
        public void serialize(Encoder encoder, Object value) {
            ESimPackageUsageInfoModel model = (ESimPackageUsageInfoModel) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(model, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // Elements are written in index order. A null expiry string still goes through the
            // nullable encode call, so the format decides how null is represented.
            CompositeEncoder compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            SerializerAccessor companion = ESimPackageUsageInfoModel.Companion;
            Intrinsics.checkNotNullParameter(compositeOutput, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, stringSerializer, model.expiryAtDay);
            compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, stringSerializer, model.expiryAtHour);
            compositeOutput.encodeLongElement(pluginGeneratedSerialDescriptor, 2, model.unitsLeft);
            compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 3, model.unitsLeftSimplified);
            compositeOutput.encodeIntElement(pluginGeneratedSerialDescriptor, 4, model.unitsLeftPercentage);
            compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 5, model.timeLeft);
            compositeOutput.encodeIntElement(pluginGeneratedSerialDescriptor, 6, model.timeLeftPercentage);
            // Closes the structure opened by beginStructure above; the two calls are paired.
            compositeOutput.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override // app.core.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            // The model has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class SerializerAccessor {
        /**
         * Returns the same Serializer singleton on every call, created in Serializer's static
         * initializer.
         */
        public final KSerializer<ESimPackageUsageInfoModel> serializer() {
            return Serializer.instance;
        }
    }

    public static final class Creator implements Parcelable.Creator<ESimPackageUsageInfoModel> {
        @Override // android.os.Parcelable.Creator
        public final ESimPackageUsageInfoModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, in the exact order writeToParcel wrote them. A
            // null read for unitsLeftSimplified or timeLeft makes the public constructor throw.
            return new ESimPackageUsageInfoModel(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final ESimPackageUsageInfoModel[] newArray(int size) {
            // Android calls this to size arrays of parcelled models; each slot starts null.
            return new ESimPackageUsageInfoModel[size];
        }
    }
}
