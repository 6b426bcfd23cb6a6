package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class SortedIterable implements ItemIterable<Object> {
    public final Comparator<Object> comparator;
    public final ItemIterable<Object> source;

    public SortedIterable(SourceIterable sourceIterable, ItemComparator itemComparator) {
        this.source = sourceIterable;
        this.comparator = itemComparator;
    }

    @Override
    public final Iterator<Object> iterator() {
        // The sort runs again on every iterator() call.
        ArrayList list = kotlin.sequences.a.N(this.source);
        Comparator<Object> comparator = this.comparator;
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        // Lists of zero or one item are returned as they are, so the comparator is only called
        // when there are two or more items.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
        return list.iterator();
    }
}
