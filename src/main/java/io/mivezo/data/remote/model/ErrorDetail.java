/*
 * Holds a two-string error payload, code and message, and converts it to and from
 * kotlinx.serialization formats. ErrorResponseSerializer reads elements by index into locals, sets
 * one bit per element seen, and hands that bitmask to the constructor, which rejects the object
 * unless both bits are set. Serializing walks the same descriptor indexes in order. The
 * descriptor's element order, the bit values and the encode and decode indexes therefore have to
 * stay aligned. equals and hashCode compare both fields.
 */
package io.mivezo.data.remote.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Wire model for an error payload. Its serial name is
 * "io.mivezo.data.remote.model.ErrorResponse", not this class's own name, and toString also
 * prints ErrorResponse. Changing that string changes the descriptor name.
 */
@Serializable
public final class ErrorDetail {
    public static final Companion Companion = new Companion();

    public final String code;
    public final String message;

    /**
     * Deserialization constructor: i is the seen-field bitmask, with bit 1 for code and bit 2 for
     * message. Example: a payload carrying only code gives i = 1, and 1 & 3 = 1, so construction
     * throws MissingFieldException naming message.
     */
    public ErrorDetail(int i, String str, String str2) {
        // Both serialized fields are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, ErrorResponseSerializer.descriptor);
            throw null;
        }
        this.code = str;
        this.message = str2;
    }

    public String toString() {
        return new StringBuilder("ErrorResponse(code=").append(this.code).append(", message=").append(this.message).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorDetail)) {
            return false;
        }
        ErrorDetail errorDetail = (ErrorDetail) obj;
        // Both fields are compared with null-tolerant equality, in the same pair that hashCode
        // uses.
        return Intrinsics.areEqual(this.code, errorDetail.code) && Intrinsics.areEqual(this.message, errorDetail.message);
    }

    /**
     * Combines both fields with the usual factor 31 and dereferences code and message directly, so
     * both must be non-null. The serializer's string decoding provides that.
     */
    public final int hashCode() {
        return this.message.hashCode() + ((this.code.hashCode() * 31) + 0);
    }

    /**
     * Singleton serializer for ErrorDetail; the static block builds the descriptor once, and every
     * encode and decode call shares it.
     */
    public static final class ErrorResponseSerializer implements GeneratedSerializer<ErrorDetail> {
        public static final ErrorResponseSerializer INSTANCE = new ErrorResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element 0 is code and element 1 is message. The false flag marks each element as
            // required, with no default to fall back on.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.remote.model.ErrorResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("message", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Element serializers in descriptor index order; both fields are plain non-null strings.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final ErrorDetail deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            c.decodeSequentially();
            int i = 0;
            boolean z = true;
            String str = null;
            String str2 = null;
            while (z) {
                // decodeElementIndex returns the next element index present in the input, or -1
                // once the structure ends, so elements may arrive in any order.
                int n = c.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (n != -1) {
                    if (n == 0) {
                        str = c.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                    } else {
                        if (n != 1) {
                            // Any index other than 0 or 1 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(n);
                        }
                        str2 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                    }
                } else {
                    z = false;
                }
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
            // The missing-field check runs in the constructor, after endStructure has closed the
            // structure.
            return new ErrorDetail(i, str, str2);
        }

        @Override
        public final void serialize(Encoder serialEncoder, ErrorDetail obj) {
            ErrorDetail errorDetail = obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(errorDetail, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = ErrorDetail.Companion;
            Intrinsics.checkNotNullParameter(c, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 0, errorDetail.code);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 1, errorDetail.message);
            c.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * serializer() returns the shared ErrorResponseSerializer instance, the entry point for
     * looking up this type's serializer.
     */
    public static final class Companion {
        public final KSerializer<ErrorDetail> serializer() {
            return ErrorResponseSerializer.INSTANCE;
        }
    }
}
