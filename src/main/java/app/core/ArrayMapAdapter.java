/*
 * Adapts an eb instance to the hy1 contract by forwarding each call to it, so clearing, lookups,
 * insertion and removal all act on the one wrapped map.
 */
package app.core;

import java.util.Map;

public final class ArrayMapAdapter extends hy1<Object, Object> {
    public final eb map;

    public ArrayMapAdapter(eb map) {
        this.map = map;
    }

    @Override
    public final void a() {
        this.map.clear();
    }

    @Override
    public final Object b(int index, int column) {
        // Each index spans two adjacent slots of the d array when column is 0 or 1, so index 2
        // with column 1 reads slot (2 << 1) + 1 = 5.
        return this.map.d[(index << 1) + column];
    }

    @Override
    public final Map<Object, Object> c() {
        return this.map;
    }

    @Override
    public final int d() {
        return this.map.e;
    }

    @Override
    public final int e(Object key) {
        return this.map.f(key);
    }

    @Override
    public final int f(Object value) {
        return this.map.h(value);
    }

    @Override
    public final void g(Object key, Object value) {
        this.map.put(key, value);
    }

    @Override
    public final void h(int index) {
        this.map.k(index);
    }

    @Override
    public final Object i(int index, Object value) {
        return this.map.l(index, value);
    }
}
