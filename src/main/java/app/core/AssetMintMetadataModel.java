/*
 * Holds one minted asset's record and converts it to and from kotlinx.serialization formats
 * through the nested Serializer. Decoding reads elements by index into locals and sets one bit per
 * index seen in a mask. The mask and the values go to the nine-argument constructor, which rejects
 * a record missing any of the eight keys. Encoding writes the fields back in the same index order
 * the descriptor declares. Companion hands out the single Serializer instance, and equals,
 * hashCode and toString cover all eight fields.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonObject;

@kotlinx.serialization.Serializable
public final class AssetMintMetadataModel {
    /**
     * Callers get the serializer through Companion.serializer(), which returns the shared
     * Serializer.INSTANCE rather than a new one.
     */
    public static final Companion Companion = new Companion();
    public final String fingerprint;
    /**
     * May be null: the "json" key must be present, but its value is decoded through a nullable
     * serializer.
     */
    public final JsonObject json;
    public final long mintSlot;
    /**
     * May be null for the same reason as json; a "meta_key" holding null still counts as present.
     */
    public final Integer metaKey;
    public final String policy;
    /**
     * Declared with no nullability mark, yet decoded and encoded as a nullable string, so it can
     * hold null; equals and hashCode allow for that.
     */
    public final String quantity;
    public final String tokenName;
    public final String txHash;

    /**
     * Bit k of i is set when descriptor element k was read, and the remaining arguments follow the
     * descriptor's element order, fingerprint through mint_slot.
     */
    public AssetMintMetadataModel(int i, String str, String str2, String str3, String str4, Integer num, JsonObject jsonObject, String str5, long j) {
        // all eight fields are required
        if (255 != (i & 255)) {
            // Example: a payload without "txhash" leaves bit 64 clear, so i is 191, and 191 & 255
            // is not 255; the helper then throws, reporting the missing element.
            PluginExceptionsKt.throwMissingFieldException(i, 255, Serializer.descriptor);
            throw null;
        }
        this.fingerprint = str;
        this.policy = str2;
        this.tokenName = str3;
        this.quantity = str4;
        this.metaKey = num;
        this.json = jsonObject;
        this.txHash = str5;
        this.mintSlot = j;
    }

    /**
     * Maps between wire elements and the model; deserialize, serialize and childSerializers all
     * rely on the element indices fixed in the static block staying in step.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // The order of these addElement calls sets indices 0 to 7, which every switch case and
            // encode call below uses; wire keys differ from the field names, e.g. "tokenname" and
            // "mint_slot", so reordering one call without the rest would mix up fields.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.vidar.remote.model.AssetMintMetadataModel", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("fingerprint", false);
            pluginGeneratedSerialDescriptor.addElement("policy", false);
            pluginGeneratedSerialDescriptor.addElement("tokenname", false);
            pluginGeneratedSerialDescriptor.addElement("quantity", false);
            pluginGeneratedSerialDescriptor.addElement("meta_key", false);
            pluginGeneratedSerialDescriptor.addElement("json", false);
            pluginGeneratedSerialDescriptor.addElement("txhash", false);
            pluginGeneratedSerialDescriptor.addElement("mint_slot", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per index, in descriptor order; only indices 3, 4 and 5 (quantity,
            // metaKey, json) are wrapped as nullable.
            return new KSerializer<?>[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), stringSerializer, LongSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // The composite decoder returned here reads this one object; the loop must finish
            // before endStructure closes it.
            CompositeDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            c.decodeSequentially();
            Object obj4 = null;
            Object obj5 = null;
            Object obj6 = obj5;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            // Placeholders until the matching element arrives; if one never arrives, the
            // constructor's mask check throws before any placeholder is stored.
            long j = 0;
            int i = 0;
            boolean z = true;
            while (z) {
                // Gives the next element's index, or -1 once the object is finished, which ends
                // the loop.
                int n = c.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (n) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        str = c.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        str2 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        str3 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        // The previous value is passed in as the old value, and the bit is set
                        // even when the decoded value is null.
                        obj4 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, obj4);
                        i |= 8;
                        break;
                    case 4:
                        int i2 = i | 16;
                        obj5 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, IntSerializer.INSTANCE, obj5);
                        i = i2;
                        break;
                    case 5:
                        int i3 = i | 32;
                        obj6 = c.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, JsonObjectSerializer.INSTANCE, obj6);
                        i = i3;
                        break;
                    case 6:
                        str4 = c.decodeStringElement(pluginGeneratedSerialDescriptor, 6);
                        i |= 64;
                        break;
                    case 7:
                        j = c.decodeLongElement(pluginGeneratedSerialDescriptor, 7);
                        i |= 128;
                        break;
                    default:
                        // Any index outside 0 to 7 means decoder and descriptor disagree, so
                        // decoding stops here.
                        throw new UnknownFieldException(n);
                }
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
            // The nullable slots are cast from Object; a null passes these casts unchanged.
            return new AssetMintMetadataModel(i, str, str2, str3, (String) obj4, (Integer) obj5, (JsonObject) obj6, str4, j);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            AssetMintMetadataModel assetMintMetadataModel = (AssetMintMetadataModel) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(assetMintMetadataModel, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = AssetMintMetadataModel.Companion;
            Intrinsics.checkNotNullParameter(c, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 0, assetMintMetadataModel.fingerprint);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 1, assetMintMetadataModel.policy);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 2, assetMintMetadataModel.tokenName);
            // quantity goes through the nullable path, so a null value is written as null instead
            // of failing as encodeStringElement would.
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, assetMintMetadataModel.quantity);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, IntSerializer.INSTANCE, assetMintMetadataModel.metaKey);
            c.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, JsonObjectSerializer.INSTANCE, assetMintMetadataModel.json);
            c.encodeStringElement(pluginGeneratedSerialDescriptor, 6, assetMintMetadataModel.txHash);
            c.encodeLongElement(pluginGeneratedSerialDescriptor, 7, assetMintMetadataModel.mintSlot);
            c.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<AssetMintMetadataModel> serializer() {
            return Serializer.INSTANCE;
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 between fields in field order, and null fields add 0, so records that
        // equals treats as equal get the same hash.
        int hash = (((this.fingerprint.hashCode() * 31 + this.policy.hashCode()) * 31) + this.tokenName.hashCode()) * 31;
        hash = (hash + (this.quantity == null ? 0 : this.quantity.hashCode())) * 31;
        hash = (hash + (this.metaKey == null ? 0 : this.metaKey.hashCode())) * 31;
        hash = (hash + (this.json != null ? this.json.hashCode() : 0)) * 31;
        hash = ((hash) + this.txHash.hashCode()) * 31;
        long j = this.mintSlot;
        // Folds the 64-bit slot into an int by XORing its high and low halves, as Long.hashCode
        // does; for slot 4294967297 (2^32 + 1) that gives 1 ^ 1 = 0.
        return hash + (int) (j ^ (j >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AssetMintMetadataModel)) {
            return false;
        }
        AssetMintMetadataModel assetMintMetadataModel = (AssetMintMetadataModel) obj;
        // Intrinsics.areEqual treats two nulls as equal, so records with null quantity, metaKey or
        // json still match when their other fields match.
        if (!Intrinsics.areEqual(this.fingerprint, assetMintMetadataModel.fingerprint) || !Intrinsics.areEqual(this.policy, assetMintMetadataModel.policy) || !Intrinsics.areEqual(this.tokenName, assetMintMetadataModel.tokenName) || !Intrinsics.areEqual(this.quantity, assetMintMetadataModel.quantity) || !Intrinsics.areEqual(this.metaKey, assetMintMetadataModel.metaKey) || !Intrinsics.areEqual(this.json, assetMintMetadataModel.json) || !Intrinsics.areEqual(this.txHash, assetMintMetadataModel.txHash) || this.mintSlot != assetMintMetadataModel.mintSlot) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Nullable fields appear as "null" in the text.
        return new StringBuilder("AssetMintMetadataModel(fingerprint=").append(this.fingerprint).append(", policy=").append(this.policy)
                .append(", tokenName=").append(this.tokenName).append(", quantity=").append(this.quantity).append(", metaKey=").append(this.metaKey)
                .append(", json=").append(this.json).append(", txHash=").append(this.txHash).append(", mintSlot=").append(this.mintSlot).append(')').toString();
    }
}
