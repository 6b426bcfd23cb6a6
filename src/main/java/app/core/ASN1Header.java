/*
 * Holds the decoded header of one ASN.1 element: its tag, a header length and a data length.
 * Instances are immutable value objects. Equality and hashing use all three fields, so two headers
 * match only when tag, header length and data length all agree.
 */
package app.core;

import com.appmattus.certificatetransparency.internal.utils.asn1.header.ASN1HeaderTag;

import kotlin.jvm.internal.Intrinsics;


public final class ASN1Header {
    public final ASN1HeaderTag tag;
    public final int headerLength;
    public final int dataLength;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ASN1Header(tag=");
        sb.append(this.tag).append(", headerLength=").append(this.headerLength).append(", dataLength=");
        return sb.append(this.dataLength).append(')').toString();
    }

    public ASN1Header(ASN1HeaderTag tag, int headerLength, int dataLength) {
        this.tag = tag;
        this.headerLength = headerLength;
        this.dataLength = dataLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ASN1Header)) {
            return false;
        }
        ASN1Header other = (ASN1Header) obj;
        if (!Intrinsics.areEqual(this.tag, other.tag)) {
            return false;
        }
        if (this.headerLength != other.headerLength) {
            return false;
        }
        return this.dataLength == other.dataLength;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31. For example, a tag hash of 7, header length
        // 2 and data length 5 give (7*31+2)*31+5 = 6794.
        return (((this.tag.hashCode() * 31) + this.headerLength) * 31) + this.dataLength;
    }
}
