/*
 * Wraps an ESim with its purchased packages and, at construction, derives a featured package and a
 * list of the remaining non-terminated packages. The constructor sorts the packages by createdDate
 * through CreatedDateComparator. It picks featuredPackage from that sorted order with successive
 * filters, then builds otherPackages from the non-terminated packages minus the featured one. The
 * derived fields never change after construction; equals, hashCode and toString use only eSim and
 * packages.
 */
package io.mivezo.domain.mobile.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.core.MiscUtils;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.core.ViewBindings;


/**
 * Represents a purchased ESIM.
 *
 * @property eSim    ESIM.
 * @property packages Purchased ESIM packages.
 * @property featuredPackage Package chosen for display: the first active one, else the first
 *      not active one, else the first terminated one, else the first package.
 * @property otherPackages   Remaining non-terminated packages excluding [featuredPackage].
 */
public final class PurchasedESim {

  public final ESim eSim;

  public final List<PurchasedESimPackage> packages;

  public final PurchasedESimPackage featuredPackage;

  public final ArrayList<PurchasedESimPackage> otherPackages;

  public PurchasedESim(final ESim eSim, final List<PurchasedESimPackage> packages) {
    Intrinsics.checkNotNullParameter(eSim, "eSim");
    Intrinsics.checkNotNullParameter(packages, "packages");
    this.eSim = eSim;
    this.packages = packages;
    // Sorts ascending by createdDate into a new list; the packages field keeps its original order.
    final Iterable sortedPackages = (Iterable) CollectionsKt.sortedWith((Iterable) packages, new CreatedDateComparator<>());
    final Sequence sequence = CollectionsKt.asSequence(sortedPackages);
    // Each filter runs over the same sorted sequence, so the earliest-created match wins. The
    // fallback order is ActivePackageSelector, then NotActivePackageSelector, then
    // TerminatedPackageSelector, then the first package of any kind.
    PurchasedESimPackage featuredPackage = (PurchasedESimPackage)SequencesKt.firstOrNull(SequencesKt.filter(sequence, ActivePackageSelector.INSTANCE));
    if (featuredPackage == null) {
      featuredPackage = (PurchasedESimPackage)SequencesKt.firstOrNull(SequencesKt.filter(sequence, NotActivePackageSelector.INSTANCE));
      if (featuredPackage == null) {
        featuredPackage = (PurchasedESimPackage)SequencesKt.firstOrNull(SequencesKt.filter(sequence, TerminatedPackageSelector.INSTANCE));
        if (featuredPackage == null) {
          featuredPackage = (PurchasedESimPackage)SequencesKt.firstOrNull(sequence);
          if (featuredPackage == null) {
            // This is reached only when packages is empty, and construction then ends with an
            // exception.
            ViewBindings.fail("Missing eSim featured package");
            throw null;
          }
        }
      }
    }
    this.featuredPackage = featuredPackage;
    // Drops packages whose status is TERMINATED, so when the featured package is terminated there
    // is nothing to skip below.
    final ArrayList<PurchasedESimPackage> nonTerminatedPackages = new ArrayList<>();
    final Iterator iterator = sortedPackages.iterator();
    while (iterator.hasNext()) {
      final PurchasedESimPackage next = (PurchasedESimPackage) iterator.next();
      if (next.packageStatus != PurchasedESimPackage.Status.TERMINATED) {
        nonTerminatedPackages.add(next);
      }
    }
    final PurchasedESimPackage featuredPackage2 = this.featuredPackage;
    final ArrayList<PurchasedESimPackage> otherPackages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonTerminatedPackages, 10));
    // Skips only the first occurrence of the featured package
    boolean featuredSkipped = false;
    // Removes only the first element equal to featuredPackage under equals; e.g. featured A with
    // [A, C, A2], where A2 equals A, gives [C, A2].
    for (final Object next : nonTerminatedPackages) {
      boolean keep = true;
      if (!featuredSkipped) {
        if (Intrinsics.areEqual(next, featuredPackage2)) {
          featuredSkipped = true;
          keep = false;
        }
      }
      if (keep) {
        otherPackages.add((PurchasedESimPackage)next);
      }
    }
    this.otherPackages = otherPackages;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PurchasedESim)) {
      return false;
    }
    final PurchasedESim purchasedESim = (PurchasedESim)o;
    // The derived fields are left out because they follow from packages.
    return Intrinsics.areEqual((Object)this.eSim, (Object)purchasedESim.eSim) && Intrinsics.areEqual((Object)this.packages, (Object)purchasedESim.packages);
  }

  @Override
  public final int hashCode() {
    return this.packages.hashCode() + this.eSim.hashCode() * 31;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("PurchasedESim(eSim=");
    sb.append(this.eSim);
    sb.append(", packages=");
    return sb.append(this.packages).append(')').toString();
  }
}
