/*
 * Immutable value of three amount strings and a validity flag. The amounts are kept as strings and
 * never parsed. The constructor rejects null strings. equals compares all four fields, and
 * hashCode combines them in the same order, so equal values hash alike.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;





public final class GiftCardOrderPreviewData {

    public final String fiatAmount;

    public final String feesAmount;

    public final String wucsAmount;
    public final boolean isValid;

    /**
     * Each string is checked before any field is set; a null argument throws with that parameter's
     * name.
     */
    public GiftCardOrderPreviewData(String fiatAmount, String feesAmount, String wucsAmount, boolean isValid) {
        Intrinsics.checkNotNullParameter(fiatAmount, "fiatAmount");
        Intrinsics.checkNotNullParameter(feesAmount, "feesAmount");
        Intrinsics.checkNotNullParameter(wucsAmount, "wucsAmount");
        this.fiatAmount = fiatAmount;
        this.feesAmount = feesAmount;
        this.wucsAmount = wucsAmount;
        this.isValid = isValid;
    }

    @Override
    public final int hashCode() {
        // Hashes as ((fiat * 31 + fees) * 31 + wucs) * 31 plus 1 for a valid order or 0 otherwise.
        // Overflow wraps silently, as Java hash codes usually do.
        return ((fiatAmount.hashCode() * 31 + feesAmount.hashCode()) * 31 + wucsAmount.hashCode()) * 31 + (isValid ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints all four fields in declaration order inside GiftCardOrderPreviewData(...).
        return new StringBuilder("GiftCardOrderPreviewData(fiatAmount=").append(fiatAmount).append(", feesAmount=").append(feesAmount).append(", wucsAmount=").append(wucsAmount).append(", isValid=").append(isValid).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftCardOrderPreviewData)) {
            return false;
        }
        GiftCardOrderPreviewData giftCardOrderPreviewData = (GiftCardOrderPreviewData) obj;
        if (!Intrinsics.areEqual(this.fiatAmount, giftCardOrderPreviewData.fiatAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feesAmount, giftCardOrderPreviewData.feesAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wucsAmount, giftCardOrderPreviewData.wucsAmount)) {
            return false;
        }
        // The flag is a primitive, so it is compared directly after the three string checks.
        return this.isValid == giftCardOrderPreviewData.isValid;
    }
}
