/*
 * Holds one node's settings as eight immutable fields and carries a kotlinx.serialization
 * serializer for them. Serializer.deserialize reads elements in any order into locals and records
 * each one in a bitmask. It then hands the mask to the field constructor, which throws if any
 * element was never seen. Serializer.serialize always writes all eight elements in descriptor
 * order. The equals, hashCode and toString methods all cover the same eight fields, so equal
 * objects hash alike.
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import io.mivezo.domain.network.model.NetworkType;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class BreathNodeConfiguration {

    /**
     * Entry point for callers that need the serializer without naming the nested Serializer class.
     */
    public static final Companion Companion = new Companion();

    public final String did;

    public final String url;

    public final String info;

    /**
     * This is the only nullable field; every other field is a non-null String under the
     * serializer.
     */
    public final NetworkType serviceClass;

    public final String ip;

    public final String didResolver;

    public final String wifiSupplicantDomain;

    public final String countryCode;

    /**
     * Used by the deserializer. The argument i is the presence bitmask built there, with bit 0 for
     * did through bit 7 for countryCode, so a complete read gives 0xFF = 255.
     */
    public BreathNodeConfiguration(int i, String did, String url, String info, NetworkType serviceClass, String ip, String didResolver, String wifiSupplicantDomain, String countryCode) {
        // All eight fields are required; bit n of i marks field n as present
        if (255 != (i & 255)) {
            // For example, a payload without "ip" leaves bit 4 (value 16) clear, so i is 239 and
            // the helper throws a missing-field exception naming that element. The helper always
            // throws, so the throw on the next line only ends the branch for the compiler.
            PluginExceptionsKt.throwMissingFieldException(i, 255, Serializer.descriptor);
            throw null;
        }
        this.did = did;
        this.url = url;
        this.info = info;
        this.serviceClass = serviceClass;
        this.ip = ip;
        this.didResolver = didResolver;
        this.wifiSupplicantDomain = wifiSupplicantDomain;
        this.countryCode = countryCode;
    }

    @Override
    public final int hashCode() {
        // This is the usual left-to-right 31-fold over the fields, written inside out. The first
        // seven fields are folded, the result is multiplied by 31 once more, and countryCode's
        // hash is added last. A null serviceClass adds 0, and overflow simply wraps.
        return this.countryCode.hashCode() + (((((((((((this.did.hashCode() * 31) + this.url.hashCode()) * 31) + this.info.hashCode()) * 31 + (this.serviceClass == null ? 0 : this.serviceClass.hashCode())) * 31) + this.ip.hashCode()) * 31) + this.didResolver.hashCode()) * 31) + this.wifiSupplicantDomain.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BreathNodeConfiguration(did=");
        sb.append(this.did);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", info=");
        sb.append(this.info);
        sb.append(", serviceClass=");
        sb.append(this.serviceClass);
        sb.append(", ip=");
        sb.append(this.ip);
        sb.append(", didResolver=");
        sb.append(this.didResolver);
        sb.append(", wifiSupplicantDomain=");
        sb.append(this.wifiSupplicantDomain);
        sb.append(", countryCode=");
        return sb.append(this.countryCode).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BreathNodeConfiguration)) {
            return false;
        }
        BreathNodeConfiguration breathNodeConfiguration = (BreathNodeConfiguration) obj;
        // serviceClass is an enum, so comparing with == is enough. The string fields go through
        // areEqual, which also treats two nulls as equal.
        return Intrinsics.areEqual(this.did, breathNodeConfiguration.did) && Intrinsics.areEqual(this.url, breathNodeConfiguration.url) && Intrinsics.areEqual(this.info, breathNodeConfiguration.info) && this.serviceClass == breathNodeConfiguration.serviceClass && Intrinsics.areEqual(this.ip, breathNodeConfiguration.ip) && Intrinsics.areEqual(this.didResolver, breathNodeConfiguration.didResolver) && Intrinsics.areEqual(this.wifiSupplicantDomain, breathNodeConfiguration.wifiSupplicantDomain) && Intrinsics.areEqual(this.countryCode, breathNodeConfiguration.countryCode);
    }

    /**
     * Stateless singleton that maps BreathNodeConfiguration to and from any kotlinx.serialization
     * format.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indexes 0 to 7 follow the addElement order below. Both deserialize and
            // serialize depend on that order, and so do the constructor's bit positions. Every
            // element is added as non-optional (false), so each must appear in the input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.domain.breathnode.model.BreathNodeConfiguration", INSTANCE, 8);
            serialDescriptor.addElement("did", false);
            // The url field is stored under the serial name "bn" rather than "url".
            serialDescriptor.addElement("bn", false);
            serialDescriptor.addElement("info", false);
            serialDescriptor.addElement("service_class", false);
            serialDescriptor.addElement("ip", false);
            serialDescriptor.addElement("did_resolver", false);
            serialDescriptor.addElement("wifi_supplicant_domain", false);
            serialDescriptor.addElement("country_code", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Slot order matches the element indexes. Slot 3 wraps the NetworkType enum serializer
            // so that a null serviceClass can be encoded and decoded.
            KSerializer<?> nullableServiceClass = BuiltinSerializersKt.getNullable(
                    new EnumSerializer<>("io.mivezo.domain.network.model.NetworkType", NetworkType.values()));
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, nullableServiceClass, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            Object serviceClass = null;
            boolean reading = true;
            String did = null;
            String url = null;
            String info = null;
            String ip = null;
            String didResolver = null;
            String wifiSupplicantDomain = null;
            String countryCode = null;
            // One bit per element index, set as each element is decoded. A repeated element just
            // overwrites the local and sets the same bit again.
            int seenFields = 0;

            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    // -1 is kotlinx's DECODE_DONE, meaning no elements remain in this structure.
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        did = input.decodeStringElement(desc, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        url = input.decodeStringElement(desc, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        info = input.decodeStringElement(desc, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        // The current value is passed as the previous value. A decoded null still
                        // sets bit 8, so serviceClass counts as present even when it is null.
                        serviceClass = input.decodeNullableSerializableElement(desc, 3,
                                new EnumSerializer<>("io.mivezo.domain.network.model.NetworkType",
                                        NetworkType.values()), serviceClass);
                        seenFields |= 8;
                        continue;
                    case 4:
                        ip = input.decodeStringElement(desc, 4);
                        seenFields |= 16;
                        continue;
                    case 5:
                        didResolver = input.decodeStringElement(desc, 5);
                        seenFields |= 32;
                        continue;
                    case 6:
                        wifiSupplicantDomain = input.decodeStringElement(desc, 6);
                        seenFields |= 64;
                        continue;
                    case 7:
                        countryCode = input.decodeStringElement(desc, 7);
                        seenFields |= 128;
                        continue;
                    default:
                        // Any index outside 0 to 7 means the decoder reported an element this
                        // descriptor does not have.
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            // Completeness is checked here, through the constructor's bitmask test, and not inside
            // the read loop.
            return new BreathNodeConfiguration(seenFields, did, url, info, (NetworkType) serviceClass, ip, didResolver, wifiSupplicantDomain, countryCode);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            BreathNodeConfiguration configuration = (BreathNodeConfiguration) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(configuration, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Each element is written exactly once, in index order. A null serviceClass is written
            // as an explicit null rather than being skipped.
            output.encodeStringElement(desc, 0, configuration.did);
            output.encodeStringElement(desc, 1, configuration.url);
            output.encodeStringElement(desc, 2, configuration.info);
            output.encodeNullableSerializableElement(desc, 3, new EnumSerializer<>("io.mivezo.domain.network.model.NetworkType", NetworkType.values()),
                    configuration.serviceClass);
            output.encodeStringElement(desc, 4, configuration.ip);
            output.encodeStringElement(desc, 5, configuration.didResolver);
            output.encodeStringElement(desc, 6, configuration.wifiSupplicantDomain);
            output.encodeStringElement(desc, 7, configuration.countryCode);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class is not generic, so there are no type-parameter serializers to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BreathNodeConfiguration> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
