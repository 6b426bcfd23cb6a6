/*
 * Value type for one purchased eSIM package: eleven immutable fields set by the constructor, with
 * equality, hashing and text covering all of them. Only packageId, name and countries are
 * null-checked; activatedDate and expiryDate are boxed Longs that may be null. PurchasedESim
 * orders packages by createdDate through CreatedDateComparator, and it compares packageStatus with
 * TERMINATED when building its list of other packages.
 */
package io.mivezo.domain.mobile.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;
import app.core.MiscUtils;
import app.core.Helpers;



/**
 * Represents a purchased eSIM bundle.
 *
 * @property packageId   Package identifier.
 * @property packageTypeId  Package type identifier.
 * @property packageStatus  Current status of the package.
 * @property dataRemaining  Remaining data volume.
 * @property createdDate    Date this package was purchased (created).
 * @property activatedDate  Date this package was activated, may be `null`.
 * @property expiryDate     Date on which this package expires, may be `null`.
 * @property name           Package name.
 * @property data           Total package data volume.
 * @property countries      Available countries.
 * @property validityDays   Package validity days.
 */
public final class PurchasedESimPackage {

  public final String packageId;

  public final long packageTypeId;

  /**
   * Various statuses this package can be in.
   */
  public final Status packageStatus;

  public final long dataRemaining;

  /**
   * Sort key for CreatedDateComparator; smaller values sort first.
   */
  public final long createdDate;

  /**
   * May be null; equals compares it with areEqual, where two nulls count as equal, and hashCode
   * counts null as 0. expiryDate is handled the same way.
   */
  public final Long activatedDate;

  public final Long expiryDate;

  public final String name;

  public final long data;

  public final Set<String> countries;

  public final int validityDays;

  public PurchasedESimPackage(final String packageId, final long packageTypeId,
      final Status packageStatus, final long dataRemaining, final long createdDate,
      final Long activatedDate, final Long expiryDate, final String name,
      final long data, final Set<String> countries, final int validityDays) {
    Intrinsics.checkNotNullParameter(packageId, "packageId");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(countries, "countries");
    this.packageId = packageId;
    this.packageTypeId = packageTypeId;
    this.packageStatus = packageStatus;
    this.dataRemaining = dataRemaining;
    this.createdDate = createdDate;
    this.activatedDate = activatedDate;
    this.expiryDate = expiryDate;
    this.name = name;
    this.data = data;
    this.countries = countries;
    this.validityDays = validityDays;
  }

  /**
   * PurchasedESim checks for TERMINATED to leave packages out of otherPackages.
   */
  public enum Status {
    ACTIVE,
    NOT_ACTIVE,
    TERMINATED,
    UNKNOWN,
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // All eleven fields must match. countries uses Set equality, so element order does not matter,
    // and the long fields compare by value.
    return o instanceof PurchasedESimPackage && Intrinsics.areEqual((Object)this.packageId, (Object)((PurchasedESimPackage)o).packageId) && this.packageTypeId == ((PurchasedESimPackage)o).packageTypeId && this.packageStatus == ((PurchasedESimPackage)o).packageStatus && this.dataRemaining == ((PurchasedESimPackage)o).dataRemaining && this.createdDate == ((PurchasedESimPackage)o).createdDate && Intrinsics.areEqual((Object)this.activatedDate, (Object)((PurchasedESimPackage)o).activatedDate) && Intrinsics.areEqual((Object)this.expiryDate, (Object)((PurchasedESimPackage)o).expiryDate) && Intrinsics.areEqual((Object)this.name, (Object)((PurchasedESimPackage)o).name) && this.data == ((PurchasedESimPackage)o).data && Intrinsics.areEqual((Object)this.countries, (Object)((PurchasedESimPackage)o).countries) && this.validityDays == ((PurchasedESimPackage)o).validityDays;
  }

  @Override
  public final int hashCode() {
    final int packageIdHash = this.packageId.hashCode();
    final long packageTypeId = this.packageTypeId;
    final long dataRemaining = this.dataRemaining;
    final long createdDate = this.createdDate;
    // Folds every field with multiplier 31, longs by XOR of their high and low 32 bits and null
    // dates as 0, so objects that are equal under equals get equal hashes.
    return (this.countries.hashCode() + ((((((((this.packageStatus.hashCode() + (packageIdHash * 31 + (int)(packageTypeId ^ packageTypeId >>> 32)) * 31) * 31 + (int)(dataRemaining ^ dataRemaining >>> 32)) * 31 + (int)(createdDate ^ createdDate >>> 32)) * 31 + ((this.activatedDate == null) ? 0 : this.activatedDate.hashCode())) * 31 + ((this.expiryDate != null) ? this.expiryDate.hashCode() : 0)) * 31) + this.name.hashCode()) * 31 + (int)(this.data ^ this.data >>> 32)) * 31) * 31 + this.validityDays;
  }

  @Override
  public final String toString() {
    // Prints all eleven fields in declaration order; null dates print as null.
    final StringBuilder sb = new StringBuilder("PurchasedESimPackage(packageId=");
    sb.append(this.packageId);
    sb.append(", packageTypeId=");
    sb.append(this.packageTypeId);
    sb.append(", packageStatus=");
    sb.append(this.packageStatus);
    sb.append(", dataRemaining=");
    sb.append(this.dataRemaining);
    sb.append(", createdDate=");
    sb.append(this.createdDate);
    sb.append(", activatedDate=");
    sb.append(this.activatedDate);
    sb.append(", expiryDate=");
    sb.append(this.expiryDate);
    sb.append(", name=");
    sb.append(this.name);
    sb.append(", data=");
    sb.append(this.data);
    sb.append(", countries=");
    sb.append(this.countries);
    sb.append(", validityDays=");
    return sb.append(this.validityDays).append(')').toString();
  }
}
