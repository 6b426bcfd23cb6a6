/*
 * Sequence that yields the source's items in comparator order; each iterator() call collects the
 * whole source into a fresh list and sorts it, so nothing is read until iteration starts.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SortedIterable implements Sequence<Object> {
    public final Comparator<Object> comparator;
    public final Sequence<Object> source;

    public SortedIterable(Sequence<Object> sourceIterable, Comparator<Object> itemComparator) {
        this.source = sourceIterable;
        this.comparator = itemComparator;
    }

    @Override
    public final Iterator<Object> iterator() {
        ArrayList list = SequencesKt.toCollection(this.source, new ArrayList<>());
        Comparator<Object> comparator = this.comparator;
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        // Lists of zero or one item skip sorting, so the comparator is never called for them;
        // Collections.sort is stable, keeping equal items in source order.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
        return list.iterator();
    }
}
