/*
 * Holds the reply to a heartbeat upload, made of a point count and a Cell, and converts it with
 * kotlinx.serialization. The nested serializer decodes the points and cell elements in any order,
 * records each one in a two-bit mask, and hands the mask to the constructor, which throws if
 * either is missing. Encoding writes points, then cell. Companion.serializer() returns the shared
 * serializer.
 */
package app.core;

import io.mivezo.data.scan.model.Cell;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Response model of a heartbeat upload.
 */
@kotlinx.serialization.Serializable
public final class UploadHeartbeatResponse {
    public static final Companion Companion = new Companion();
    public final int points;
    public final Cell cell;

    /**
     * Bit 0 (value 1) marks points and bit 1 (value 2) marks cell, so 3 requires both. A body
     * holding only points gives seen 1; since 1 & 3 is 1, the missing-field helper is called for
     * the absent cell.
     */
    public UploadHeartbeatResponse(int seen, int points, Cell cell) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, UploadHeartbeatResponseSerializer.descriptor);
            throw null;
        }
        this.points = points;
        this.cell = cell;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadHeartbeatResponse)) {
            return false;
        }
        UploadHeartbeatResponse other = (UploadHeartbeatResponse)obj;
        // Points are compared as ints first, then cell with null-safe Intrinsics.areEqual.
        int points = other.points;
        if(this.points != points) {
            return false;
        }
        if (!Intrinsics.areEqual(cell, other.cell)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is points times 31 plus the cell's hash. For example, points 2 and a cell
        // hash of 5 give 67. A null cell throws here.
        int hash = points * 31;
        return cell.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "UploadHeartbeatResponse(points=" + points + ", cell=" + cell + ")";
    }

    public static final class UploadHeartbeatResponseSerializer implements GeneratedSerializer {
        public static final UploadHeartbeatResponseSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            UploadHeartbeatResponseSerializer serializer = new UploadHeartbeatResponseSerializer();
            INSTANCE = serializer;
            // Serial name plus two required elements. The order of the addElement calls puts
            // points at index 0 and cell at index 1.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.data.scan.model.UploadHeartbeatResponse", serializer, 2);
            desc.addElement("points", false);
            desc.addElement("cell", false);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Same index order as the descriptor: an int serializer, then the Cell serializer from
            // its companion.
            return new KSerializer[]{IntSerializer.INSTANCE, Cell.Companion.serializer()};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = UploadHeartbeatResponseSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The result of decodeSequentially is unused, so the element-index loop below runs for
            // every format.
            input.decodeSequentially();
            Object cell = null;
            int loop = 1;
            int seen = 0;
            // points stays 0 until it is decoded. Only seen tells a real 0 apart from an absent
            // element.
            int points = 0;
            while(loop != 0) {
                int index = input.decodeElementIndex(desc);
                if(index != -1) {
                    if(index == 0) {
                        points = input.decodeIntElement(desc, 0);
                        seen |= 1;
                    }
                    else if(index == 1) {
                        // A repeated cell key replaces cell, and the earlier value is handed in as
                        // the previous one.
                        cell = input.decodeSerializableElement(desc, 1, Cell.Companion.serializer(), cell);
                        seen |= 2;
                    }
                    else {
                        // Any index other than -1, 0 or 1 aborts decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
                else {
                    loop = 0;
                }
            }

            input.endStructure(desc);
            // The constructor, not this loop, enforces that both elements arrived.
            return new UploadHeartbeatResponse(seen, points, ((Cell)cell));
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            UploadHeartbeatResponse response = (UploadHeartbeatResponse)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(response, "value");
            PluginGeneratedSerialDescriptor desc = UploadHeartbeatResponseSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = UploadHeartbeatResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Writes points and then cell, in index order; cell goes through the nullable element
            // path.
            output.encodeIntElement(desc, 0, response.points);
            output.encodeNullableSerializableElement(desc, 1, Cell.Companion.serializer(), response.cell);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return UploadHeartbeatResponseSerializer.descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // There are no type parameters, so the shared empty serializer array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }


    public static final class Companion {
        public final KSerializer<UploadHeartbeatResponse> serializer() {
            // Returns the single INSTANCE built in the serializer's static block.
            return UploadHeartbeatResponse.UploadHeartbeatResponseSerializer.INSTANCE;
        }
    }

}
