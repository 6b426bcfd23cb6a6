/*
 * Holds nine optional pool statistics, each a nullable string, and carries its own
 * kotlinx.serialization serializer. Decoding walks the elements the input contains, sets one bit
 * per element in a mask and passes the mask with the values to the bitmask constructor, which
 * keeps a value only when its bit is set and null otherwise. Encoding writes the elements in index
 * order. equals and hashCode compare and combine all nine fields in that same order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class Stats {
    /**
     * All nine fields are nullable Strings, even the ones that look numeric, so values are kept as
     * the text that was decoded.
     */
    public final String activeStake;
    public final String blocks;
    public final String blocksEst;
    public final String delegators;
    public final String epoch;
    public final String epochStake;
    public final String luck;
    public final String rewardMember;
    public final String returnMember;
    public static final Companion Companion = new Companion();

    /**
     * Returns the one Serializer instance, so every caller shares the same descriptor.
     */
    public static final class Companion {
        public final KSerializer<Stats> serializer() {
            return Stats.Serializer.INSTANCE;
        }
    }

    /**
     * Gives the same result as the bitmask constructor with seenFields 0: every field null.
     */
    public Stats() {
        this.activeStake = null;
        this.blocks = null;
        this.blocksEst = null;
        this.delegators = null;
        this.epoch = null;
        this.epochStake = null;
        this.luck = null;
        this.returnMember = null;
        this.rewardMember = null;
    }

    /**
     * Fields appear in index order and a null field prints as the word null, for example
     * Stats(activeStake=null, blocks=5, ...).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Stats(activeStake=");
        sb.append(activeStake);
        sb.append(", blocks=");
        sb.append(blocks);
        sb.append(", blocksEst=");
        sb.append(blocksEst);
        sb.append(", delegators=");
        sb.append(delegators);
        sb.append(", epoch=");
        sb.append(epoch);
        sb.append(", epochStake=");
        sb.append(epochStake);
        sb.append(", luck=");
        sb.append(luck);
        sb.append(", returnMember=");
        sb.append(returnMember);
        sb.append(", rewardMember=");
        return sb.append(rewardMember).append(')').toString();
    }

    /**
     * Stateless singleton; the descriptor is built once in the static block and shared by every
     * call.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Stats.Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Nine nullable string serializers, one per element index 0 to 8; the count has to
            // match the nine elements in the descriptor.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            // Bitmask of elements seen: element i sets bit 1 << i, so element 8, rewardMember,
            // sets 256.
            int seenFields = 0;
            // Locals are Objects because the decode calls return Object; they are cast to String
            // when the instance is built.
            Object activeStake = null;
            Object blocks = null;
            Object blocksEst = null;
            Object delegators = null;
            Object epoch = null;
            Object epochStake = null;
            Object luck = null;
            Object returnMember = null;
            Object rewardMember = null;
            int reading = 1;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(typeDescriptor);
            compositeDecoder.decodeSequentially();
            // Elements may come in any order and some may be missing; the loop runs until
            // decodeElementIndex returns -1. Example: input with only epoch and luck gives indices
            // 4 and 6, so seenFields becomes 16 | 64 = 80, and the constructor keeps those two
            // values and leaves the other seven null.
            while (reading != 0) {
                int index = compositeDecoder.decodeElementIndex(typeDescriptor);
                // Cases 0 to 8 map one-to-one to the nine fields; each continue goes back to the
                // loop test.
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        // decodeNullableSerializableElement lets an element be present with a null
                        // value; its bit is still set, and the field ends up null.
                        activeStake = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 0, StringSerializer.INSTANCE, activeStake);
                        seenFields |= 1;
                        continue;
                    case 1:
                        blocks = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 1, StringSerializer.INSTANCE, blocks);
                        seenFields |= 2;
                        continue;
                    case 2:
                        blocksEst = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 2, StringSerializer.INSTANCE, blocksEst);
                        seenFields |= 4;
                        continue;
                    case 3:
                        delegators = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 3, StringSerializer.INSTANCE, delegators);
                        seenFields |= 8;
                        continue;
                    case 4:
                        epoch = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 4, StringSerializer.INSTANCE, epoch);
                        seenFields |= 16;
                        continue;
                    case 5:
                        epochStake = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 5, StringSerializer.INSTANCE, epochStake);
                        seenFields |= 32;
                        continue;
                    case 6:
                        luck = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 6, StringSerializer.INSTANCE, luck);
                        seenFields |= 64;
                        continue;
                    case 7:
                        returnMember = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 7, StringSerializer.INSTANCE, returnMember);
                        seenFields |= 128;
                        continue;
                    case 8:
                        rewardMember = compositeDecoder.decodeNullableSerializableElement(typeDescriptor, 8, StringSerializer.INSTANCE, rewardMember);
                        seenFields |= 256;
                        continue;
                    // An index outside 0 to 8 is not in the descriptor and stops decoding with
                    // UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure closes the object after every element has been read and before the
            // instance is built.
            compositeDecoder.endStructure(typeDescriptor);
            // Argument order follows element index, which places returnMember before rewardMember
            // just as the descriptor does.
            return new Stats(seenFields, (String) activeStake, (String) blocks, (String) blocksEst, (String) delegators, (String) epoch, (String) epochStake, (String) luck, (String) returnMember, (String) rewardMember);
        }

        /**
         * Writes elements in index order 0 to 8. Example: with only luck non-null and a format
         * that skips defaults, exactly one element, index 6, is written.
         */
        @Override
        public final void serialize(Encoder serialEncoder, Object value) {
            Stats stats = (Stats) value;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(stats, "value");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(typeDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(typeDescriptor, "serialDesc");
            // Null fields are skipped unless the format asks for defaults
            if (output.shouldEncodeElementDefault(typeDescriptor, 0) || stats.activeStake != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 0, StringSerializer.INSTANCE, stats.activeStake);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 1) || stats.blocks != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 1, StringSerializer.INSTANCE, stats.blocks);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 2) || stats.blocksEst != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 2, StringSerializer.INSTANCE, stats.blocksEst);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 3) || stats.delegators != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 3, StringSerializer.INSTANCE, stats.delegators);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 4) || stats.epoch != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 4, StringSerializer.INSTANCE, stats.epoch);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 5) || stats.epochStake != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 5, StringSerializer.INSTANCE, stats.epochStake);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 6) || stats.luck != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 6, StringSerializer.INSTANCE, stats.luck);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 7) || stats.returnMember != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 7, StringSerializer.INSTANCE, stats.returnMember);
            }
            if (output.shouldEncodeElementDefault(typeDescriptor, 8) || stats.rewardMember != null) {
                output.encodeNullableSerializableElement(typeDescriptor, 8, StringSerializer.INSTANCE, stats.rewardMember);
            }
            // endStructure closes the object after the ninth element check.
            output.endStructure(typeDescriptor);
        }

        /**
         * Empty because Stats has no type parameters.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // The singleton is created first because the descriptor constructor receives it as an
            // argument.
            Stats.Serializer serializer = new Stats.Serializer();
            INSTANCE = serializer;
            // Nine elements, each read under a snake_case key. The order of the addElement calls fixes the
            // indices used by both deserialize and serialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.pool.remote.model.Stats", serializer, 9);
            // true marks every element optional, so a missing key is allowed and the constructor's
            // required mask is 0.
            pluginGeneratedSerialDescriptor.addElement("active_stake", true);
            pluginGeneratedSerialDescriptor.addElement("blocks", true);
            pluginGeneratedSerialDescriptor.addElement("blocks_est", true);
            pluginGeneratedSerialDescriptor.addElement("delegators", true);
            pluginGeneratedSerialDescriptor.addElement("epoch", true);
            pluginGeneratedSerialDescriptor.addElement("epoch_stake", true);
            pluginGeneratedSerialDescriptor.addElement("luck", true);
            pluginGeneratedSerialDescriptor.addElement("return_member", true);
            pluginGeneratedSerialDescriptor.addElement("reward_member", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * The required mask is 0, so (0 & seenFields) is always 0 and this constructor never throws.
     * For each element, a clear bit stores null and a set bit stores the decoded argument.
     * Example: seenFields 80 keeps epoch and luck and nulls the rest, even if other arguments were
     * passed non-null.
     */
    public Stats(int seenFields, String activeStake, String blocks, String blocksEst, String delegators, String epoch, String epochStake, String luck, String returnMember, String rewardMember) {
        if ((0 & seenFields) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, Serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 is activeStake; the later checks test 2, 4, 8 and so on up to 256 for
        // rewardMember, matching the bits set in deserialize.
        if ((seenFields & 1) == 0) {
            this.activeStake = null;
        } else {
            this.activeStake = activeStake;
        }
        if ((seenFields & 2) == 0) {
            this.blocks = null;
        } else {
            this.blocks = blocks;
        }
        if ((seenFields & 4) == 0) {
            this.blocksEst = null;
        } else {
            this.blocksEst = blocksEst;
        }
        if ((seenFields & 8) == 0) {
            this.delegators = null;
        } else {
            this.delegators = delegators;
        }
        if ((seenFields & 16) == 0) {
            this.epoch = null;
        } else {
            this.epoch = epoch;
        }
        if ((seenFields & 32) == 0) {
            this.epochStake = null;
        } else {
            this.epochStake = epochStake;
        }
        if ((seenFields & 64) == 0) {
            this.luck = null;
        } else {
            this.luck = luck;
        }
        if ((seenFields & 128) == 0) {
            this.returnMember = null;
        } else {
            this.returnMember = returnMember;
        }
        if ((seenFields & 256) == 0) {
            this.rewardMember = null;
        } else {
            this.rewardMember = rewardMember;
        }
    }

    /**
     * Compares all nine fields with Intrinsics.areEqual, which treats two nulls as equal; the
     * first mismatch returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stats)) {
            return false;
        }
        Stats stats = (Stats) other;
        String otherActiveStake = stats.activeStake;
        if (!Intrinsics.areEqual(this.activeStake, otherActiveStake)) {
            return false;
        }
        if (!Intrinsics.areEqual(blocks, stats.blocks)) {
            return false;
        }
        if (!Intrinsics.areEqual(blocksEst, stats.blocksEst)) {
            return false;
        }
        if (!Intrinsics.areEqual(delegators, stats.delegators)) {
            return false;
        }
        if (!Intrinsics.areEqual(epoch, stats.epoch)) {
            return false;
        }
        if (!Intrinsics.areEqual(epochStake, stats.epochStake)) {
            return false;
        }
        if (!Intrinsics.areEqual(luck, stats.luck)) {
            return false;
        }
        if (!Intrinsics.areEqual(returnMember, stats.returnMember)) {
            return false;
        }
        if (!Intrinsics.areEqual(rewardMember, stats.rewardMember)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the nine fields in index order with multiplier 31, a null field counting as 0; int
     * overflow wraps silently. Example: only rewardMember set to a gives 97, the hash of a; only
     * returnMember set to a gives 97 * 31 = 3007.
     */
    @Override
    public final int hashCode() {
        int activeStakeHash;
        String activeStakeValue = activeStake;
        // rewardMemberHash starts at 0 and is added last without a further multiply, so a null
        // rewardMember adds nothing.
        int rewardMemberHash = 0;
        if (activeStakeValue == null) {
            activeStakeHash = 0;
        } else {
            activeStakeHash = activeStakeValue.hashCode();
        }
        String blocksValue = blocks;
        int afterBlocks = (activeStakeHash * 31 + (blocksValue == null ? 0 : blocksValue.hashCode())) * 31;
        String blocksEstValue = blocksEst;
        int afterBlocksEst = (afterBlocks + (blocksEstValue == null ? 0 : blocksEstValue.hashCode())) * 31;
        String delegatorsValue = delegators;
        int afterDelegators = (afterBlocksEst + (delegatorsValue == null ? 0 : delegatorsValue.hashCode())) * 31;
        String epochValue = epoch;
        int afterEpoch = (afterDelegators + (epochValue == null ? 0 : epochValue.hashCode())) * 31;
        String epochStakeValue = epochStake;
        int afterEpochStake = (afterEpoch + (epochStakeValue == null ? 0 : epochStakeValue.hashCode())) * 31;
        String luckValue = luck;
        int afterLuck = (afterEpochStake + (luckValue == null ? 0 : luckValue.hashCode())) * 31;
        String returnMemberValue = returnMember;
        int afterReturnMember = (afterLuck + (returnMemberValue == null ? 0 : returnMemberValue.hashCode())) * 31;
        String rewardMemberValue = rewardMember;
        if (rewardMemberValue != null) {
            rewardMemberHash = rewardMemberValue.hashCode();
        }
        return afterReturnMember + rewardMemberHash;
    }
}
