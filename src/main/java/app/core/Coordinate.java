/*
 * Immutable latitude and longitude pair with an optional mocked flag, made serializable with
 * kotlinx.serialization. The descriptor lists three elements, both doubles required and mocked
 * optional. deserialize gathers elements in any order while building a bit mask, and the
 * four-argument constructor checks that mask before it sets any field. serialize always writes
 * both doubles and writes mocked only when needed. equals and hashCode treat the doubles by their
 * bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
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
public final class Coordinate {
    public static final Companion Companion = new Companion();
    public final double latitude;
    public final double longitude;
    /**
     * Null means the flag was not given. It is distinct from false in equals, and it is the value
     * used when the element is missing from serialized input.
     */
    public final Boolean mocked;

    public Coordinate(double latitude, double longitude, Boolean mocked) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mocked = mocked;
    }

    /**
     * Leaves mocked null, matching what deserialization produces when the element is absent.
     */
    public Coordinate(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) obj;
        // Double.compare, not ==, so the comparison agrees with the doubleToLongBits values used
        // in hashCode.
        if (Double.compare(this.latitude, coordinate.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, coordinate.longitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mocked, coordinate.mocked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.latitude);
        // Folds the 64-bit pattern into an int by XORing its high and low halves.
        int latitudeHash = (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        long doubleToLongBits2 = Double.doubleToLongBits(this.longitude);
        // Computes (latitudeHash * 31 + longitudeHash) * 31; the mocked hash is then added, with
        // null contributing 0.
        int result = (((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32))) + (latitudeHash * 31)) * 31;
        Boolean mocked = this.mocked;
        return result + (mocked == null ? 0 : mocked.hashCode());
    }

    @Override
    public final String toString() {
        return "Coordinate(latitude=" + this.latitude + ", longitude=" + this.longitude + ", mocked=" + this.mocked + ")";
    }

    /**
     * seen is a bit mask of the elements actually decoded: 1 for latitude, 2 for longitude, 4 for
     * mocked. For example, seen = 3 builds a value with mocked null, while seen = 5 lacks
     * longitude and throws MissingFieldException.
     */
    public Coordinate(int seen, double latitude, double longitude, Boolean mocked) {
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
            throw null;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        // Without bit 4 the mocked argument is ignored and the field becomes null.
        if ((seen & 4) == 0) {
            this.mocked = null;
        } else {
            this.mocked = mocked;
        }
    }

    /**
     * Entry point that returns the shared generated serializer.
     */
    public static final class Companion {
        public final KSerializer<Coordinate> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer;
            serializer = new Serializer();
            INSTANCE = serializer;
            // Element indices 0, 1 and 2 follow the order of the addElement calls. They must match
            // the index branches in deserialize and the order of childSerializers.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.scan.model.Coordinate", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("latitude", false);
            pluginGeneratedSerialDescriptor.addElement("longitude", false);
            // The true flag marks mocked as optional, so input without it still decodes.
            pluginGeneratedSerialDescriptor.addElement("mocked", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Serializers in descriptor index order. mocked uses a nullable Boolean serializer, so
            // an explicit null is accepted.
            return new KSerializer[]{kotlinx.serialization.internal.DoubleSerializer.INSTANCE, kotlinx.serialization.internal.DoubleSerializer.INSTANCE, BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            compositeDecoder.decodeSequentially();
            Object mocked = null;
            double latitude = 0.0;
            double longitude = 0.0;
            boolean hasNext = true;
            int seen = 0;
            while (hasNext) {
                // -1 is the decoder's end-of-structure signal and stops the loop.
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    hasNext = false;
                } else if (index == 0) {
                    latitude = compositeDecoder.decodeDoubleElement(pluginGeneratedSerialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    longitude = compositeDecoder.decodeDoubleElement(pluginGeneratedSerialDescriptor, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        // Any index outside 0 to 2 fails with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    // The earlier value is passed as the previous value, so a repeated mocked
                    // element replaces it.
                    mocked = compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, kotlinx.serialization.internal.BooleanSerializer.INSTANCE, mocked);
                    seen |= 4;
                }
            }
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // The mask goes to the validating constructor, which throws if either coordinate was
            // never seen.
            return new Coordinate(seen, latitude, longitude, (Boolean) mocked);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            Coordinate coordinate = (Coordinate) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(coordinate, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder compositeOutput = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = Coordinate.Companion;
            Intrinsics.checkNotNullParameter(compositeOutput, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            compositeOutput.encodeDoubleElement(pluginGeneratedSerialDescriptor, 0, coordinate.latitude);
            compositeOutput.encodeDoubleElement(pluginGeneratedSerialDescriptor, 1, coordinate.longitude);
            // A null mocked is skipped unless the format asks for defaults to be encoded.
            // Deserialization restores it as null, so the round trip gives an equal value.
            if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || coordinate.mocked != null) {
                compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, kotlinx.serialization.internal.BooleanSerializer.INSTANCE, coordinate.mocked);
            }
            compositeOutput.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // Coordinate has no type parameters, so the list is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
