/*
 * Value object for a Wi-Fi setup: a caller-given did and user certificate, plus a fixed SSID,
 * domain server name and CA certificate asset name. equals, hashCode and toString are written by
 * hand over all five fields. Because the other three fields hold the same literals in every
 * instance, two instances are equal exactly when their did and userCertificate match.
 */
package app.core;

public final class WifiConfiguration2 {
    public final String did;
    public final String ssid = "Acme Premium";
    public final String domainServerName = "acme.example";
    public final String caCertAssetName = "ca.crt";
    /**
     * May be null; equals and hashCode both allow for that.
     */
    public final UserCertificate userCertificate;

    public WifiConfiguration2(String did, UserCertificate userCertificate) {
        // did must be non-null: Intrinsics throws on null, and hashCode depends on this when it
        // calls did.hashCode().
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(did, "did");
        this.did = did;
        this.userCertificate = userCertificate;
    }

    public final int hashCode() {
        // Combines all five fields, the same ones equals compares. A null userCertificate
        // contributes 0.
        return (this.userCertificate == null ? 0 : this.userCertificate.hashCode()) + HashUtils.combine(this.caCertAssetName, HashUtils.combine(this.domainServerName, HashUtils.combine(this.ssid, this.did.hashCode() * 31, 31), 31), 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiConfiguration2)) {
            return false;
        }
        WifiConfiguration2 wifiConfiguration2 = (WifiConfiguration2) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.did, wifiConfiguration2.did)) {
            return false;
        }
        String str2 = this.ssid;
        String str3 = wifiConfiguration2.ssid;
        if (str2 == null) {
            if (str3 != null) {
                return false;
            }
        } else if (!str2.equals(str3)) {
            return false;
        }
        String str4 = this.domainServerName;
        String str5 = wifiConfiguration2.domainServerName;
        if (str4 == null) {
            if (str5 != null) {
                return false;
            }
        } else if (!str4.equals(str5)) {
            return false;
        }
        String str6 = this.caCertAssetName;
        String str7 = wifiConfiguration2.caCertAssetName;
        if (str6 == null) {
            if (str7 != null) {
                return false;
            }
        } else if (!str6.equals(str7)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.userCertificate, wifiConfiguration2.userCertificate);
    }

    public final String toString() {
        // Prints the label WifiConfiguration followed by all five fields, with a null certificate
        // shown as null.
        return "WifiConfiguration(did=" + this.did + ", ssid=" + this.ssid + ", domainServerName=" + this.domainServerName + ", caCertAssetName=" + this.caCertAssetName + ", userCertificate=" + this.userCertificate + ")";
    }
}
