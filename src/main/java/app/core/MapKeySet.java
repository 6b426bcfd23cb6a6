/*
 * Key-set view answering contains, isEmpty and size straight from the backing map, so it tracks
 * later changes to that map.
 */
package app.core;

import java.util.Map;

public class MapKeySet extends ce4 {
    public final Map map;

    public MapKeySet(Map map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
