/*
 * Presents a HeaderList as HeaderValues with case-insensitive names. entries groups values under
 * lowercased names in a case-insensitive TreeMap. names returns a read-only set, sorted and
 * case-insensitive. values and get pass lookups to the HeaderList and turn an empty result into
 * null. forEach uses the shared default behaviour.
 */
package app.core;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class HeadersAdapter implements HeaderValues {
    public final HeaderList headers;

    public HeadersAdapter(HeaderList headerList) {
        this.headers = headerList;
    }

    @Override
    public Set<Map.Entry<String, List<String>>> entries() {
        HeaderList headerList = this.headers;
        Comparator comparator = String.CASE_INSENSITIVE_ORDER;
        TreeMap treeMap = new TreeMap(comparator);
        // namesAndValues stores each header as a name and a value side by side, so half its length
        // is the header count. Six slots mean three headers.
        int size = headerList.namesAndValues.length / 2;
        for (int i = 0; i < size; i++) {
            // Locale.US makes lowercasing independent of the device locale. "Accept" and "ACCEPT"
            // both go into the list under "accept", in the order they appear.
            String lowerCase = headerList.name(i).toLowerCase(Locale.US);
            List list = (List) treeMap.get(lowerCase);
            if (list == null) {
                // Created the first time a name is seen.
                list = new ArrayList(2);
                treeMap.put(lowerCase, list);
            }
            list.add(headerList.value(i));
        }
        // Unlike names, this entry set is not wrapped as read-only. It is backed by a new map on
        // each call.
        return treeMap.entrySet();
    }

    @Override
    public Set<String> names() {
        HeaderList headerList = this.headers;
        // The case-insensitive comparator merges names that differ only in case, and TreeSet keeps
        // the first spelling it sees.
        TreeSet treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        int size = headerList.namesAndValues.length / 2;
        for (int i = 0; i < size; i++) {
            treeSet.add(headerList.name(i));
        }
        Set unmodifiableSet = Collections.unmodifiableSet(treeSet);
        Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(result)");
        return unmodifiableSet;
    }

    @Override
    public List<String> values(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        List<String> l = this.headers.values(str);
        // An empty list becomes null, so callers test for null to detect a missing header.
        if (l.isEmpty()) {
            return null;
        }
        return l;
    }

    @Override
    public void forEach(Function2<? super String, ? super List<String>, Unit> function2) {
        HeaderValuesDefaults.INSTANCE.forEach(this, function2);
    }

    @Override
    public String get(String str) {
        List<String> values = values(str);
        if (values == null) {
            return null;
        }
        // When a name has several values, only the first is returned.
        return kotlin.collections.CollectionsKt.firstOrNull(values);
    }

    @Override
    public boolean isCaseInsensitive() {
        return true;
    }
}
