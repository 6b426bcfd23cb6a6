package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.bh3;
import app.core.cb;
import app.core.cg5;
import app.core.fj1;
import app.core.hj0;
import app.core.j30;
import app.core.kn1;
import app.core.l30;
import app.core.o21;
import app.core.ov2;
import app.core.qn0;
import app.core.r43;
import app.core.rn;
import app.core.tq3;
import app.core.wv2;
import app.core.xd0;

/**
 * Wire model for one stake pool. All 20 elements are declared optional in the descriptor, so any
 * subset of keys decodes, including none at all.
 */
@wv2
public final class StakePoolDetailDto {
    public static final Companion Companion = new Companion();
    public final String blocksEpoch;
    public final Integer blocksLifetime;
    public final String delegators;
    /**
     * When the key is absent, this holds a fresh PoolHandles(0) rather than null. serialize
     * compares against that same value before it omits the key.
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
    public final Double saturation;
    public final String stake;
    public final String stakeActive;
    /**
     * When the key is absent, this holds an empty list rather than null. hashCode calls
     * stats.hashCode() with no null check, so this field must stay non-null.
     */
    public final ArrayList<Stats> stats;
    public final String taxFix;
    public final String taxRatio;
    public final String updated;
    public final String url;

    // seen: bitmask of the fields that were present in the input
    public StakePoolDetailDto(int seen, String blocksEpoch, Integer blocksLifetime, String delegators, PoolHandles handles, String img, String name, String pledge, String poolId, String poolIdHash, String position, String roaLifetime, String roaShort, Double saturation, String stake, String stakeActive, ArrayList stats, String taxFix, String taxRatio, String updated, String url) {
        if ((seen & 0) != 0) {
            bh3.f1(seen, 0, StakePoolDetailDto.Serializer.descriptor);
            throw null;
        }
        // Bit i of seen stands for descriptor element i, from blocks_epoch (bit 0, value 1) to url
        // (bit 19, value 524288). A clear bit means the field takes its default, even if a
        // non-null argument was passed. For example, seen = 9 (bits 0 and 3) keeps only
        // blocksEpoch and handles.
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
            // The default for handles must stay equal to the one used in the no-arg constructor
            // and in serialize. Otherwise a value whose key was omitted would not decode back
            // equal.
            this.handles = new PoolHandles(0);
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
        // Bit 15 (32768) is stats. Like handles, it defaults to a non-null value instead of null.
        if ((32768 & seen) == 0) {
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
        // Bit 19 is the highest in use. Adding or reordering elements means moving these bits, the
        // descriptor, childSerializers and both switch paths together.
        if ((seen & 524288) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
    }

    @Override
    public final String toString() {
        // The label reads "StakePoolDetailDTO", which differs in case from the Java class name.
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
        return tq3.a(systemProp, this.url, ')');
    }

    /**
     * Produces the same state as decoding an input with no keys (seen = 0): every field null
     * except handles = PoolHandles(0) and stats = empty list. The two compare equal.
     */
    public StakePoolDetailDto() {
        PoolHandles handles = new PoolHandles(0);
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
     * Compares all 20 fields in declaration order. Any field added here must also be added to
     * hashCode, or equal objects could hash differently.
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
        if (!Intrinsics.areEqual(ownBlocksEpoch, otherBlocksEpoch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blocksLifetime, stakePoolDetailDto.blocksLifetime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delegators, stakePoolDetailDto.delegators)) {
            return false;
        }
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
     * Folds the fields in declaration order as (acc + h) * 31, where a null contributes 0. The
     * last field is added without the final multiply, and int overflow wraps silently. For two
     * fields a and b, the result is h(a) * 31 + h(b).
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
        // stats is folded between stakeActive and taxFix, keeping declaration order. It has no
        // null guard, unlike its neighbours.
        result = (this.stats.hashCode() + ((result + (stakeActive == null ? 0 : stakeActive.hashCode())) * 31)) * 31;
        String taxFix = this.taxFix;
        result = (result + (taxFix == null ? 0 : taxFix.hashCode())) * 31;
        String taxRatio = this.taxRatio;
        result = (result + (taxRatio == null ? 0 : taxRatio.hashCode())) * 31;
        String updated = this.updated;
        result = (result + (updated == null ? 0 : updated.hashCode())) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    /**
     * kotlinx.serialization serializer for this class. The element index is shared by the
     * descriptor, childSerializers, the deserialize switch, the serialize calls and the
     * constructor's seen bits.
     */
    public static final class Serializer implements o21 {
        public static final Serializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            instance = serializer;
            // 20 is the element count and must match the number of addElement calls below. The
            // serial name is set here and is independent of the Java class name.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.pool.remote.model.StakePoolDetailDTO", serializer, 20);
            // The second argument true marks the element optional, so a missing key is not an
            // error and the constructor's default applies.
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
            pluginGeneratedSerialDescriptor.addElement("stats", true);
            pluginGeneratedSerialDescriptor.addElement("tax_fix", true);
            pluginGeneratedSerialDescriptor.addElement("tax_ratio", true);
            pluginGeneratedSerialDescriptor.addElement("updated", true);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final kn1<?>[] childSerializers() {
            // Slot i must match descriptor element i. Index 15 (stats) is the only slot not passed
            // through rn.b.
            kn1[] serializers = new kn1[20];
            r43 stringSerializer = r43.a;
            serializers[0] = rn.b(stringSerializer);
            fj1 intSerializer = fj1.a;
            // blocksLifetime is an Integer. Index 1 uses fj1.a, while the String fields use r43.a.
            serializers[1] = rn.b(intSerializer);
            serializers[2] = rn.b(stringSerializer);
            serializers[3] = rn.b(PoolHandles.Serializer.INSTANCE);
            serializers[4] = rn.b(stringSerializer);
            serializers[5] = rn.b(stringSerializer);
            serializers[6] = rn.b(stringSerializer);
            serializers[7] = rn.b(stringSerializer);
            serializers[8] = rn.b(stringSerializer);
            serializers[9] = rn.b(stringSerializer);
            serializers[10] = rn.b(stringSerializer);
            serializers[11] = rn.b(stringSerializer);
            // saturation is a Double. Index 12 uses hj0.a, unlike the String fields around it.
            serializers[12] = rn.b(hj0.a);
            serializers[13] = rn.b(stringSerializer);
            serializers[14] = rn.b(stringSerializer);
            serializers[15] = new cb(Stats.Serializer.INSTANCE, 0);
            serializers[16] = rn.b(stringSerializer);
            serializers[17] = rn.b(stringSerializer);
            serializers[18] = rn.b(stringSerializer);
            serializers[19] = rn.b(stringSerializer);
            return serializers;
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            j30 input = decoder.c(pluginGeneratedSerialDescriptor);
            input.x();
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
            // A repeated key sets the same bit again. The value already held is passed back as the
            // last argument of the read call.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = input.n(pluginGeneratedSerialDescriptor);
                // flag is reset to 524288 (bit 19) on every pass. Case 19 relies on this default,
                // while cases 17 and 18 assign their own bit before use.
                int flag = 524288;
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        blocksEpoch = input.z(pluginGeneratedSerialDescriptor, 0, r43.a, blocksEpoch);
                        seen |= 1;
                        break;
                    case 1:
                        blocksLifetime = input.z(pluginGeneratedSerialDescriptor, 1, fj1.a, blocksLifetime);
                        seen |= 2;
                        break;
                    case 2:
                        delegators = input.z(pluginGeneratedSerialDescriptor, 2, r43.a, delegators);
                        seen |= 4;
                        break;
                    case 3:
                        handles = input.z(pluginGeneratedSerialDescriptor, 3, PoolHandles.Serializer.INSTANCE, handles);
                        seen |= 8;
                        break;
                    case 4:
                        img = input.z(pluginGeneratedSerialDescriptor, 4, r43.a, img);
                        seen |= 16;
                        break;
                    case 5:
                        name = input.z(pluginGeneratedSerialDescriptor, 5, r43.a, name);
                        seen |= 32;
                        break;
                    case 6:
                        pledge = input.z(pluginGeneratedSerialDescriptor, 6, r43.a, pledge);
                        seen |= 64;
                        break;
                    case 7:
                        poolId = input.z(pluginGeneratedSerialDescriptor, 7, r43.a, poolId);
                        seen |= 128;
                        break;
                    case 8:
                        poolIdHash = input.z(pluginGeneratedSerialDescriptor, 8, r43.a, poolIdHash);
                        seen |= 256;
                        break;
                    case 9:
                        position = input.z(pluginGeneratedSerialDescriptor, 9, r43.a, position);
                        seen |= 512;
                        break;
                    case 10:
                        roaLifetime = input.z(pluginGeneratedSerialDescriptor, 10, r43.a, roaLifetime);
                        seen |= 1024;
                        break;
                    case 11:
                        roaShort = input.z(pluginGeneratedSerialDescriptor, 11, r43.a, roaShort);
                        seen |= 2048;
                        break;
                    case 12:
                        saturation = input.z(pluginGeneratedSerialDescriptor, 12, hj0.a, saturation);
                        seen |= 4096;
                        break;
                    case 13:
                        stake = input.z(pluginGeneratedSerialDescriptor, 13, r43.a, stake);
                        seen |= 8192;
                        break;
                    case 14:
                        stakeActive = input.z(pluginGeneratedSerialDescriptor, 14, r43.a, stakeActive);
                        seen |= 16384;
                        break;
                    case 15:
                        // stats is read with E instead of z, using a new cb list serializer on
                        // each read. This matches the slot built in childSerializers.
                        stats = input.E(pluginGeneratedSerialDescriptor, 15, new cb(Stats.Serializer.INSTANCE, 0), stats);
                        seen |= 32768;
                        break;
                    case 16:
                        taxFix = input.z(pluginGeneratedSerialDescriptor, 16, r43.a, taxFix);
                        seen |= 65536;
                        break;
                    case 17:
                        taxRatio = input.z(pluginGeneratedSerialDescriptor, 17, r43.a, taxRatio);
                        flag = 131072;
                        seen |= flag;
                        break;
                    case 18:
                        updated = input.z(pluginGeneratedSerialDescriptor, 18, r43.a, updated);
                        flag = 262144;
                        seen |= flag;
                        break;
                    case 19:
                        url = input.z(pluginGeneratedSerialDescriptor, 19, r43.a, url);
                        seen |= flag;
                        break;
                    default:
                        // Any index other than -1 and 0..19 aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the object is built. The casts below must match the
            // serializer used for each index.
            input.b(pluginGeneratedSerialDescriptor);
            return new StakePoolDetailDto(seen, (String) blocksEpoch, (Integer) blocksLifetime, (String) delegators, (PoolHandles) handles, (String) img, (String) name, (String) pledge, (String) poolId, (String) poolIdHash, (String) position, (String) roaLifetime, (String) roaShort, (Double) saturation, (String) stake, (String) stakeActive, (ArrayList) stats, (String) taxFix, (String) taxRatio, (String) updated, (String) url);
        }

        @Override
        public final void serialize(qn0 encoder, Object obj) {
            StakePoolDetailDto stakePoolDetailDto = (StakePoolDetailDto) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(stakePoolDetailDto, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            l30 output = encoder.c(pluginGeneratedSerialDescriptor);
            Companion companion = StakePoolDetailDto.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.blocksEpoch != null) {
                output.e(pluginGeneratedSerialDescriptor, 0, r43.a, stakePoolDetailDto.blocksEpoch);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.blocksLifetime != null) {
                output.e(pluginGeneratedSerialDescriptor, 1, fj1.a, stakePoolDetailDto.blocksLifetime);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.delegators != null) {
                output.e(pluginGeneratedSerialDescriptor, 2, r43.a, stakePoolDetailDto.delegators);
            }
            // Compares against a fresh PoolHandles(0), the default that both constructors use.
            if (output.k(pluginGeneratedSerialDescriptor) || !Intrinsics.areEqual(stakePoolDetailDto.handles, new PoolHandles(0))) {
                output.e(pluginGeneratedSerialDescriptor, 3, PoolHandles.Serializer.INSTANCE, stakePoolDetailDto.handles);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.img != null) {
                output.e(pluginGeneratedSerialDescriptor, 4, r43.a, stakePoolDetailDto.img);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.name != null) {
                output.e(pluginGeneratedSerialDescriptor, 5, r43.a, stakePoolDetailDto.name);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.pledge != null) {
                output.e(pluginGeneratedSerialDescriptor, 6, r43.a, stakePoolDetailDto.pledge);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.poolId != null) {
                output.e(pluginGeneratedSerialDescriptor, 7, r43.a, stakePoolDetailDto.poolId);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.poolIdHash != null) {
                output.e(pluginGeneratedSerialDescriptor, 8, r43.a, stakePoolDetailDto.poolIdHash);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.position != null) {
                output.e(pluginGeneratedSerialDescriptor, 9, r43.a, stakePoolDetailDto.position);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.roaLifetime != null) {
                output.e(pluginGeneratedSerialDescriptor, 10, r43.a, stakePoolDetailDto.roaLifetime);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.roaShort != null) {
                output.e(pluginGeneratedSerialDescriptor, 11, r43.a, stakePoolDetailDto.roaShort);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.saturation != null) {
                output.e(pluginGeneratedSerialDescriptor, 12, hj0.a, stakePoolDetailDto.saturation);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.stake != null) {
                output.e(pluginGeneratedSerialDescriptor, 13, r43.a, stakePoolDetailDto.stake);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.stakeActive != null) {
                output.e(pluginGeneratedSerialDescriptor, 14, r43.a, stakePoolDetailDto.stakeActive);
            }
            // Compares against a fresh empty list. Index 15 is written with u instead of e,
            // mirroring E on the read side.
            if (output.k(pluginGeneratedSerialDescriptor) || !Intrinsics.areEqual(stakePoolDetailDto.stats, new ArrayList())) {
                output.u(pluginGeneratedSerialDescriptor, 15, new cb(Stats.Serializer.INSTANCE, 0), stakePoolDetailDto.stats);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.taxFix != null) {
                output.e(pluginGeneratedSerialDescriptor, 16, r43.a, stakePoolDetailDto.taxFix);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.taxRatio != null) {
                output.e(pluginGeneratedSerialDescriptor, 17, r43.a, stakePoolDetailDto.taxRatio);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.updated != null) {
                output.e(pluginGeneratedSerialDescriptor, 18, r43.a, stakePoolDetailDto.updated);
            }
            if (output.k(pluginGeneratedSerialDescriptor) || stakePoolDetailDto.url != null) {
                output.e(pluginGeneratedSerialDescriptor, 19, r43.a, stakePoolDetailDto.url);
            }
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

    /**
     * Entry point that returns the single shared Serializer instance.
     */
    public static final class Companion {
        public final kn1<StakePoolDetailDto> serializer() {
            return Serializer.instance;
        }
    }
}
