package app.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ZeroKeyComparator<T> implements Comparator {
  @Override
  public int compare(Object p, Object q) {
    // The casts still throw ClassCastException for non-SortEntry arguments.
    SortEntry first = (SortEntry) p;
    Integer key = 0;
    SortEntry second = (SortEntry) q;
    // every entry has the same key, so all entries compare as equal
    return ComparisonsKt.compareValues(key, key);
  }
}
