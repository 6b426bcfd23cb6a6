/*
 * Serializable configuration holding current and minimum version numbers, an optional array of
 * blocked versions, a changelog and a DownloadSource, with a kotlinx.serialization serializer that
 * maps them to snake_case keys. Decoding sets one bit per element read, and the serializer
 * constructor requires all five bits before building the object. equals and hashCode cover only
 * the two versions and the blocked array, so changelog and platformUrls do not affect equality.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntArraySerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class VersionConfig {
    /**
     * Gives access to the shared serializer instance held by VersionConfigSerializer.
     */
    public static final VersionConfigCompanion Companion = new VersionConfigCompanion();
    public final int currentVersion;
    public final int minVersion;
    /**
     * May be null: the serializer reads and writes this element as nullable, and Arrays.equals,
     * hashCode and toString all accept a null array.
     */
    public final int[] blockedVersions;
    public final String changelog;
    public final DownloadSource platformUrls;

    // Used by the serializer; all five properties must have been read.
    public VersionConfig(int seenFields, int currentVersion, int minVersion, int[] blockedVersions, String changelog, DownloadSource platformUrls) {
        // The bits are current_version 1, min_version 2, blocked_versions 4, changelog 8 and
        // platform_url 16, and 0x1f is 31, so all five are required. A blocked_versions key with a
        // null value still sets its bit, but leaving the key out entirely gives 27 and fails.
        if (31 != (seenFields & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, VersionConfigSerializer.descriptor);
            throw null;
        }
        this.currentVersion = currentVersion;
        this.minVersion = minVersion;
        this.blockedVersions = blockedVersions;
        this.changelog = changelog;
        this.platformUrls = platformUrls;
    }

    /**
     * Direct constructor with no presence check; each argument is stored as given.
     */
    public VersionConfig(int currentVersion, int minVersion, int[] blockedVersions, String changelog, DownloadSource platformUrls) {
        this.currentVersion = currentVersion;
        this.minVersion = minVersion;
        this.blockedVersions = blockedVersions;
        this.changelog = changelog;
        this.platformUrls = platformUrls;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionConfig)) {
            return false;
        }
        VersionConfig config = (VersionConfig) other;
        int currentVersion = config.currentVersion;
        if (this.currentVersion != currentVersion) {
            return false;
        }
        if (minVersion != config.minVersion) {
            return false;
        }
        // Arrays.equals compares contents, so two configs with equal but distinct blocked arrays
        // are equal; changelog and platformUrls are not compared.
        if (!Arrays.equals(blockedVersions, config.blockedVersions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For currentVersion 5 and minVersion 3 this gives (5*31+3)*31 = 4898, plus
        // Arrays.hashCode of the blocked array, which is 0 when the array is null.
        int result = (currentVersion * 31 + minVersion) * 31;
        return Arrays.hashCode(blockedVersions) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VersionConfig(currentVersion=");
        builder.append(currentVersion);
        builder.append(", minVersion=");
        builder.append(minVersion);
        builder.append(", blockedVersions=");
        // Arrays.toString prints the array's contents, or "null" for a null array.
        builder.append(Arrays.toString(blockedVersions));
        builder.append(", changelog=");
        builder.append(changelog);
        builder.append(", platformUrls=");
        builder.append(platformUrls);
        builder.append(")");
        return builder.toString();
    }

    public static final class VersionConfigSerializer implements GeneratedSerializer {
        public static final VersionConfigSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            VersionConfigSerializer serializer = new VersionConfigSerializer();
            instance = serializer;
            // The order of these snake_case names fixes the indexes 0 to 4 that deserialize and
            // serialize rely on.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.config.model.VersionConfig", serializer, 5);
            serialDescriptor.addElement("current_version", false);
            serialDescriptor.addElement("min_version", false);
            serialDescriptor.addElement("blocked_versions", false);
            serialDescriptor.addElement("changelog", false);
            serialDescriptor.addElement("platform_url", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[5];
            // Both version elements share one IntSerializer; index 2 is wrapped as nullable to
            // match the nullable blocked array.
            serializers[1] = serializers[0] = IntSerializer.INSTANCE;
            serializers[2] = BuiltinSerializersKt.getNullable(IntArraySerializer.INSTANCE);
            serializers[3] = StringSerializer.INSTANCE;
            // DownloadSource's companion supplies the serializer for the nested platform_url
            // object.
            serializers[4] = DownloadSource.Companion.serializer();
            return serializers;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // These starting values never reach a built object: each one is overwritten when its
            // element is decoded, and the constructor rejects input with any element missing.
            int minVersion = 0;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            boolean reading = true;
            Object platformUrls = null;
            String changelog = null;
            Object blockedVersions = null;
            int seenFields = 0;
            int currentVersion = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                    continue;
                }

                if (index == 0) {
                    currentVersion = input.decodeIntElement(desc, 0);
                    seenFields |= 1;
                    continue;
                }

                if (index == 1) {
                    minVersion = input.decodeIntElement(desc, 1);
                    seenFields |= 2;
                    continue;
                }

                if (index == 2) {
                    // The current value is passed as the previous value, and the decoded result,
                    // possibly null, replaces it.
                    blockedVersions = input.decodeNullableSerializableElement(desc, 2, IntArraySerializer.INSTANCE, blockedVersions);
                    seenFields |= 4;
                    continue;
                }

                if (index == 3) {
                    changelog = input.decodeStringElement(desc, 3);
                    seenFields |= 8;
                    continue;
                }

                // The descriptor declares five elements, so any index past 4 raises
                // UnknownFieldException.
                if (index != 4) {
                    throw new UnknownFieldException(index);
                }

                // The element goes through the non-nullable path, so platform_url must decode to a
                // DownloadSource.
                Object decoded = input.decodeSerializableElement(desc, 4, DownloadSource.Companion.serializer(), platformUrls);
                platformUrls = decoded;
                seenFields |= 0x10;
            }

            input.endStructure(desc);
            // blockedVersions comes from IntArraySerializer and platformUrls from DownloadSource's
            // serializer, so the casts match what was decoded.
            return new VersionConfig(seenFields, currentVersion, minVersion, (int[]) blockedVersions, changelog, (DownloadSource) platformUrls);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            VersionConfig config = (VersionConfig) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(config, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            VersionConfigCompanion companion = VersionConfig.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeIntElement(desc, 0, config.currentVersion);
            output.encodeIntElement(desc, 1, config.minVersion);
            // The nullable form lets a null blocked array be written as a null value.
            output.encodeNullableSerializableElement(desc, 2, IntArraySerializer.INSTANCE, config.blockedVersions);
            output.encodeStringElement(desc, 3, config.changelog);
            // platformUrls is written through the non-nullable path.
            output.encodeSerializableElement(desc, 4, DownloadSource.Companion.serializer(), config.platformUrls);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The type has no type parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }


    public static final class VersionConfigCompanion {
        /**
         * Returns the one shared instance created in the serializer's static block.
         */
        public final KSerializer<VersionConfig> serializer() {
            return VersionConfigSerializer.instance;
        }
    }
}
