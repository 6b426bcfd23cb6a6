package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.cg5;
import app.core.j30;
import app.core.kn1;
import app.core.l30;
import app.core.o21;
import app.core.ov2;
import app.core.qn0;
import app.core.wv2;
import app.core.xd0;

/**
 * Request body with no fields. It encodes as an empty structure and decodes only from one.
 */
@wv2
public final class GetCryptoExchangeRatesRequest {
    public static final Companion Companion = new Companion();

    public GetCryptoExchangeRatesRequest() {
    }

    /**
     * seen is ignored because there are no fields whose presence it could mark.
     */
    public GetCryptoExchangeRatesRequest(int seen) {
    }

    public static final class Serializer implements o21 {
        public static final Serializer instance = new Serializer();
        /**
         * The descriptor has zero elements, so childSerializers returns an empty array and no
         * element index is valid.
         */
        public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.gravity.remote.model.request.GetCryptoExchangeRatesRequest", instance, 0);

        @Override
        public final kn1<?>[] childSerializers() {
            return new kn1[0];
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            j30 input = decoder.c(pluginGeneratedSerialDescriptor);
            input.x();
            boolean reading = true;
            while (reading) {
                int index = input.n(pluginGeneratedSerialDescriptor);
                // -1 ends the read. Any other index is rejected, since this type declares no
                // elements.
                if (index == -1) {
                    reading = false;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.b(pluginGeneratedSerialDescriptor);
            // 0 is passed as seen because no field could have been read.
            return new GetCryptoExchangeRatesRequest(0);
        }

        @Override
        public final void serialize(qn0 encoder, Object obj) {
            GetCryptoExchangeRatesRequest getCryptoExchangeRatesRequest = (GetCryptoExchangeRatesRequest) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(getCryptoExchangeRatesRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            l30 output = encoder.c(pluginGeneratedSerialDescriptor);
            Companion companion = GetCryptoExchangeRatesRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Nothing is written between opening and closing the structure.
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

    public static final class Companion {
        public final kn1<GetCryptoExchangeRatesRequest> serializer() {
            return Serializer.instance;
        }
    }
}
