/*
 * Holds the south-west and north-east corners of an area as a serializable request, and supplies
 * its kotlinx.serialization serializer. Serializer.serialize writes the two corners as elements 0
 * and 1 through the Coordinate serializer. deserialize reads elements in whatever order the
 * decoder gives them and records each one in a bit mask. It then hands the mask to the mask-taking
 * constructor, which rejects the result unless both corners were seen. Equality, hash and text
 * form all depend on both corners.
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
public final class GetPossiblePointsForCellsRequest {
    public static final Companion Companion = new Companion();
    public final Coordinate southWest;
    public final Coordinate northEast;

    public GetPossiblePointsForCellsRequest(int seenFields, Coordinate southWest, Coordinate northEast) {
        // Both fields are required; the mask tells which ones were decoded.
        if (3 != (seenFields & 3)) {
            // Bit 1 stands for south_west and bit 2 for north_east, so only a mask with both bits
            // set passes. For example, a payload with only south_west gives 1, and 1 & 3 = 1, not
            // 3, so the exception reports the element whose bit is missing.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 3, Serializer.descriptor);
            // If the helper returned instead of throwing, this throw would still stop construction
            // before any field is assigned.
            throw null;
        }
        this.southWest = southWest;
        this.northEast = northEast;
    }

    /**
     * Direct constructor: both corners must be non-null, and a null argument throws before
     * anything is assigned.
     */
    public GetPossiblePointsForCellsRequest(Coordinate southWestCoordinate, Coordinate northEastCoordinate) {
        Intrinsics.checkNotNullParameter(southWestCoordinate, "southWestCoordinate");
        Intrinsics.checkNotNullParameter(northEastCoordinate, "northEastCoordinate");
        this.southWest = southWestCoordinate;
        this.northEast = northEastCoordinate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof app.core.GetPossiblePointsForCellsRequest)) {
                return false;
            } else {
                app.core.GetPossiblePointsForCellsRequest request = (app.core.GetPossiblePointsForCellsRequest)other;
                if (!Intrinsics.areEqual(this.southWest, request.southWest)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.northEast, request.northEast)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the corner hashes as 31 * south-west + north-east, which stays consistent with
        // equals comparing both corners.
        return this.southWest.hashCode() * 31 + this.northEast.hashCode();
    }

    @Override
    public final String toString() {
        return "GetPossiblePointsForCellsRequest(southWestCoordinate=" + this.southWest + ", northEastCoordinate=" + this.northEast + ')';
    }

    public static final class Companion {
        public final KSerializer<GetPossiblePointsForCellsRequest> serializer() {
            return app.core.GetPossiblePointsForCellsRequest.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        /**
         * INSTANCE is initialised before the static block below hands it to the descriptor. This
         * textual order is what gives the descriptor a non-null serializer.
         */
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One Coordinate serializer per element, in the same order as the descriptor's
            // elements.
            KSerializer<?>[] serializers = new KSerializer[]{(KSerializer)Coordinate.Serializer.INSTANCE, (KSerializer)Coordinate.Serializer.INSTANCE};
            return serializers;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            Object southWest = null;
            Object northEast = null;
            boolean readMore = true;
            int seenFields = 0;

            // Loops until decodeElementIndex returns -1, the end-of-structure marker. Index 0
            // fills south_west, 1 fills north_east, and any other index throws
            // UnknownFieldException. A repeated index overwrites the earlier value, which is
            // passed in to the element decoder.
            while(readMore) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }

                        northEast = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, Coordinate.Serializer.INSTANCE, northEast);
                        seenFields |= 2;
                    } else {
                        southWest = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, Coordinate.Serializer.INSTANCE, southWest);
                        seenFields |= 1;
                    }
                } else {
                    readMore = false;
                }
            }

            compositeDecoder.endStructure(serialDescriptor);
            // Either corner may still be null here, and the mask check in the constructor turns
            // that case into a missing-field error.
            return new app.core.GetPossiblePointsForCellsRequest(seenFields, (Coordinate)southWest, (Coordinate)northEast);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            app.core.GetPossiblePointsForCellsRequest request = (app.core.GetPossiblePointsForCellsRequest)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(request, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = app.core.GetPossiblePointsForCellsRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            Coordinate.Serializer coordinateSerializer = Coordinate.Serializer.INSTANCE;
            // Writes the elements in index order, 0 then 1, the same indices deserialize expects.
            output.encodeSerializableElement(serialDescriptor, 0, coordinateSerializer, request.southWest);
            output.encodeSerializableElement(serialDescriptor, 1, coordinateSerializer, request.northEast);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public Serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.scan.model.GetPossiblePointsForCellsRequest", INSTANCE, 2);
            // The false argument marks both elements as required in the descriptor, and the order
            // of these calls fixes their indices at 0 and 1.
            serialDescriptor.addElement("south_west", false);
            serialDescriptor.addElement("north_east", false);
            descriptor = serialDescriptor;
        }
    }
}
