/*
 * Two helpers over zzfi maps. copyAndPutAll returns the target untouched when the source is empty;
 * otherwise, if target.f() is false, it carries on with target.b() instead, calls h() on it,
 * copies every source entry in and returns that map. checkFirstEntry returns only for an empty
 * map: for any other it reads the first entry and then throws a NullPointerException.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfi;

import java.util.Iterator;
import java.util.Map;

public final class MapMergeUtil {
    public static final void checkFirstEntry(Object map, Object holder) {
        zzfi entries = (zzfi) map;
        EmptyHolder8 emptyHolder8 = (EmptyHolder8) holder;
        if (!entries.isEmpty()) {
            Iterator it = entries.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

    public static final zzfi copyAndPutAll(Object target, Object source) {
        zzfi targetMap = (zzfi) target;
        zzfi sourceMap = (zzfi) source;
        if (!sourceMap.isEmpty()) {
            if (!targetMap.f()) {
                targetMap = targetMap.b();
            }
            targetMap.h();
            if (!sourceMap.isEmpty()) {
                targetMap.putAll(sourceMap);
            }
        }
        return targetMap;
    }
}
