package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.bh3;
import app.core.cg5;
import app.core.j30;
import app.core.kn1;
import app.core.l30;
import app.core.o21;
import app.core.ov2;
import app.core.qn0;
import app.core.r43;
import app.core.wv2;
import app.core.xd0;

/**
 * Both first_name and last_name are required on decode; encode always writes both.
 */
@wv2
public final class FullNameRequest {
    public static final Companion Companion = new Companion();
    public final String firstName;
    public final String lastName;

    /**
     * Decoder constructor: bit 0 of seen marks firstName, bit 1 lastName. Both must be set; seen 1
     * (only the first name) takes the bh3.f1 path and throws.
     */
    public FullNameRequest(int seen, String firstName, String lastName) {
        if (3 != (seen & 3)) {
            bh3.f1(seen, 3, FullNameRequestSerializer.descriptor);
            throw null;
        }
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Direct constructor with no presence check.
     */
    public FullNameRequest(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static final class Companion {
        public final kn1<FullNameRequest> serializer() {
            return FullNameRequestSerializer.INSTANCE;
        }
    }

    public static final class FullNameRequestSerializer implements o21 {
        public static final FullNameRequestSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            FullNameRequestSerializer fullNameRequestSerializer = new FullNameRequestSerializer();
            INSTANCE = fullNameRequestSerializer;
            // Two elements; their declaration order gives indices 0 and 1 used by deserialize and
            // serialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.request.FullNameRequest", fullNameRequestSerializer, 2);
            pluginGeneratedSerialDescriptor.k("first_name", false);
            pluginGeneratedSerialDescriptor.k("last_name", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final kn1<?>[] childSerializers() {
            kn1 stringSerializer = r43.a;
            // One serializer per element, in index order.
            return new kn1[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            j30 input = decoder.c(pluginGeneratedSerialDescriptor);
            input.x();
            boolean reading = true;
            String firstName = null;
            String lastName = null;
            int seen = 0;
            while (reading) {
                // -1 ends the object; any index other than 0 or 1 throws UnknownFieldException.
                int index = input.n(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    firstName = input.y(pluginGeneratedSerialDescriptor, 0);
                    // A repeated first_name key overwrites the earlier value.
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    lastName = input.y(pluginGeneratedSerialDescriptor, 1);
                    seen |= 2;
                }
            }
            input.b(pluginGeneratedSerialDescriptor);
            // Missing fields are caught by the constructor's seen check, not in this loop.
            return new FullNameRequest(seen, firstName, lastName);
        }

        @Override
        public final void serialize(qn0 encoder, Object obj) {
            FullNameRequest fullNameRequest = (FullNameRequest) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(fullNameRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            l30 output = encoder.c(pluginGeneratedSerialDescriptor);
            Companion companion = FullNameRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Both fields are written every time, in index order.
            output.F(0, fullNameRequest.firstName, pluginGeneratedSerialDescriptor);
            output.F(1, fullNameRequest.lastName, pluginGeneratedSerialDescriptor);
            output.b(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final kn1<?>[] typeParametersSerializers() {
            return cg5.e;
        }

        @Override
        public final ov2 getDescriptor() {
            return descriptor;
        }
    }
}
