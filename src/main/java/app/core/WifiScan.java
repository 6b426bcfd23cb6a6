/*
 * Mutable record of one Wi-Fi network reading, with every field nullable except isConnected.
 * equals, hashCode and toString cover all thirteen fields: isConnected is compared by value and
 * the rest through null-safe Intrinsics.areEqual. Because the fields are public and mutable,
 * changing one after the object is placed in a hash-based collection changes its hash.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WifiScan {
    /**
     * frequency and signal have no initializer, so they start as null like the other boxed fields.
     */
    public Integer frequency;
    public Integer signal;
    public boolean isConnected = false;
    public String ssid = null;
    public String bssid = null;
    public String security = null;
    public String capabilities = null;
    public Integer wifiLinkSpeed = null;
    public Integer wifiLinkUpstreamBandwidthKbps = null;
    public Integer wifiLinkDownstreamBandwidthKbps = null;
    public Integer wifiRxLinkSpeed = null;
    public Integer wifiTxLinkSpeed = null;
    public CharSequence operatorFriendlyName = null;

    /**
     * The int argument is ignored, so both constructors leave every field at its default.
     */
    public WifiScan(int i) {}

    public WifiScan() {
        this(0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiScan)) {
            return false;
        }
        WifiScan wifiScan = (WifiScan) obj;
        // Boxed Integers compare by value, so two separately created Integer 5000 objects are
        // equal. operatorFriendlyName uses its own equals, so a String and a StringBuilder holding
        // the same text are not equal.
        if (Intrinsics.areEqual(this.bssid, wifiScan.bssid) && Intrinsics.areEqual(this.ssid, wifiScan.ssid) && Intrinsics.areEqual(this.frequency, wifiScan.frequency) && Intrinsics.areEqual(this.signal, wifiScan.signal) && Intrinsics.areEqual(this.security, wifiScan.security) && Intrinsics.areEqual(this.capabilities, wifiScan.capabilities) && this.isConnected == wifiScan.isConnected && Intrinsics.areEqual(this.wifiLinkSpeed, wifiScan.wifiLinkSpeed) && Intrinsics.areEqual(this.wifiLinkUpstreamBandwidthKbps, wifiScan.wifiLinkUpstreamBandwidthKbps) && Intrinsics.areEqual(this.wifiLinkDownstreamBandwidthKbps, wifiScan.wifiLinkDownstreamBandwidthKbps) && Intrinsics.areEqual(this.wifiRxLinkSpeed, wifiScan.wifiRxLinkSpeed) && Intrinsics.areEqual(this.wifiTxLinkSpeed, wifiScan.wifiTxLinkSpeed) && Intrinsics.areEqual(this.operatorFriendlyName, wifiScan.operatorFriendlyName)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        String str = this.bssid;
        // Fields are folded in the same order as in equals, with a multiply by 31 after each; a
        // null field adds 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.ssid;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.frequency;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.signal;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str3 = this.security;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.capabilities;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        int i = 0;
        boolean z = this.isConnected;
        int i2 = z ? 1 : 0;
        // isConnected adds 1 when true and 0 when false.
        int i3 = (hashCode6 + i2) * 31;
        Integer num3 = this.wifiLinkSpeed;
        int hashCode7 = (i3 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.wifiLinkUpstreamBandwidthKbps;
        int hashCode8 = (hashCode7 + (num4 == null ? 0 : num4.hashCode())) * 31;
        Integer num5 = this.wifiLinkDownstreamBandwidthKbps;
        int hashCode9 = (hashCode8 + (num5 == null ? 0 : num5.hashCode())) * 31;
        Integer num6 = this.wifiRxLinkSpeed;
        int hashCode10 = (hashCode9 + (num6 == null ? 0 : num6.hashCode())) * 31;
        Integer num7 = this.wifiTxLinkSpeed;
        int hashCode11 = (hashCode10 + (num7 == null ? 0 : num7.hashCode())) * 31;
        CharSequence charSequence = this.operatorFriendlyName;
        if (charSequence != null) {
            i = charSequence.hashCode();
        }
        // A fresh instance hashes to 0. With only isConnected true, 31 is multiplied by 31 five
        // more times, giving 887503681, which is still within int range.
        return hashCode11 + i;
    }

    public final String toString() {
        String str = this.bssid;
        String str2 = this.ssid;
        Integer num = this.frequency;
        Integer num2 = this.signal;
        String str3 = this.security;
        String str4 = this.capabilities;
        boolean z = this.isConnected;
        Integer num3 = this.wifiLinkSpeed;
        Integer num4 = this.wifiLinkUpstreamBandwidthKbps;
        Integer num5 = this.wifiLinkDownstreamBandwidthKbps;
        Integer num6 = this.wifiRxLinkSpeed;
        Integer num7 = this.wifiTxLinkSpeed;
        CharSequence charSequence = this.operatorFriendlyName;
        // Null fields print as "null", so an all-default instance shows every field as null except
        // isConnected=false.
        StringBuilder sb = new StringBuilder("WifiScan(bssid=");
        sb.append(str);
        sb.append(", ssid=");
        sb.append(str2);
        sb.append(", frequency=");
        sb.append(num);
        sb.append(", signal=");
        sb.append(num2);
        sb.append(", security=");
        sb.append(str3);
        sb.append(", capabilities=");
        sb.append(str4);
        sb.append(", isConnected=");
        sb.append(z);
        sb.append(", wifiLinkSpeed=");
        sb.append(num3);
        sb.append(", wifiLinkUpstreamBandwidthKbps=");
        sb.append(num4);
        sb.append(", wifiLinkDownstreamBandwidthKbps=");
        sb.append(num5);
        sb.append(", wifiRxLinkSpeed=");
        sb.append(num6);
        sb.append(", wifiTxLinkSpeed=");
        sb.append(num7);
        sb.append(", operatorFriendlyName=");
        // The Object cast routes the CharSequence through append(Object), which writes its
        // toString or "null".
        sb.append((Object) charSequence);
        sb.append(")");
        return sb.toString();
    }
}
