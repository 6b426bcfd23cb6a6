/*
 * Immutable value holder for one package's technical details: a numeric type id plus nine text
 * attributes, of which only description may be null. equals, hashCode and toString all cover the
 * same ten fields in the same order. Instances with matching field values therefore compare equal,
 * hash alike and print alike, which makes the type usable as a map key or set member.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ESimPackageTechSpec {

    public final long packageTypeId;
    public final String description;
    public final String speed;
    public final String tethering;
    public final String planType;
    public final String smsAllowance;
    public final String voiceAllowance;
    public final String activationType;
    public final String deliveryTime;
    public final String kycRequired;

    /**
     * Eight of the nine strings are checked and a null is rejected with an exception. description
     * is not checked and may be null, which is why equals and hashCode handle it separately.
     */
    public ESimPackageTechSpec(long packageTypeId, String description, String speed, String tethering, String planType, String smsAllowance, String voiceAllowance, String activationType, String deliveryTime, String kycRequired) {
        Intrinsics.checkNotNullParameter(speed, "speed");
        Intrinsics.checkNotNullParameter(tethering, "tethering");
        Intrinsics.checkNotNullParameter(planType, "planType");
        Intrinsics.checkNotNullParameter(smsAllowance, "smsAllowance");
        Intrinsics.checkNotNullParameter(voiceAllowance, "voiceAllowance");
        Intrinsics.checkNotNullParameter(activationType, "activationType");
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        Intrinsics.checkNotNullParameter(kycRequired, "kycRequired");
        this.packageTypeId = packageTypeId;
        this.description = description;
        this.speed = speed;
        this.tethering = tethering;
        this.planType = planType;
        this.smsAllowance = smsAllowance;
        this.voiceAllowance = voiceAllowance;
        this.activationType = activationType;
        this.deliveryTime = deliveryTime;
        this.kycRequired = kycRequired;
    }

    @Override
    public int hashCode() {
        // The long id is folded to an int by XOR of its high and low halves, as Long.hashCode
        // does. Each later field's hash is added after the running total is multiplied by 31, and
        // a null description contributes 0. Example: an id of 1 gives (1 ^ 0) = 1 as the seed.
        return ((((((((((((((((((int) (this.packageTypeId ^ (this.packageTypeId >>> 32)) * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31) + this.speed.hashCode()) * 31) + this.tethering.hashCode()) * 31) + this.planType.hashCode()) * 31) + this.smsAllowance.hashCode()) * 31) + this.voiceAllowance.hashCode()) * 31) + this.activationType.hashCode()) * 31) + this.deliveryTime.hashCode()) * 31) + this.kycRequired.hashCode();
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example description=null.
        return "ESimPackageTechSpec(packageTypeId=" + this.packageTypeId + ", description=" + this.description + ", speed=" + this.speed + ", tethering=" + this.tethering + ", planType=" + this.planType + ", smsAllowance=" + this.smsAllowance + ", voiceAllowance=" + this.voiceAllowance + ", activationType=" + this.activationType + ", deliveryTime=" + this.deliveryTime + ", kycRequired=" + this.kycRequired + ')';
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first, then type. Any other type, including null, yields false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ESimPackageTechSpec)) {
            return false;
        }
        ESimPackageTechSpec otherESimPackageTechSpec = (ESimPackageTechSpec) other;
        // Fields are compared in declaration order and the first mismatch returns false.
        // Intrinsics.areEqual handles the nullable description and treats two nulls as equal.
        if (this.packageTypeId != otherESimPackageTechSpec.packageTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, otherESimPackageTechSpec.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speed, otherESimPackageTechSpec.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tethering, otherESimPackageTechSpec.tethering)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planType, otherESimPackageTechSpec.planType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smsAllowance, otherESimPackageTechSpec.smsAllowance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voiceAllowance, otherESimPackageTechSpec.voiceAllowance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activationType, otherESimPackageTechSpec.activationType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deliveryTime, otherESimPackageTechSpec.deliveryTime)) {
            return false;
        }
        if (Intrinsics.areEqual(this.kycRequired, otherESimPackageTechSpec.kycRequired)) {
            return true;
        }
        return false;
    }
}
