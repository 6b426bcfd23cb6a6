/*
 * List extension that adds a zzje-typed add, a copy returning another ValueList, a values view and
 * indexed getEntry access.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzje;

import java.util.List;

public interface ValueList extends List {
    void addValue(zzje value);

    ValueList copy();

    List values();

    Object getEntry(int index);
}
