/*
 * Holds one stake-pool record of fourteen nullable values, thirteen strings and a Double
 * saturation, together with its kotlinx.serialization serializer. The descriptor names the
 * elements in snake_case in declaration order, indices 0 to 13. serialize writes them in that
 * order, while deserialize accepts them in any order, stores each in a slot by index and sets bit
 * 1 << index in a mask. The constructor gets that mask and rejects the record unless all fourteen
 * bits are set, so every key must appear even when its value is null. equals, hashCode and
 * toString cover all fourteen fields.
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
public final class StakePoolDTO {

    public static final StakePoolDTOCompanion Companion = new StakePoolDTOCompanion();

    /**
     * Element 0, key blocks_epoch, mask bit 0x1.
     */
    public final String blocksEpoch;

    /**
     * Element 1, key blocks_lifetime, bit 0x2.
     */
    public final String blocksLifetime;

    /**
     * Element 2, key delegators, bit 0x4.
     */
    public final String delegators;

    /**
     * Element 3, key name, bit 0x8.
     */
    public final String name;

    /**
     * Element 4, key pledge, bit 0x10.
     */
    public final String pledge;

    /**
     * Element 5, key pool_id, bit 0x20.
     */
    public final String poolId;

    /**
     * Element 6, key pool_id_hash, bit 0x40.
     */
    public final String poolIdHash;

    /**
     * Element 7, key roa_lifetime, bit 0x80.
     */
    public final String roaLifetime;

    /**
     * Element 8, key roa_short, bit 0x100.
     */
    public final String roaShort;

    /**
     * Element 9, key saturation, bit 0x200; the only non-string value, read and written with
     * DoubleSerializer.
     */
    public final Double saturation;

    /**
     * Element 10, key stake, bit 0x400.
     */
    public final String stake;

    /**
     * Element 11, key tax_fix, bit 0x800.
     */
    public final String taxFix;

    /**
     * Element 12, key tax_ratio, bit 0x1000.
     */
    public final String taxRatio;

    /**
     * Element 13, key url, bit 0x2000.
     */
    public final String url;

    /**
     * Takes the presence mask built by deserialize, then the fourteen values in element order;
     * values may be null, but a missing key is an error.
     */
    public StakePoolDTO(int seen, String blocksEpoch, String blocksLifetime, String delegators, String name, String pledge,
                        String poolId, String poolIdHash, String roaLifetime, String roaShort, Double saturation,
                        String stake, String taxFix, String taxRatio, String url) {
        // Every one of the 14 fields must have been present
        if (16383 != (seen & 0x3fff)) {
            // Only the low 14 bits count. Example: seen 0x3ffe lacks bit 0, so this throws a
            // missing-field exception for blocks_epoch; the call never returns normally.
            PluginExceptionsKt.throwMissingFieldException(seen, 16383, StakePoolDTOSerializer.descriptor);
            throw null;
        }
        this.blocksEpoch = blocksEpoch;
        this.blocksLifetime = blocksLifetime;
        this.delegators = delegators;
        this.name = name;
        this.pledge = pledge;
        this.poolId = poolId;
        this.poolIdHash = poolIdHash;
        this.roaLifetime = roaLifetime;
        this.roaShort = roaShort;
        this.saturation = saturation;
        this.stake = stake;
        this.taxFix = taxFix;
        this.taxRatio = taxRatio;
        this.url = url;
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, and null fields print as "null". The last field and
        // the closing parenthesis are appended last.
        StringBuilder sb = new StringBuilder("StakePoolDTO(blocksEpoch=");
        sb.append(blocksEpoch);
        sb.append(", blocksLifetime=");
        sb.append(blocksLifetime);
        sb.append(", delegators=");
        sb.append(delegators);
        sb.append(", name=");
        sb.append(name);
        sb.append(", pledge=");
        sb.append(pledge);
        sb.append(", poolId=");
        sb.append(poolId);
        sb.append(", poolIdHash=");
        sb.append(poolIdHash);
        sb.append(", roaLifetime=");
        sb.append(roaLifetime);
        sb.append(", roaShort=");
        sb.append(roaShort);
        sb.append(", saturation=");
        // saturation prints as the Double's own text, for example 0.5, or as null.
        sb.append(saturation);
        sb.append(", stake=");
        sb.append(stake);
        sb.append(", taxFix=");
        sb.append(taxFix);
        sb.append(", taxRatio=");
        sb.append(taxRatio);
        sb.append(", url=");
        return sb.append(url).append(')').toString();
    }

    /**
     * Two records are equal when all fourteen fields match; fields are checked in declaration
     * order, stopping at the first mismatch.
     */
    @Override
    public final boolean equals(Object next) {
        if (this == next) {
            return true;
        }
        if (!(next instanceof StakePoolDTO)) {
            return false;
        }
        StakePoolDTO other = (StakePoolDTO) next;
        // Intrinsics.areEqual is null-safe: two nulls match, and a null never matches a non-null.
        if (!Intrinsics.areEqual(blocksEpoch, other.blocksEpoch)) {
            return false;
        }
        if (!Intrinsics.areEqual(blocksLifetime, other.blocksLifetime)) {
            return false;
        }
        if (!Intrinsics.areEqual(delegators, other.delegators)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(pledge, other.pledge)) {
            return false;
        }
        if (!Intrinsics.areEqual(poolId, other.poolId)) {
            return false;
        }
        if (!Intrinsics.areEqual(poolIdHash, other.poolIdHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(roaLifetime, other.roaLifetime)) {
            return false;
        }
        if (!Intrinsics.areEqual(roaShort, other.roaShort)) {
            return false;
        }
        // Double.equals compares bits, so NaN equals NaN and 0.0 differs from -0.0.
        if (!Intrinsics.areEqual(saturation, other.saturation)) {
            return false;
        }
        if (!Intrinsics.areEqual(stake, other.stake)) {
            return false;
        }
        if (!Intrinsics.areEqual(taxFix, other.taxFix)) {
            return false;
        }
        if (!Intrinsics.areEqual(taxRatio, other.taxRatio)) {
            return false;
        }
        return Intrinsics.areEqual(url, other.url);
    }

    /**
     * Folds the fields in declaration order as hash = (hash + field) * 31. A null counts as 0 and
     * int overflow wraps, so records equal by equals give equal hashes.
     */
    @Override
    public final int hashCode() {
        String blocksEpoch = this.blocksEpoch;
        int hashCode = (blocksEpoch == null ? 0 : blocksEpoch.hashCode()) * 31;
        String blocksLifetime = this.blocksLifetime;
        int hashCode2 = (hashCode + (blocksLifetime == null ? 0 : blocksLifetime.hashCode())) * 31;
        String delegators = this.delegators;
        int hashCode3 = (hashCode2 + (delegators == null ? 0 : delegators.hashCode())) * 31;
        String name = this.name;
        int hashCode4 = (hashCode3 + (name == null ? 0 : name.hashCode())) * 31;
        String pledge = this.pledge;
        int hashCode5 = (hashCode4 + (pledge == null ? 0 : pledge.hashCode())) * 31;
        String poolId = this.poolId;
        int hashCode6 = (hashCode5 + (poolId == null ? 0 : poolId.hashCode())) * 31;
        String poolIdHash = this.poolIdHash;
        int hashCode7 = (hashCode6 + (poolIdHash == null ? 0 : poolIdHash.hashCode())) * 31;
        String roaLifetime = this.roaLifetime;
        int hashCode8 = (hashCode7 + (roaLifetime == null ? 0 : roaLifetime.hashCode())) * 31;
        String roaShort = this.roaShort;
        int hashCode9 = (hashCode8 + (roaShort == null ? 0 : roaShort.hashCode())) * 31;
        Double saturation = this.saturation;
        // Double.hashCode mixes the value's 64 bits, so the same saturation always hashes the
        // same.
        int hashCode10 = (hashCode9 + (saturation == null ? 0 : saturation.hashCode())) * 31;
        String stake = this.stake;
        int hashCode11 = (hashCode10 + (stake == null ? 0 : stake.hashCode())) * 31;
        String taxFix = this.taxFix;
        int hashCode12 = (hashCode11 + (taxFix == null ? 0 : taxFix.hashCode())) * 31;
        String taxRatio = this.taxRatio;
        int hashCode13 = (hashCode12 + (taxRatio == null ? 0 : taxRatio.hashCode())) * 31;
        String url = this.url;
        // The last field is added without a final multiply. Example: all fields null gives 0, and
        // only url set to "a" gives 97.
        return hashCode13 + (url != null ? url.hashCode() : 0);
    }

    /**
     * Reads and writes StakePoolDTO through kotlinx.serialization using one shared descriptor.
     */
    public static final class StakePoolDTOSerializer implements GeneratedSerializer {
        public static final StakePoolDTOSerializer INSTANCE = new StakePoolDTOSerializer();
        /**
         * Shared by serialize, deserialize and the constructor's missing-field report; filled once
         * in the static block.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Fourteen elements are reserved here and filled by the addElement calls below, whose
            // order fixes each element's index.
            PluginGeneratedSerialDescriptor desc =
                    new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.pool.remote.model.StakePoolDTO",
                            INSTANCE, 14);
            // The false marks the key as not optional, which matches the all-bits check in the
            // constructor.
            desc.addElement("blocks_epoch", false);
            desc.addElement("blocks_lifetime", false);
            desc.addElement("delegators", false);
            desc.addElement("name", false);
            desc.addElement("pledge", false);
            desc.addElement("pool_id", false);
            desc.addElement("pool_id_hash", false);
            desc.addElement("roa_lifetime", false);
            desc.addElement("roa_short", false);
            desc.addElement("saturation", false);
            desc.addElement("stake", false);
            desc.addElement("tax_fix", false);
            desc.addElement("tax_ratio", false);
            desc.addElement("url", false);
            descriptor = desc;
        }

        /**
         * Writes all fourteen elements by index between beginStructure and endStructure; every
         * field goes through encodeNullableSerializableElement, so null values are accepted.
         */
        @Override
        public final void serialize(Encoder encoder, Object value) {
            StakePoolDTO dto = (StakePoolDTO) value;
            // Both checks throw before any output is started if the encoder or the value is null.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(dto, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            StakePoolDTOCompanion companion = StakePoolDTO.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");

            StringSerializer s = StringSerializer.INSTANCE;
            // Indices here must match the addElement order; writing stake at index 9 would pair it
            // with the saturation key.
            output.encodeNullableSerializableElement(desc, 0, s, dto.blocksEpoch);
            output.encodeNullableSerializableElement(desc, 1, s, dto.blocksLifetime);
            output.encodeNullableSerializableElement(desc, 2, s, dto.delegators);
            output.encodeNullableSerializableElement(desc, 3, s, dto.name);
            output.encodeNullableSerializableElement(desc, 4, s, dto.pledge);
            output.encodeNullableSerializableElement(desc, 5, s, dto.poolId);
            output.encodeNullableSerializableElement(desc, 6, s, dto.poolIdHash);
            output.encodeNullableSerializableElement(desc, 7, s, dto.roaLifetime);
            output.encodeNullableSerializableElement(desc, 8, s, dto.roaShort);
            // Index 9 uses DoubleSerializer to match the Double field and its child serializer.
            output.encodeNullableSerializableElement(desc, 9, DoubleSerializer.INSTANCE, dto.saturation);
            output.encodeNullableSerializableElement(desc, 10, s, dto.stake);
            output.encodeNullableSerializableElement(desc, 11, s, dto.taxFix);
            output.encodeNullableSerializableElement(desc, 12, s, dto.taxRatio);
            output.encodeNullableSerializableElement(desc, 13, s, dto.url);

            // Closes the structure opened by beginStructure, using the same descriptor.
            output.endStructure(desc);
        }

        /**
         * Lists the element serializers in index order, each wrapped as nullable, with position 9
         * the Double one; keep this in step with serialize and deserialize.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer s = StringSerializer.INSTANCE;
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s),
                    BuiltinSerializersKt.getNullable(s)
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Reads elements in whatever order the decoder reports them until it signals the end, then
         * builds the record, whose constructor checks that all keys arrived.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder c = decoder.beginStructure(desc);
            c.decodeSequentially();
            // Slots hold values by element index; an absent key leaves its slot null and its mask
            // bit clear.
            Object[] slots = new Object[14];
            // Bit i is set when element i is read. Example: reading only name and url gives 0x8 |
            // 0x2000 = 0x2008.
            int seen = 0;
            boolean running = true;
            while (running) {
                // Gives the index of the next element, or -1 once the structure has no more.
                int index = c.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 13:
                        // The slot's previous value is handed to the decoder, and a repeated key
                        // overwrites the slot and sets the same bit again.
                        slots[13] = c.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, slots[13]);
                        seen |= 0x2000;
                        break;
                    case 12:
                        slots[12] = c.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, slots[12]);
                        seen |= 0x1000;
                        break;
                    case 11:
                        slots[11] = c.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, slots[11]);
                        seen |= 0x800;
                        break;
                    case 10:
                        slots[10] = c.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, slots[10]);
                        seen |= 0x400;
                        break;
                    case 9:
                        // Index 9 decodes a Double, so its slot is later cast to Double rather
                        // than String.
                        slots[9] = c.decodeNullableSerializableElement(desc, 9, DoubleSerializer.INSTANCE, slots[9]);
                        seen |= 0x200;
                        break;
                    case 8:
                        slots[8] = c.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, slots[8]);
                        seen |= 0x100;
                        break;
                    case 7:
                        slots[7] = c.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, slots[7]);
                        seen |= 0x80;
                        break;
                    case 6:
                        slots[6] = c.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, slots[6]);
                        seen |= 0x40;
                        break;
                    case 5:
                        slots[5] = c.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, slots[5]);
                        seen |= 0x20;
                        break;
                    case 4:
                        slots[4] = c.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, slots[4]);
                        seen |= 0x10;
                        break;
                    case 3:
                        slots[3] = c.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, slots[3]);
                        seen |= 0x8;
                        break;
                    case 2:
                        slots[2] = c.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, slots[2]);
                        seen |= 0x4;
                        break;
                    case 1:
                        slots[1] = c.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, slots[1]);
                        seen |= 0x2;
                        break;
                    case 0:
                        slots[0] = c.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, slots[0]);
                        seen |= 0x1;
                        break;
                    default:
                        // Any index outside 0 to 13, other than -1, aborts with
                        // UnknownFieldException carrying that index.
                        throw new UnknownFieldException(index);
                }
            }
            // Ends the structure before construction, so a missing key is reported only after the
            // structure has been read to its end.
            c.endStructure(desc);
            // Casts follow the element types: slot 9 to Double and the rest to String; null slots
            // cast without error.
            return new StakePoolDTO(seen,
                    (String) slots[0],
                    (String) slots[1],
                    (String) slots[2],
                    (String) slots[3],
                    (String) slots[4],
                    (String) slots[5],
                    (String) slots[6],
                    (String) slots[7],
                    (String) slots[8],
                    (Double) slots[9],
                    (String) slots[10],
                    (String) slots[11],
                    (String) slots[12],
                    (String) slots[13]);
        }

        /**
         * StakePoolDTO has no type parameters, so there are no serializers to supply.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class StakePoolDTOCompanion {
        /**
         * Returns the shared StakePoolDTOSerializer instance, the same one the descriptor was
         * built with.
         */
        public final KSerializer<StakePoolDTO> serializer() {
            return StakePoolDTOSerializer.INSTANCE;
        }
    }
}
