/*
 * Request body that describes one store scanning session, with its kotlinx.serialization
 * serializer. It holds an int session id, ten strings for timing, stop method, device and app
 * details and heartbeat settings, and a list of heartbeats. The serializer maps the fields to
 * twelve snake_case elements at indices 0 to 11. Decoding records each element it sees as one bit
 * in a mask, and the mask constructor refuses the object unless all twelve bits are set. A second
 * constructor builds the request directly in code.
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

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class StoreScanningSessionRequest {
    public static final Companion Companion = new Companion();
    /**
     * Each field is set once in a constructor. Timestamps, durations and the heartbeat interval
     * are held as strings, so their format is whatever the caller or the input supplies.
     */
    public final String appVersion;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String endedAt;
    public final List<Heartbeat> heartbeats;
    public final String heartbeatInterval;
    public final String heartbeatMode;
    public final String osVersion;
    public final String scanDuration;
    public final int sessionId;
    public final String startedAt;
    public final String stopMethod;

    /**
     * Returns the single serializer instance created in the serializer's static block.
     */
    public static final class Companion {
        public final KSerializer<StoreScanningSessionRequest> serializer() {
            return StoreScanningSessionRequestSerializer.instance;
        }
    }

    /**
     * Stateless serializer whose instance and descriptor are built once. The order of the elements
     * in the static block fixes the indices that deserialize, serialize and childSerializers rely
     * on, so adding or moving a field means changing all of them together.
     */
    public static final class StoreScanningSessionRequestSerializer implements GeneratedSerializer {
        public static final StoreScanningSessionRequestSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            instance = new StoreScanningSessionRequestSerializer();
            // The element count of 12 must match the addElement calls below. Every element is
            // non-optional, so each one must appear in decoded input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.scan.model.StoreScanningSessionRequest", instance, 12);
            pluginGeneratedSerialDescriptor.addElement("session_id", false);
            pluginGeneratedSerialDescriptor.addElement("started_at", false);
            pluginGeneratedSerialDescriptor.addElement("ended_at", false);
            pluginGeneratedSerialDescriptor.addElement("stop_method", false);
            pluginGeneratedSerialDescriptor.addElement("device_manufacturer", false);
            pluginGeneratedSerialDescriptor.addElement("device_model", false);
            pluginGeneratedSerialDescriptor.addElement("os_version", false);
            pluginGeneratedSerialDescriptor.addElement("app_version", false);
            pluginGeneratedSerialDescriptor.addElement("heartbeat_mode", false);
            pluginGeneratedSerialDescriptor.addElement("heartbeat_interval", false);
            pluginGeneratedSerialDescriptor.addElement("scan_duration", false);
            pluginGeneratedSerialDescriptor.addElement("heartbeats", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            // A null decoder fails at once with a named check, before any structure is opened.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // The result of decodeSequentially is discarded. Decoding always uses the indexed
            // loop, which also copes with formats that deliver elements out of order.
            beginStructure.decodeSequentially();
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            String str7 = null;
            String str8 = null;
            String str9 = null;
            String str10 = null;
            Object obj = null;
            boolean z = true;
            // i is the mask of elements seen, with bit n for index n. i2 holds the session id,
            // which stays 0 until element 0 is read.
            int i = 0;
            int i2 = 0;
            // Reads elements in whatever order the decoder yields them, until -1 ends the
            // structure. An index outside 0 to 11 throws UnknownFieldException. Each case stores
            // its value and sets the bit 1 << index; for example, case 3 sets 8.
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        i2 = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        // The local string variables are not numbered by element index: started_at
                        // (index 1) lands in str9, ended_at in str3, and so on. The constructor
                        // call below puts them back in field order.
                        str9 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        str3 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        str8 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 4);
                        i |= 16;
                        break;
                    case 5:
                        str2 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        i |= 32;
                        break;
                    case 6:
                        str4 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 6);
                        i |= 64;
                        break;
                    case 7:
                        str5 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 7);
                        i |= 128;
                        break;
                    case 8:
                        str6 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 8);
                        i |= 256;
                        break;
                    case 9:
                        str7 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 9);
                        i |= 512;
                        break;
                    case 10:
                        str10 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 10);
                        i |= 1024;
                        break;
                    case 11:
                        // Heartbeats are decoded through a list serializer built on Heartbeat's
                        // serializer, with the list decoded so far passed as the previous value.
                        obj = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 11, BuiltinSerializersKt.ListSerializer(Heartbeat.Companion.serializer()), obj);
                        i |= 2048;
                        break;
                    default:
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // endStructure is called only after -1 is returned, so the decoder can finish reading
            // the closing of the structure.
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            // The arguments follow field order: the mask, the session id, then started_at,
            // ended_at, stop_method, device_manufacturer, device_model, os_version, app_version,
            // heartbeat_mode, heartbeat_interval, scan_duration and heartbeats. All ten middle
            // values are strings, so swapping two locals here would silently swap two fields.
            return new StoreScanningSessionRequest(i, i2, str9, str3, str8, str, str2, str4, str5, str6, str7, str10, (List) obj);
        }

        /**
         * Returns the shared descriptor, from which formats read the element names, their count
         * and whether each is optional.
         */
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            StoreScanningSessionRequest storeScanningSessionRequest = (StoreScanningSessionRequest) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(storeScanningSessionRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = StoreScanningSessionRequest.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Writes all twelve elements in index order, 0 to 11, with no element skipped.
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 0, storeScanningSessionRequest.sessionId);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, storeScanningSessionRequest.startedAt);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 2, storeScanningSessionRequest.endedAt);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 3, storeScanningSessionRequest.stopMethod);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 4, storeScanningSessionRequest.deviceManufacturer);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 5, storeScanningSessionRequest.deviceModel);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 6, storeScanningSessionRequest.osVersion);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 7, storeScanningSessionRequest.appVersion);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 8, storeScanningSessionRequest.heartbeatMode);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 9, storeScanningSessionRequest.heartbeatInterval);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 10, storeScanningSessionRequest.scanDuration);
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, BuiltinSerializersKt.ListSerializer(Heartbeat.Companion.serializer()), storeScanningSessionRequest.heartbeats);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One serializer per element, in index order: int for the session id, string for
            // indices 1 to 10, and the heartbeat list for 11.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.ListSerializer(Heartbeat.Companion.serializer())};
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public StoreScanningSessionRequest(int i, int i2, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, List list) {
        // 4095 is the twelve low bits, one per element. Example: input missing only scan_duration
        // gives the mask 4095 - 1024 = 3071. Since 3071 & 4095 ≠ 4095, throwMissingFieldException
        // throws and reports the missing element from the descriptor.
        if (4095 != (i & 4095)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 4095, StoreScanningSessionRequestSerializer.descriptor);
            throw null;
        }
        this.sessionId = i2;
        this.startedAt = str;
        this.endedAt = str2;
        this.stopMethod = str3;
        this.deviceManufacturer = str4;
        this.deviceModel = str5;
        this.osVersion = str6;
        this.appVersion = str7;
        this.heartbeatMode = str8;
        this.heartbeatInterval = str9;
        this.scanDuration = str10;
        this.heartbeats = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoreScanningSessionRequest)) {
            return false;
        }
        StoreScanningSessionRequest storeScanningSessionRequest = (StoreScanningSessionRequest) obj;
        // Compares the session id by value and every other field with null-safe equality, in field
        // order, stopping at the first difference.
        return this.sessionId == storeScanningSessionRequest.sessionId && Intrinsics.areEqual(this.startedAt, storeScanningSessionRequest.startedAt) && Intrinsics.areEqual(this.endedAt, storeScanningSessionRequest.endedAt) && Intrinsics.areEqual(this.stopMethod, storeScanningSessionRequest.stopMethod) && Intrinsics.areEqual(this.deviceManufacturer, storeScanningSessionRequest.deviceManufacturer) && Intrinsics.areEqual(this.deviceModel, storeScanningSessionRequest.deviceModel) && Intrinsics.areEqual(this.osVersion, storeScanningSessionRequest.osVersion) && Intrinsics.areEqual(this.appVersion, storeScanningSessionRequest.appVersion) && Intrinsics.areEqual(this.heartbeatMode, storeScanningSessionRequest.heartbeatMode) && Intrinsics.areEqual(this.heartbeatInterval, storeScanningSessionRequest.heartbeatInterval) && Intrinsics.areEqual(this.scanDuration, storeScanningSessionRequest.scanDuration) && Intrinsics.areEqual(this.heartbeats, storeScanningSessionRequest.heartbeats);
    }

    public final int hashCode() {
        // Starts from sessionId and, for each later field in declaration order, multiplies the
        // running value by 31 and adds that field's hash. Every string and the list must be
        // non-null, or this throws NullPointerException.
        return this.heartbeats.hashCode() + (this.scanDuration.hashCode() + (this.heartbeatInterval.hashCode() + (this.heartbeatMode.hashCode() + (this.appVersion.hashCode() + (this.osVersion.hashCode() + (this.deviceModel.hashCode() + (this.deviceManufacturer.hashCode() + (this.stopMethod.hashCode() + (this.endedAt.hashCode() + (this.startedAt.hashCode() + this.sessionId * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        // Lists every field as name=value in field order, wrapped in the class name and
        // parentheses.
        StringBuilder sb = new StringBuilder("StoreScanningSessionRequest(sessionId=");
        sb.append(this.sessionId);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", endedAt=");
        sb.append(this.endedAt);
        sb.append(", stopMethod=");
        sb.append(this.stopMethod);
        sb.append(", deviceManufacturer=");
        sb.append(this.deviceManufacturer);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", osVersion=");
        sb.append(this.osVersion);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", heartbeatMode=");
        sb.append(this.heartbeatMode);
        sb.append(", heartbeatInterval=");
        sb.append(this.heartbeatInterval);
        sb.append(", scanDuration=");
        sb.append(this.scanDuration);
        sb.append(", heartbeats=");
        return sb.append(this.heartbeats).append(')').toString();
    }

    /**
     * Builds a request directly in code. It takes no mask, so the missing-element check does not
     * apply. Only the manufacturer, model, OS version and app version are checked for null. The
     * timing, stop and heartbeat fields and the list are stored as given.
     */
    public StoreScanningSessionRequest(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(str4, "deviceManufacturer");
        Intrinsics.checkNotNullParameter(str5, "deviceModel");
        Intrinsics.checkNotNullParameter(str6, "osVersion");
        Intrinsics.checkNotNullParameter(str7, "appVersion");
        this.sessionId = i;
        this.startedAt = str;
        this.endedAt = str2;
        this.stopMethod = str3;
        this.deviceManufacturer = str4;
        this.deviceModel = str5;
        this.osVersion = str6;
        this.appVersion = str7;
        this.heartbeatMode = str8;
        this.heartbeatInterval = str9;
        this.scanDuration = str10;
        this.heartbeats = arrayList;
    }
}
