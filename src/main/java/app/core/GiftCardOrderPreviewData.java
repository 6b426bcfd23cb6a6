package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class GiftCardOrderPreviewData {

    public final String fiatAmount;

    public final String feesAmount;

    public final String wucsAmount;
    public final boolean isValid;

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
        return HashUtils.combine(wucsAmount, HashUtils.combine(feesAmount, fiatAmount.hashCode() * 31, 31), 31) + (isValid ? 1 : 0);
    }

    @Override
    public final String toString() {
        return CommonUtils2.appendBoolean(new StringBuilder("GiftCardOrderPreviewData(fiatAmount=").append(fiatAmount).append(", feesAmount=").append(feesAmount).append(", wucsAmount=").append(wucsAmount).append(", isValid="), isValid, ')');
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
        return this.isValid == giftCardOrderPreviewData.isValid;
    }
}
