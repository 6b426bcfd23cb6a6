/*
 * Value class holding a snapshot of device status: power state, battery level and plug source
 * (each as text and as a number), screen state, temperature and health. Every field is a nullable
 * public field that starts as null, so callers fill in only what they know. equals, hashCode and
 * toString cover all eight fields in declaration order, so two snapshots with the same readings
 * compare equal and land in the same hash bucket.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusModel {
    public String state = null;
    public Integer stateInt = null;
    public Integer level = null;
    public String plugged = null;
    public Integer pluggedInt = null;
    public Boolean isScreenOn = null;

    public Integer temperature = null;
    public String health = null;
    /**
     * The int argument is ignored; both constructors leave all fields null.
     */
    public DeviceStatusModel(int i) {
    }

    public DeviceStatusModel() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceStatusModel)) {
            return false;
        }
        DeviceStatusModel deviceStatusModel = (DeviceStatusModel) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a field unset on both sides does not
        // break equality.
        if (!Intrinsics.areEqual(this.state, deviceStatusModel.state) || !Intrinsics.areEqual(this.stateInt, deviceStatusModel.stateInt) || !Intrinsics.areEqual(this.level, deviceStatusModel.level) || !Intrinsics.areEqual(this.plugged, deviceStatusModel.plugged) || !Intrinsics.areEqual(this.pluggedInt, deviceStatusModel.pluggedInt) || !Intrinsics.areEqual(this.isScreenOn, deviceStatusModel.isScreenOn) || !Intrinsics.areEqual(this.temperature, deviceStatusModel.temperature) || !Intrinsics.areEqual(this.health, deviceStatusModel.health)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the ×31 scheme, a null field counting as 0,
        // and adds health last without multiplying. For example, with only level = 5 set, 5 is
        // multiplied by 31 five times, giving 4617605. With every field null the result is 0.
        String str0 = this.state;
        int hashCode = str0 == null ? 0 : str0.hashCode();
        Integer num = this.stateInt;
        int iHashCode = 0;
        int iHashCode2 = (hashCode * 31) + (num == null ? 0 : num.hashCode());
        Integer num2 = this.level;
        int iHashCode3 = (iHashCode2 * 31) + (num2 == null ? 0 : num2.hashCode());
        String str = this.plugged;
        int iHashCode4 = (iHashCode3 * 31) + (str == null ? 0 : str.hashCode());
        Integer num3 = this.pluggedInt;
        int iHashCode5 = (iHashCode4 * 31) + (num3 == null ? 0 : num3.hashCode());
        Boolean bool = this.isScreenOn;
        int iHashCode6 = (iHashCode5 * 31) + (bool == null ? 0 : bool.hashCode());
        Integer num4 = this.temperature;
        int iHashCode7 = (iHashCode6 * 31) + (num4 == null ? 0 : num4.hashCode());
        String str2 = this.health;
        if (str2 != null) {
            iHashCode = str2.hashCode();
        }
        return iHashCode7 + iHashCode;
    }

    @Override
    public final String toString() {
        String str = this.state;
        Integer num = this.stateInt;
        Integer num2 = this.level;
        String str2 = this.plugged;
        Integer num3 = this.pluggedInt;
        Boolean bool = this.isScreenOn;
        Integer num4 = this.temperature;
        String str3 = this.health;
        // Output lists the raw field values, with null printed as "null".
        return "DeviceStatusModel(state=" + str + ", stateInt=" + num + ", level=" + num2 + ", plugged=" + str2 + ", pluggedInt="
                + num3 + ", isScreenOn=" + bool + ", temperature=" + num4 + ", health=" + str3 + ")";
    }
}
