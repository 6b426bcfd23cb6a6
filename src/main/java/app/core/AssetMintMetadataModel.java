package app.core;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonObject;

/**
 * Mint record read from JSON. Only quantity, metaKey and json may hold null; the other five fields
 * may not.
 */
@SerializableModel
public final class AssetMintMetadataModel {
    public static final Companion Companion = new Companion();
    public final String fingerprint;
    public final JsonObject json;
    public final long mintSlot;
    public final Integer metaKey;
    public final String policy;
    public final String quantity;
    public final String tokenName;
    public final String txHash;

    /**
     * The deserializer calls this with i as a bit mask of the elements it actually read.
     */
    public AssetMintMetadataModel(int i, String str, String str2, String str3, String str4, Integer num, JsonObject jsonObject, String str5, long j) {
        // all eight fields are required
        if (255 != (i & 255)) {
            // Bit k of i is set when element k was decoded, so 255 means bits 0 to 7. For example,
            // i = 127 means mint_slot was never read.
            CameraPreconditions.throwMissingFields(i, 255, Serializer.descriptor);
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

    public static final class Serializer implements ModelSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final ValueDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ValueSerializer<?>[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }

        static {
            // The element count 8 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.vidar.remote.model.AssetMintMetadataModel", INSTANCE, 8);
            // These names are the JSON keys, so tokenname, txhash, meta_key and mint_slot differ
            // from the field names. Their order fixes the indices used by the switch, the mask
            // bits and childSerializers. false marks each key as required, even when its value may
            // be null.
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
        public final ValueSerializer<?>[] childSerializers() {
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            // Entries must follow element order 0 to 7; quantity, metaKey and json take the
            // nullable serializers.
            return new ValueSerializer<?>[]{stringSerializer, stringSerializer, stringSerializer, NullableSerializers.of(stringSerializer), NullableSerializers.of(NumberSerializers.INT), NullableSerializers.of(JsonValueSerializer.INSTANCE), stringSerializer, LongValueSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(ValueDecoder decoder) {
            Checks.checkNotNull(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            StructureDecoder c = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            c.decodeSequentially();
            Object obj4 = null;
            Object obj5 = null;
            Object obj6 = obj5;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            long j = 0;
            int i = 0;
            boolean z = true;
            // Elements arrive in whatever order the decoder reports, until it returns -1. Each
            // case sets its own bit in i so the constructor can check that every element is
            // present.
            while (z) {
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
                        obj4 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 3, StringValueSerializer.INSTANCE, obj4);
                        i |= 8;
                        break;
                    case 4:
                        int i2 = i | 16;
                        obj5 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 4, NumberSerializers.INT, obj5);
                        i = i2;
                        break;
                    case 5:
                        int i3 = i | 32;
                        obj6 = c.decodeNullableElement(pluginGeneratedSerialDescriptor, 5, JsonValueSerializer.INSTANCE, obj6);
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
                        // An index outside 0 to 7 fails the whole decode; it is not skipped.
                        throw new UnknownFieldException(n);
                }
            }
            c.endStructure(pluginGeneratedSerialDescriptor);
            // Nullable values arrive as Object and are cast here. A missing element is caught by
            // the constructor's mask check, not here.
            return new AssetMintMetadataModel(i, str, str2, str3, (String) obj4, (Integer) obj5, (JsonObject) obj6, str4, j);
        }

        @Override
        public final void serialize(SerialEncoder serialEncoder, Object obj) {
            AssetMintMetadataModel assetMintMetadataModel = (AssetMintMetadataModel) obj;
            Checks.checkNotNull(serialEncoder, "encoder");
            Checks.checkNotNull(assetMintMetadataModel, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            StructureEncoder c = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = AssetMintMetadataModel.Companion;
            Checks.checkNotNull(c, "output");
            Checks.checkNotNull(pluginGeneratedSerialDescriptor, "serialDesc");
            c.encodeStringElement(0, assetMintMetadataModel.fingerprint, pluginGeneratedSerialDescriptor);
            c.encodeStringElement(1, assetMintMetadataModel.policy, pluginGeneratedSerialDescriptor);
            c.encodeStringElement(2, assetMintMetadataModel.tokenName, pluginGeneratedSerialDescriptor);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 3, StringValueSerializer.INSTANCE, assetMintMetadataModel.quantity);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 4, NumberSerializers.INT, assetMintMetadataModel.metaKey);
            c.encodeNullableElement(pluginGeneratedSerialDescriptor, 5, JsonValueSerializer.INSTANCE, assetMintMetadataModel.json);
            c.encodeStringElement(6, assetMintMetadataModel.txHash, pluginGeneratedSerialDescriptor);
            c.encodeLongElement(pluginGeneratedSerialDescriptor, 7, assetMintMetadataModel.mintSlot);
            c.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {
        public final ValueSerializer<AssetMintMetadataModel> serializer() {
            return Serializer.INSTANCE;
        }
    }

    @Override
    public final int hashCode() {
        // This uses the same field order as equals, and null fields count as 0. mintSlot folds its
        // two 32-bit halves, so (1L << 32) | 1 contributes 0.
        int hash = HashCodes.combine(this.tokenName, HashCodes.combine(this.policy, this.fingerprint.hashCode() * 31, 31), 31);
        hash = (hash + (this.quantity == null ? 0 : this.quantity.hashCode())) * 31;
        hash = (hash + (this.metaKey == null ? 0 : this.metaKey.hashCode())) * 31;
        hash = (hash + (this.json != null ? this.json.hashCode() : 0)) * 31;
        hash = HashCodes.combine(this.txHash, hash, 31);
        long j = this.mintSlot;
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
        // Compares all eight fields; hashCode must keep using the same set of fields.
        if (!Checks.areEqual(this.fingerprint, assetMintMetadataModel.fingerprint) || !Checks.areEqual(this.policy, assetMintMetadataModel.policy) || !Checks.areEqual(this.tokenName, assetMintMetadataModel.tokenName) || !Checks.areEqual(this.quantity, assetMintMetadataModel.quantity) || !Checks.areEqual(this.metaKey, assetMintMetadataModel.metaKey) || !Checks.areEqual(this.json, assetMintMetadataModel.json) || !Checks.areEqual(this.txHash, assetMintMetadataModel.txHash) || this.mintSlot != assetMintMetadataModel.mintSlot) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendLongCharAndGet(new StringBuilder("AssetMintMetadataModel(fingerprint=").append(this.fingerprint).append(", policy=").append(this.policy)
                .append(", tokenName=").append(this.tokenName).append(", quantity=").append(this.quantity).append(", metaKey=").append(this.metaKey)
                .append(", json=").append(this.json).append(", txHash=").append(this.txHash).append(", mintSlot="), this.mintSlot, ')');
    }
}
