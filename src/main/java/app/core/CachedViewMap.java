/*
 * Abstract map base that builds its entry-set and values views on first request. Later calls get
 * back the same cached view.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class CachedViewMap extends AbstractMap {
    /**
     * Transient, so a deserialized map starts with no cached views and rebuilds them on demand.
     */
    public transient com.google.android.gms.internal.mlkit_vision_barcode.a entrySetView;
    public transient ValuesView valuesView;

    @Override
    public final Set entrySet() {
        com.google.android.gms.internal.mlkit_vision_barcode.a set = this.entrySetView;
        if (set == null) {
            // The cast requires the concrete instance to be that mlkit_vision_barcode c type; any
            // other subclass gets a ClassCastException here.
            com.google.android.gms.internal.mlkit_vision_barcode.c map = (com.google.android.gms.internal.mlkit_vision_barcode.c) this;
            return this.entrySetView = new com.google.android.gms.internal.mlkit_vision_barcode.a(map);
        }
        return set;
    }

    @Override
    public final Collection values() {
        ValuesView collection = this.valuesView;
        if (collection == null) {
            ValuesView valuesView = new ValuesView(this);
            this.valuesView = valuesView;
            return valuesView;
        }
        return collection;
    }
}
