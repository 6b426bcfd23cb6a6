/*
 * Serializable request that carries a SIM id and an email address. Its kotlinx.serialization
 * serializer maps them to the fields "sim_id" and "email". The public constructor rejects nulls.
 * Serialization writes both fields in index order. Deserialization reads fields in any order and
 * records the ones it saw in a bit mask. It then hands the mask to a second constructor, which
 * throws when either field is missing.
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
public final class ESimQrCodeRequest {
    public final String simId;
    public final String email;
    public static final ESimQrCodeRequest.Companion Companion = new ESimQrCodeRequest.Companion();

    public final String toString() {
        // The printed name matches the last segment of the serial name, not the class name.
        return "SendESimInstallationQRCodeRequest(simId=" + this.simId + ", email=" + this.email + ')';
    }

    public ESimQrCodeRequest(String simId, String email) {
        Intrinsics.checkNotNullParameter(simId, "simId");
        Intrinsics.checkNotNullParameter(email, "email");
        this.simId = simId;
        this.email = email;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ESimQrCodeRequest)) {
            return false;
        } else {
            ESimQrCodeRequest that = (ESimQrCodeRequest)other;
            if (!Intrinsics.areEqual(this.simId, that.simId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.email, that.email);
            }
        }
    }

    public final int hashCode() {
        // Combines the two field hashes as simId times 31 plus email, covering the same fields
        // that equals compares.
        int result = this.simId.hashCode() * 31;
        return this.email.hashCode() + result;
    }

    public static final class ESimQrCodeRequestSerializer implements GeneratedSerializer {
        public static final ESimQrCodeRequest.ESimQrCodeRequestSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        /**
         * One string serializer for each element, in element index order: sim_id, then email.
         */
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializer = (KSerializer)StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            boolean reading = true;
            String email = null;
            // Bit value 1 marks sim_id as seen and bit value 2 marks email. For example, input
            // that holds only email leaves seen = 2.
            int seen = 0;
            String simId = null;

            while(reading) {
                int index = input.decodeElementIndex(desc);
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Any index beyond the two declared elements fails the decode.
                            throw new UnknownFieldException(index);
                        }

                        // If a field repeats, the later value overwrites the earlier one, and its
                        // bit simply stays set.
                        email = input.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else {
                        simId = input.decodeStringElement(desc, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }

            input.endStructure(desc);
            // The mask constructor checks that both fields arrived before the object is built.
            return new ESimQrCodeRequest(seen, simId, email);
        }

        /**
         * Both elements are written every time, since neither is optional.
         */
        public final void serialize(Encoder encoder, Object value) {
            ESimQrCodeRequest request = (ESimQrCodeRequest)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(request, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeStringElement(desc, 0, request.simId);
            output.encodeStringElement(desc, 1, request.email);
            output.endStructure(desc);
        }

        static {
            ESimQrCodeRequestSerializer instance = new ESimQrCodeRequestSerializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.SendESimInstallationQRCodeRequest", instance, 2);
            // These element names are the wire keys, and the serial name above identifies the
            // type. Renaming any of them changes which keys are read and written. false marks an
            // element as required.
            serialDescriptor.addElement("sim_id", false);
            serialDescriptor.addElement("email", false);
            descriptor = serialDescriptor;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final KSerializer[] typeParametersSerializers() {
            // Empty because the class has no type parameters.
            return (KSerializer[])PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Gives callers the shared serializer instance.
         */
        public final KSerializer<ESimQrCodeRequest> serializer() {
            return (KSerializer)ESimQrCodeRequest.ESimQrCodeRequestSerializer.INSTANCE;
        }
    }

    /**
     * Called by deserialize with the seen mask. It skips the public constructor's null checks and
     * relies on the mask instead.
     */
    public ESimQrCodeRequest(int seen, String simId, String email) {
        // Both bits must be set, so seen & 3 must equal 3. For example, seen = 1 (sim_id only)
        // gives 1, and the helper throws a missing-field exception that names the absent field.
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, ESimQrCodeRequestSerializer.descriptor);
            // The helper above throws, so this line is never reached. It only satisfies the
            // compiler.
            throw null;
        } else {
            this.simId = simId;
            this.email = email;
        }
    }
}
