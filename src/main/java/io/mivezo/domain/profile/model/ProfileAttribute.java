/*
 * Holds a pair of attribute-name and value strings, and converts them through
 * kotlinx.serialization and Android Parcel. The nested Serializer declares both elements as
 * required. deserialize tracks the elements it has read in a bitmask, and the mask-taking
 * constructor throws unless both bits are set. serialize always writes both strings. The Parcel
 * path writes attrName and then value, and reads them back in that order.
 */
package io.mivezo.domain.profile.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.ProtoRegistry;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@kotlinx.serialization.Serializable
public final class ProfileAttribute implements Parcelable {
    public final String attrName;
    public final String value;

    /**
     * Stateless singleton that the Companion exposes. descriptor names the two elements in index
     * order.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final PluginGeneratedSerialDescriptor descriptor;
        public static final Serializer instance;

        static {
            Serializer serializer = new Serializer();
            instance = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor(
                            "io.mivezo.domain.profile.model.ProfileAttribute", serializer, 2);
            // Both elements are marked non-optional, which is why the constructor below requires
            // mask 3.
            pluginGeneratedSerialDescriptor.addElement("attrName", false);
            pluginGeneratedSerialDescriptor.addElement("value", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index 0 holds attrName and index 1 holds value. Both use the plain string
            // serializer.
            KSerializer<?>[] kSerializerArr = new KSerializer[2];
            kSerializerArr[0] = StringSerializer.INSTANCE;
            kSerializerArr[1] = StringSerializer.INSTANCE;
            return kSerializerArr;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String nextValue;
            String nextAttrName;
            int nextSeen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // The result of decodeSequentially is ignored, so elements are always read through the
            // index loop.
            input.decodeSequentially();
            String attrName = null;
            boolean reading = true;
            String value = null;
            int seen = 0;
            while (reading) {
                int n = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // Every branch sets all three next* temporaries, and the shared copy-back at the
                // end of the loop stores them. On -1 the current values are carried over unchanged
                // and the loop stops.
                if (n == -1) {
                    nextValue = value;
                    nextAttrName = attrName;
                    nextSeen = seen;
                    reading = false;
                } else if (n != 0) {
                    if (n == 1) {
                        // Bit 2 marks value as read. If value appears twice, the later string wins
                        // and the mask is unchanged.
                        nextSeen = seen | 2;
                        nextAttrName = attrName;
                        nextValue = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                    } else {
                        // Any index other than 0, 1 or -1 aborts decoding.
                        throw new UnknownFieldException(n);
                    }
                } else {
                    // Bit 1 marks attrName as read. Input containing only attrName ends with seen
                    // = 1, so construction fails.
                    nextAttrName = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    nextSeen = seen | 1;
                    nextValue = value;
                }
                value = nextValue;
                attrName = nextAttrName;
                seen = nextSeen;
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // The mask, not null checks, decides whether the fields count as present.
            return new ProfileAttribute(seen, attrName, value);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            ProfileAttribute profileAttribute = (ProfileAttribute) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(profileAttribute, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Both elements are always encoded because neither has a default to omit.
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, profileAttribute.attrName);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, profileAttribute.value);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {

        public final KSerializer<ProfileAttribute> serializer() {
            return Serializer.instance;
        }
    }

    /**
     * Constructor used by deserialize. It requires seen & 3 == 3, meaning both bits are set. For
     * example, seen = 2 reports the missing attrName through the descriptor.
     */
    public ProfileAttribute(int seen, String attrName, String value) {
        if (3 == (seen & 3)) {
            this.attrName = attrName;
            this.value = value;
            return;
        }
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
        throw null;
    }

    /**
     * Public constructor. Both arguments must be non-null, otherwise the Intrinsics checks throw.
     */
    public ProfileAttribute(String attrName, String value) {
        Intrinsics.checkNotNullParameter(attrName, "attrName");
        Intrinsics.checkNotNullParameter(value, "value");
        this.attrName = attrName;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileAttribute)) return false;
        ProfileAttribute o = (ProfileAttribute)other;
        if (!Intrinsics.areEqual(this.attrName, o.attrName)) return false;
        if (!Intrinsics.areEqual(this.value, o.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes attrName·31 + value, using the same two fields equals compares.
        return value.hashCode() + (attrName.hashCode() * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("ProfileAttribute(attrName=").append(attrName).append(", value=").append(value).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order must match the two reads in createFromParcel.
        parcel.writeString(this.attrName);
        parcel.writeString(this.value);
    }

    public static final Parcelable.Creator<ProfileAttribute> CREATOR = new Creator();

    public static final Companion Companion = new Companion();

    public static final class Creator implements Parcelable.Creator<ProfileAttribute> {
        @Override
        public ProfileAttribute createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first string read becomes attrName and
            // the second becomes value.
            return new ProfileAttribute(parcel.readString(), parcel.readString());
        }

        @Override
        public final ProfileAttribute[] newArray(int i) {
            return new ProfileAttribute[i];
        }
    }
}
