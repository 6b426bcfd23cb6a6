/*
 * Mutable snapshot of mobile, Wi-Fi, DNS, call, service and roaming state, plus a list of Wi-Fi
 * scans. Callers fill the fields in directly. Every field starts null except mobileTechnologyInt,
 * which starts at 0, and neither constructor changes these defaults. equals compares all 22 fields
 * with null-aware equality, and hashCode folds them in the same order. Changing a field while the
 * object sits in a hash-based collection therefore breaks lookups for it.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NetworkDataModel {
    public String mobileTechnology = null;
    /**
     * A primitive, so "not set" cannot be told apart from a real 0.
     */
    public int mobileTechnologyInt = 0;
    public Boolean mobileEnabled = null;
    public String mobileApn = null;
    public Boolean mobileConnected = null;
    /**
     * Boxed so that an unknown bandwidth can stay null rather than looking like 0 kbps.
     */
    public Integer mobileLinkUpstreamBandwidthKbps = null;
    public Integer mobileLinkDownstreamBandwidthKbps = null;
    public Boolean wifiEnabled = null;
    public Boolean wifiConnected = null;
    public Boolean wifiApEnabled = null;
    public String primaryDns = null;
    public String secondaryDns = null;
    public String callState = null;
    public String serviceState = null;
    public Boolean isWifiCallingActive = null;
    public Boolean isRoaming = null;
    public Boolean roamingStatus = null;
    public String duplexMode = null;
    public String nrState = null;
    public Boolean isUsingCarrierAggregation = null;
    /**
     * List equality compares elements in order, so two models match only when their scans are
     * equal and appear in the same sequence.
     */
    public ArrayList<WifiScan> wifiScans = null;
    public Boolean networkConnected = null;

    public NetworkDataModel() {
        // Delegates with a null argument; the resulting object holds only the field defaults.
        this(null);
    }

    /**
     * The argument is ignored.
     */
    public NetworkDataModel(Object obj) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkDataModel)) {
            return false;
        }
        NetworkDataModel networkDataModel = (NetworkDataModel) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals. The chain stops
        // at the first mismatch.
        if (!Intrinsics.areEqual(this.mobileTechnology, networkDataModel.mobileTechnology) || this.mobileTechnologyInt != networkDataModel.mobileTechnologyInt || !Intrinsics.areEqual(this.mobileEnabled, networkDataModel.mobileEnabled) || !Intrinsics.areEqual(this.mobileApn, networkDataModel.mobileApn) || !Intrinsics.areEqual(this.mobileConnected, networkDataModel.mobileConnected) || !Intrinsics.areEqual(this.mobileLinkUpstreamBandwidthKbps, networkDataModel.mobileLinkUpstreamBandwidthKbps) || !Intrinsics.areEqual(this.mobileLinkDownstreamBandwidthKbps, networkDataModel.mobileLinkDownstreamBandwidthKbps) || !Intrinsics.areEqual(this.wifiEnabled, networkDataModel.wifiEnabled) || !Intrinsics.areEqual(this.wifiConnected, networkDataModel.wifiConnected) || !Intrinsics.areEqual(this.wifiApEnabled, networkDataModel.wifiApEnabled) || !Intrinsics.areEqual(this.primaryDns, networkDataModel.primaryDns) || !Intrinsics.areEqual(this.secondaryDns, networkDataModel.secondaryDns) || !Intrinsics.areEqual(this.callState, networkDataModel.callState) || !Intrinsics.areEqual(this.serviceState, networkDataModel.serviceState) || !Intrinsics.areEqual(this.isWifiCallingActive, networkDataModel.isWifiCallingActive) || !Intrinsics.areEqual(this.isRoaming, networkDataModel.isRoaming) || !Intrinsics.areEqual(this.roamingStatus, networkDataModel.roamingStatus) || !Intrinsics.areEqual(this.duplexMode, networkDataModel.duplexMode) || !Intrinsics.areEqual(this.nrState, networkDataModel.nrState) || !Intrinsics.areEqual(this.isUsingCarrierAggregation, networkDataModel.isUsingCarrierAggregation) || !Intrinsics.areEqual(this.wifiScans, networkDataModel.wifiScans) || !Intrinsics.areEqual(this.networkConnected, networkDataModel.networkConnected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Each line adds one field's hash, with 0 for null, and then multiplies by 31. If only
        // mobileTechnologyInt = 2 is set, the 2 is multiplied by 31 once for each later field.
        int hashCode = ((mobileTechnology == null ? 0 : mobileTechnology.hashCode()) * 31 + mobileTechnologyInt) * 31;
        hashCode = (hashCode + (mobileEnabled == null ? 0 : mobileEnabled.hashCode())) * 31;
        hashCode = (hashCode + (mobileApn == null ? 0 : mobileApn.hashCode())) * 31;
        hashCode = (hashCode + (mobileConnected == null ? 0 : mobileConnected.hashCode())) * 31;
        hashCode = (hashCode + (mobileLinkUpstreamBandwidthKbps == null ? 0 : mobileLinkUpstreamBandwidthKbps.hashCode())) * 31;
        hashCode = (hashCode + (mobileLinkDownstreamBandwidthKbps == null ? 0 : mobileLinkDownstreamBandwidthKbps.hashCode())) * 31;
        hashCode = (hashCode + (wifiEnabled == null ? 0 : wifiEnabled.hashCode())) * 31;
        hashCode = (hashCode + (wifiConnected == null ? 0 : wifiConnected.hashCode())) * 31;
        hashCode = (hashCode + (wifiApEnabled == null ? 0 : wifiApEnabled.hashCode())) * 31;
        hashCode = (hashCode + (primaryDns == null ? 0 : primaryDns.hashCode())) * 31;
        hashCode = (hashCode + (secondaryDns == null ? 0 : secondaryDns.hashCode())) * 31;
        hashCode = (hashCode + (callState == null ? 0 : callState.hashCode())) * 31;
        hashCode = (hashCode + (serviceState == null ? 0 : serviceState.hashCode())) * 31;
        hashCode = (hashCode + (isWifiCallingActive == null ? 0 : isWifiCallingActive.hashCode())) * 31;
        hashCode = (hashCode + (isRoaming == null ? 0 : isRoaming.hashCode())) * 31;
        hashCode = (hashCode + (roamingStatus == null ? 0 : roamingStatus.hashCode())) * 31;
        hashCode = (hashCode + (duplexMode == null ? 0 : duplexMode.hashCode())) * 31;
        hashCode = (hashCode + (nrState == null ? 0 : nrState.hashCode())) * 31;
        hashCode = (hashCode + (isUsingCarrierAggregation == null ? 0 : isUsingCarrierAggregation.hashCode())) * 31;
        hashCode = (hashCode + (wifiScans == null ? 0 : wifiScans.hashCode())) * 31;
        // The last field is added without a final multiplication.
        Boolean networkConnected = this.networkConnected;
        if (networkConnected != null) {
            i = networkConnected.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // StringBuilder.append prints a null field as "null", so unset values stay visible in the
        // text.
        StringBuilder sb = new StringBuilder("NetworkDataModel(mobileTechnology=");
        sb.append(mobileTechnology);
        sb.append(", mobileTechnologyInt=");
        sb.append(mobileTechnologyInt);
        sb.append(", mobileEnabled=");
        sb.append(mobileEnabled);
        sb.append(", mobileApn=");
        sb.append(mobileApn);
        sb.append(", mobileConnected=");
        sb.append(mobileConnected);
        sb.append(", mobileLinkUpstreamBandwidthKbps=");
        sb.append(mobileLinkUpstreamBandwidthKbps);
        sb.append(", mobileLinkDownstreamBandwidthKbps=");
        sb.append(mobileLinkDownstreamBandwidthKbps);
        sb.append(", wifiEnabled=");
        sb.append(wifiEnabled);
        sb.append(", wifiConnected=");
        sb.append(wifiConnected);
        sb.append(", wifiApEnabled=");
        sb.append(wifiApEnabled);
        sb.append(", primaryDns=");
        sb.append(primaryDns);
        sb.append(", secondaryDns=");
        sb.append(secondaryDns);
        sb.append(", callState=");
        sb.append(callState);
        sb.append(", serviceState=");
        sb.append(serviceState);
        sb.append(", isWifiCallingActive=");
        sb.append(isWifiCallingActive);
        sb.append(", isRoaming=");
        sb.append(isRoaming);
        sb.append("");
        sb.append(roamingStatus);
        sb.append(", duplexMode=");
        sb.append(duplexMode);
        sb.append(", nrState=");
        sb.append(nrState);
        sb.append(", isUsingCarrierAggregation=");
        sb.append(isUsingCarrierAggregation);
        sb.append(", wifiScans=");
        // Printed through ArrayList.toString, which lists each scan's own toString inside
        // brackets.
        sb.append(wifiScans);
        sb.append(", networkConnected=");
        sb.append(networkConnected);
        sb.append(")");
        return sb.toString();
    }
}
