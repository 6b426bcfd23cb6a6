/*
 * Orders PurchasedESimPackage objects by ascending createdDate; any other argument type throws
 * ClassCastException. PurchasedESim sorts packages with it.
 */
package io.mivezo.domain.mobile.model;

import java.util.Comparator;
import app.core.ViewExtensions;

import kotlin.comparisons.ComparisonsKt;

public final class CreatedDateComparator<T> implements Comparator {

  @Override
  public final int compare(final Object o, final Object o2) {
    return ComparisonsKt.compareValues((Comparable)(Long)((PurchasedESimPackage)o).createdDate, (Comparable)(Long)((PurchasedESimPackage)o2).createdDate);
  }
}
