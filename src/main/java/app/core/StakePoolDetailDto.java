/*
 * Holds one stake pool's detail record, whose 20 optional fields use snake_case keys when
 * serialized. Serializer.deserialize reads keys in any order into locals and sets bit 1 << i in a
 * seen mask for each element index i it reads. It then passes both to the masked constructor,
 * which keeps a value only when its bit is set and otherwise applies a default: null, a new
 * PoolHandles, or an empty stats list. serialize skips fields equal to those defaults unless the
 * format asks for defaults. equals, hashCode and toString cover all 20 fields in declaration
 * order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class StakePoolDetailDto {
    public static final Companion Companion = new Companion();
    public final String blocksEpoch;
    /**
     * Decoded with IntSerializer, so the input must hold an integer here, unlike blocksEpoch and
     * delegators, which stay strings.
     */
    public final Integer blocksLifetime;
    public final String delegators;
    /**
     * An absent key yields a new PoolHandles, but an explicit null in the input is stored as null.
     */
    public final PoolHandles handles;
    public final String img;
    public final String name;
    public final String pledge;
    public final String poolId;
    public final String poolIdHash;
    public final String position;
    public final String roaLifetime;
    public final String roaShort;
    /**
     * Decoded with DoubleSerializer. It is the only floating-point field.
     */
    public final Double saturation;
    public final String stake;
    public final String stakeActive;
    /**
     * Defaults to an empty list rather than null. hashCode relies on this because it calls
     * stats.hashCode() without a null check.
     */
    public final ArrayList<Stats> stats;
    public final String taxFix;
    public final String taxRatio;
    public final String updated;
    public final String url;

    // seen: bitmask of the fields that were present in the input
    public StakePoolDetailDto(int seen, String blocksEpoch, Integer blocksLifetime, String delegators, PoolHandles handles, String img, String name, String pledge, String poolId, String poolIdHash, String position, String roaLifetime, String roaShort, Double saturation, String stake, String stakeActive, ArrayList stats, String taxFix, String taxRatio, String updated, String url) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, StakePoolDetailDto.Serializer.descriptor);
            throw null;
        }
        // Each field tests its own bit, and blocksEpoch is element 0, so bit 1. Example: input
        // holding only name (element 5) and url (element 19) gives seen = 32 | 524288 = 524320.
        // name and url are kept, and every other field gets its default.
        if ((seen & 1) == 0) {
            this.blocksEpoch = null;
        } else {
            this.blocksEpoch = blocksEpoch;
        }
        if ((seen & 2) == 0) {
            this.blocksLifetime = null;
        } else {
            this.blocksLifetime = blocksLifetime;
        }
        if ((seen & 4) == 0) {
            this.delegators = null;
        } else {
            this.delegators = delegators;
        }
        if ((seen & 8) == 0) {
            // A missing handles key gives a new empty PoolHandles, the same value serialize
            // compares against when deciding to omit it.
            this.handles = new PoolHandles();
        } else {
            this.handles = handles;
        }
        if ((seen & 16) == 0) {
            this.img = null;
        } else {
            this.img = img;
        }
        if ((seen & 32) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 64) == 0) {
            this.pledge = null;
        } else {
            this.pledge = pledge;
        }
        if ((seen & 128) == 0) {
            this.poolId = null;
        } else {
            this.poolId = poolId;
        }
        if ((seen & 256) == 0) {
            this.poolIdHash = null;
        } else {
            this.poolIdHash = poolIdHash;
        }
        if ((seen & 512) == 0) {
            this.position = null;
        } else {
            this.position = position;
        }
        if ((seen & 1024) == 0) {
            this.roaLifetime = null;
        } else {
            this.roaLifetime = roaLifetime;
        }
        if ((seen & 2048) == 0) {
            this.roaShort = null;
        } else {
            this.roaShort = roaShort;
        }
        if ((seen & 4096) == 0) {
            this.saturation = null;
        } else {
            this.saturation = saturation;
        }
        if ((seen & 8192) == 0) {
            this.stake = null;
        } else {
            this.stake = stake;
        }
        if ((seen & 16384) == 0) {
            this.stakeActive = null;
        } else {
            this.stakeActive = stakeActive;
        }
        if ((32768 & seen) == 0) {
            // A missing stats key gives a new empty list, which serialize then treats as the
            // default and omits.
            this.stats = new ArrayList<>();
        } else {
            this.stats = stats;
        }
        if ((65536 & seen) == 0) {
            this.taxFix = null;
        } else {
            this.taxFix = taxFix;
        }
        if ((131072 & seen) == 0) {
            this.taxRatio = null;
        } else {
            this.taxRatio = taxRatio;
        }
        if ((262144 & seen) == 0) {
            this.updated = null;
        } else {
            this.updated = updated;
        }
        // url is element 19, the highest index, so its bit is 1 << 19 = 524288.
        if ((seen & 524288) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
    }

    /**
     * Produces a one-line dump such as StakePoolDetailDTO(blocksEpoch=null, ..., url=null). Null
     * fields print as the text null, and handles and stats use their own toString.
     */
    @Override
    public final String toString() {
        StringBuilder systemProp = new StringBuilder("StakePoolDetailDTO(blocksEpoch=");
        systemProp.append(this.blocksEpoch);
        systemProp.append(", blocksLifetime=");
        systemProp.append(this.blocksLifetime);
        systemProp.append(", delegators=");
        systemProp.append(this.delegators);
        systemProp.append(", handles=");
        systemProp.append(this.handles);
        systemProp.append(", img=");
        systemProp.append(this.img);
        systemProp.append(", name=");
        systemProp.append(this.name);
        systemProp.append(", pledge=");
        systemProp.append(this.pledge);
        systemProp.append(", poolId=");
        systemProp.append(this.poolId);
        systemProp.append(", poolIdHash=");
        systemProp.append(this.poolIdHash);
        systemProp.append(", position=");
        systemProp.append(this.position);
        systemProp.append(", roaLifetime=");
        systemProp.append(this.roaLifetime);
        systemProp.append(", roaShort=");
        systemProp.append(this.roaShort);
        systemProp.append(", saturation=");
        systemProp.append(this.saturation);
        systemProp.append(", stake=");
        systemProp.append(this.stake);
        systemProp.append(", stakeActive=");
        systemProp.append(this.stakeActive);
        systemProp.append(", stats=");
        systemProp.append(this.stats);
        systemProp.append(", taxFix=");
        systemProp.append(this.taxFix);
        systemProp.append(", taxRatio=");
        systemProp.append(this.taxRatio);
        systemProp.append(", updated=");
        systemProp.append(this.updated);
        systemProp.append(", url=");
        return systemProp.append(this.url).append(')').toString();
    }

    /**
     * Gives the same state as the masked constructor with seen = 0: every field null except a new
     * PoolHandles and a new empty stats list.
     */
    public StakePoolDetailDto() {
        PoolHandles handles = new PoolHandles();
        ArrayList<Stats> stats = new ArrayList<>();
        this.blocksEpoch = null;
        this.blocksLifetime = null;
        this.delegators = null;
        this.handles = handles;
        this.img = null;
        this.name = null;
        this.pledge = null;
        this.poolId = null;
        this.poolIdHash = null;
        this.position = null;
        this.roaLifetime = null;
        this.roaShort = null;
        this.saturation = null;
        this.stake = null;
        this.stakeActive = null;
        this.stats = stats;
        this.taxFix = null;
        this.taxRatio = null;
        this.updated = null;
        this.url = null;
    }

    /**
     * Compares all 20 fields in declaration order and stops at the first difference. Two instances
     * are equal only when every field matches.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StakePoolDetailDto)) {
            return false;
        }
        StakePoolDetailDto stakePoolDetailDto = (StakePoolDetailDto) other;
        String otherBlocksEpoch = stakePoolDetailDto.blocksEpoch;
        String ownBlocksEpoch = this.blocksEpoch;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so null and any value differ.
        if (!Intrinsics.areEqual(ownBlocksEpoch, otherBlocksEpoch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blocksLifetime, stakePoolDetailDto.blocksLifetime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delegators, stakePoolDetailDto.delegators)) {
            return false;
        }
        // This delegates to PoolHandles.equals, so the result here depends on that class.
        if (!Intrinsics.areEqual(this.handles, stakePoolDetailDto.handles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.img, stakePoolDetailDto.img)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, stakePoolDetailDto.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pledge, stakePoolDetailDto.pledge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poolId, stakePoolDetailDto.poolId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poolIdHash, stakePoolDetailDto.poolIdHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, stakePoolDetailDto.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roaLifetime, stakePoolDetailDto.roaLifetime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roaShort, stakePoolDetailDto.roaShort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saturation, stakePoolDetailDto.saturation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stake, stakePoolDetailDto.stake)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stakeActive, stakePoolDetailDto.stakeActive)) {
            return false;
        }
        // ArrayList.equals compares size and then elements in order, so the same Stats in a
        // different order are not equal.
        if (!Intrinsics.areEqual(this.stats, stakePoolDetailDto.stats)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taxFix, stakePoolDetailDto.taxFix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taxRatio, stakePoolDetailDto.taxRatio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated, stakePoolDetailDto.updated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, stakePoolDetailDto.url)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with the multiply-by-31 scheme, in the same order as equals. A null field
     * adds 0, so equal instances get equal hashes.
     */
    @Override
    public final int hashCode() {
        String blocksEpoch = this.blocksEpoch;
        int result = (blocksEpoch == null ? 0 : blocksEpoch.hashCode()) * 31;
        Integer blocksLifetime = this.blocksLifetime;
        result = (result + (blocksLifetime == null ? 0 : blocksLifetime.hashCode())) * 31;
        String delegators = this.delegators;
        result = (result + (delegators == null ? 0 : delegators.hashCode())) * 31;
        PoolHandles poolHandles = this.handles;
        result = (result + (poolHandles == null ? 0 : poolHandles.hashCode())) * 31;
        String img = this.img;
        result = (result + (img == null ? 0 : img.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String pledge = this.pledge;
        result = (result + (pledge == null ? 0 : pledge.hashCode())) * 31;
        String poolId = this.poolId;
        result = (result + (poolId == null ? 0 : poolId.hashCode())) * 31;
        String poolIdHash = this.poolIdHash;
        result = (result + (poolIdHash == null ? 0 : poolIdHash.hashCode())) * 31;
        String position = this.position;
        result = (result + (position == null ? 0 : position.hashCode())) * 31;
        String roaLifetime = this.roaLifetime;
        result = (result + (roaLifetime == null ? 0 : roaLifetime.hashCode())) * 31;
        String roaShort = this.roaShort;
        result = (result + (roaShort == null ? 0 : roaShort.hashCode())) * 31;
        Double saturation = this.saturation;
        result = (result + (saturation == null ? 0 : saturation.hashCode())) * 31;
        String stake = this.stake;
        result = (result + (stake == null ? 0 : stake.hashCode())) * 31;
        String stakeActive = this.stakeActive;
        // stats enters right after stakeActive. An empty list hashes to 1, and the four later
        // multiplications by 31 turn that into 923521 in the final sum.
        result = (this.stats.hashCode() + ((result + (stakeActive == null ? 0 : stakeActive.hashCode())) * 31)) * 31;
        String taxFix = this.taxFix;
        result = (result + (taxFix == null ? 0 : taxFix.hashCode())) * 31;
        String taxRatio = this.taxRatio;
        result = (result + (taxRatio == null ? 0 : taxRatio.hashCode())) * 31;
        String updated = this.updated;
        result = (result + (updated == null ? 0 : updated.hashCode())) * 31;
        String url = this.url;
        // The last field is added without a trailing multiplication.
        return result + (url != null ? url.hashCode() : 0);
    }

    /**
     * A stateless serializer shared through Companion.serializer. Its descriptor fixes the element
     * indexes that deserialize, serialize and childSerializers all use.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The instance is created first because the descriptor constructor takes it as an
            // argument.
            Serializer serializer = new Serializer();
            instance = serializer;
            // 20 is the element count. It must equal the number of addElement calls below and the
            // length of the childSerializers array.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.pool.remote.model.StakePoolDetailDTO", serializer, 20);
            // true marks the element optional, so a missing key is accepted and the constructor
            // supplies the default. The order of these calls sets each element's index, and so its
            // bit in seen.
            pluginGeneratedSerialDescriptor.addElement("blocks_epoch", true);
            pluginGeneratedSerialDescriptor.addElement("blocks_lifetime", true);
            pluginGeneratedSerialDescriptor.addElement("delegators", true);
            pluginGeneratedSerialDescriptor.addElement("handles", true);
            pluginGeneratedSerialDescriptor.addElement("img", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("pledge", true);
            pluginGeneratedSerialDescriptor.addElement("pool_id", true);
            pluginGeneratedSerialDescriptor.addElement("pool_id_hash", true);
            pluginGeneratedSerialDescriptor.addElement("position", true);
            pluginGeneratedSerialDescriptor.addElement("roa_lifetime", true);
            pluginGeneratedSerialDescriptor.addElement("roa_short", true);
            pluginGeneratedSerialDescriptor.addElement("saturation", true);
            pluginGeneratedSerialDescriptor.addElement("stake", true);
            pluginGeneratedSerialDescriptor.addElement("stake_active", true);
            // Index 15, which is bit 32768 in seen.
            pluginGeneratedSerialDescriptor.addElement("stats", true);
            pluginGeneratedSerialDescriptor.addElement("tax_fix", true);
            pluginGeneratedSerialDescriptor.addElement("tax_ratio", true);
            pluginGeneratedSerialDescriptor.addElement("updated", true);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * The descriptor uses this array to describe element types. The nullable wrappers let an
         * explicit null decode for every element except stats.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            // Slot i must match descriptor element i. Index 15 (stats) is the only slot not passed
            // through getNullable.
            KSerializer[] serializers = new KSerializer[20];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // blocksLifetime is an Integer. Index 1 uses IntSerializer.INSTANCE, while the String fields use StringSerializer.INSTANCE.
            serializers[1] = BuiltinSerializersKt.getNullable(intSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            // handles is nullable on the wire even though its default is a PoolHandles, so an
            // explicit null reaches the field as null.
            serializers[3] = BuiltinSerializersKt.getNullable(PoolHandles.Companion.serializer());
            serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[7] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[8] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[9] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[10] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[11] = BuiltinSerializersKt.getNullable(stringSerializer);
            // saturation is a Double. Index 12 uses DoubleSerializer.INSTANCE, unlike the String fields around it.
            serializers[12] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
            serializers[13] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[14] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[15] = BuiltinSerializersKt.ListSerializer(Stats.Serializer.INSTANCE);
            serializers[16] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[17] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[18] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[19] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        /**
         * Reads elements in whatever order decodeElementIndex reports them, then builds the object
         * through the masked constructor so that absent keys get defaults.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // The returned flag is discarded, so decoding always goes through the index loop
            // below.
            input.decodeSequentially();
            // The locals are typed Object because the decode calls return Object. Each one is cast
            // once, at construction.
            Object taxFix = null;
            Object taxRatio = null;
            Object updated = null;
            Object url = null;
            Object blocksEpoch = null;
            Object blocksLifetime = null;
            Object delegators = null;
            Object handles = null;
            Object img = null;
            Object name = null;
            Object pledge = null;
            Object poolId = null;
            Object poolIdHash = null;
            Object position = null;
            Object roaLifetime = null;
            Object roaShort = null;
            Object saturation = null;
            Object stake = null;
            Object stakeActive = null;
            Object stats = null;
            // Starts at 0, and each case ORs in 1 << index for the element it read.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // Reset to 524288 on every pass. Cases 17 and 18 overwrite it before use, and case
                // 19 uses it as it is.
                int flag = 524288;
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE, reported after the last element.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current value is passed as previousValue. If a key repeats, the
                        // element is decoded again and its bit is simply set again.
                        blocksEpoch = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, StringSerializer.INSTANCE, blocksEpoch);
                        seen |= 1;
                        break;
                    case 1:
                        blocksLifetime = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, IntSerializer.INSTANCE, blocksLifetime);
                        seen |= 2;
                        break;
                    case 2:
                        delegators = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, delegators);
                        seen |= 4;
                        break;
                    case 3:
                        // A null read here sets bit 8, so the constructor keeps null instead of
                        // building a new PoolHandles.
                        handles = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, PoolHandles.Companion.serializer(), handles);
                        seen |= 8;
                        break;
                    case 4:
                        img = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, img);
                        seen |= 16;
                        break;
                    case 5:
                        name = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, StringSerializer.INSTANCE, name);
                        seen |= 32;
                        break;
                    case 6:
                        pledge = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, pledge);
                        seen |= 64;
                        break;
                    case 7:
                        poolId = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, poolId);
                        seen |= 128;
                        break;
                    case 8:
                        poolIdHash = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, poolIdHash);
                        seen |= 256;
                        break;
                    case 9:
                        position = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, StringSerializer.INSTANCE, position);
                        seen |= 512;
                        break;
                    case 10:
                        roaLifetime = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 10, StringSerializer.INSTANCE, roaLifetime);
                        seen |= 1024;
                        break;
                    case 11:
                        roaShort = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, StringSerializer.INSTANCE, roaShort);
                        seen |= 2048;
                        break;
                    case 12:
                        saturation = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 12, DoubleSerializer.INSTANCE, saturation);
                        seen |= 4096;
                        break;
                    case 13:
                        stake = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, StringSerializer.INSTANCE, stake);
                        seen |= 8192;
                        break;
                    case 14:
                        stakeActive = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 14, StringSerializer.INSTANCE, stakeActive);
                        seen |= 16384;
                        break;
                    case 15:
                        // stats is read non-nullable instead of nullable, using a new list serializer on
                        // each read. This matches the slot built in childSerializers.
                        stats = input.decodeSerializableElement(pluginGeneratedSerialDescriptor, 15, BuiltinSerializersKt.ListSerializer(Stats.Serializer.INSTANCE), stats);
                        seen |= 32768;
                        break;
                    case 16:
                        taxFix = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 16, StringSerializer.INSTANCE, taxFix);
                        seen |= 65536;
                        break;
                    case 17:
                        taxRatio = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 17, StringSerializer.INSTANCE, taxRatio);
                        flag = 131072;
                        seen |= flag;
                        break;
                    case 18:
                        updated = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 18, StringSerializer.INSTANCE, updated);
                        flag = 262144;
                        seen |= flag;
                        break;
                    case 19:
                        url = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 19, StringSerializer.INSTANCE, url);
                        // flag still holds 524288 here, which is the bit for element 19.
                        seen |= flag;
                        break;
                    default:
                        // Any index other than -1 through 19 ends decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // Called only after the loop has seen -1, closing the object in the decoder before the
            // instance is built.
            input.endStructure(pluginGeneratedSerialDescriptor);
            // Each cast follows the serializer chosen for that index. stats is cast to ArrayList,
            // the list type that ListSerializer builds.
            return new StakePoolDetailDto(seen, (String) blocksEpoch, (Integer) blocksLifetime, (String) delegators, (PoolHandles) handles, (String) img, (String) name, (String) pledge, (String) poolId, (String) poolIdHash, (String) position, (String) roaLifetime, (String) roaShort, (Double) saturation, (String) stake, (String) stakeActive, (ArrayList) stats, (String) taxFix, (String) taxRatio, (String) updated, (String) url);
        }

        /**
         * Writes each element only when the format asks for defaults or the value differs from the
         * default the masked constructor would supply. Element order in the output follows index
         * order 0 to 19.
         */
        @Override
        public final void serialize(Encoder encoder, Object obj) {
            StakePoolDetailDto stakePoolDetailDto = (StakePoolDetailDto) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(stakePoolDetailDto, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = StakePoolDetailDto.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // shouldEncodeElementDefault is true when the format is set to encode defaults, for
            // example encodeDefaults in Json. Otherwise a null blocksEpoch is skipped.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || stakePoolDetailDto.blocksEpoch != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, StringSerializer.INSTANCE, stakePoolDetailDto.blocksEpoch);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || stakePoolDetailDto.blocksLifetime != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, IntSerializer.INSTANCE, stakePoolDetailDto.blocksLifetime);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || stakePoolDetailDto.delegators != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, stakePoolDetailDto.delegators);
            }
            // handles is compared with a fresh PoolHandles through areEqual. An empty PoolHandles
            // is omitted, while a null handles differs and is written as an explicit null.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || !Intrinsics.areEqual(stakePoolDetailDto.handles, new PoolHandles())) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, PoolHandles.Companion.serializer(), stakePoolDetailDto.handles);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || stakePoolDetailDto.img != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, stakePoolDetailDto.img);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || stakePoolDetailDto.name != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, StringSerializer.INSTANCE, stakePoolDetailDto.name);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || stakePoolDetailDto.pledge != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, stakePoolDetailDto.pledge);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || stakePoolDetailDto.poolId != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, stakePoolDetailDto.poolId);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || stakePoolDetailDto.poolIdHash != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, stakePoolDetailDto.poolIdHash);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 9) || stakePoolDetailDto.position != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, StringSerializer.INSTANCE, stakePoolDetailDto.position);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 10) || stakePoolDetailDto.roaLifetime != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 10, StringSerializer.INSTANCE, stakePoolDetailDto.roaLifetime);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 11) || stakePoolDetailDto.roaShort != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, StringSerializer.INSTANCE, stakePoolDetailDto.roaShort);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 12) || stakePoolDetailDto.saturation != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 12, DoubleSerializer.INSTANCE, stakePoolDetailDto.saturation);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 13) || stakePoolDetailDto.stake != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, StringSerializer.INSTANCE, stakePoolDetailDto.stake);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 14) || stakePoolDetailDto.stakeActive != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 14, StringSerializer.INSTANCE, stakePoolDetailDto.stakeActive);
            }
            // Compares against a fresh empty list. Index 15 is written non-nullable,
            // mirroring the read side.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 15) || !Intrinsics.areEqual(stakePoolDetailDto.stats, new ArrayList())) {
                output.encodeSerializableElement(pluginGeneratedSerialDescriptor, 15, BuiltinSerializersKt.ListSerializer(Stats.Serializer.INSTANCE), stakePoolDetailDto.stats);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 16) || stakePoolDetailDto.taxFix != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 16, StringSerializer.INSTANCE, stakePoolDetailDto.taxFix);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 17) || stakePoolDetailDto.taxRatio != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 17, StringSerializer.INSTANCE, stakePoolDetailDto.taxRatio);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 18) || stakePoolDetailDto.updated != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 18, StringSerializer.INSTANCE, stakePoolDetailDto.updated);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 19) || stakePoolDetailDto.url != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 19, StringSerializer.INSTANCE, stakePoolDetailDto.url);
            }
            // Closes the object after all 20 checks. If every field is at its default and defaults
            // are not requested, the output is an empty object.
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        /**
         * The class has no type parameters, so the shared empty array is returned.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        /**
         * The entry point callers use to obtain the shared Serializer.instance.
         */
        public final KSerializer<StakePoolDetailDto> serializer() {
            return Serializer.instance;
        }
    }
}
