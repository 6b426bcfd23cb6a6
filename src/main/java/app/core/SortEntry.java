package app.core;

/** An entry that ZeroKeyComparator sorts. */
public interface SortEntry {
}
