/*
 * Adapts an ArrayBag to the table interface by treating each element as its own key and value. Key
 * and value lookups search the same bag, and put stores only the key. getMap and setValue always
 * throw UnsupportedOperationException.
 */
package app.core;

import java.util.Map;

public final class ListAsMapTable extends AbstractTable<Object, Object> {
    public final ArrayBag backing;

    public ListAsMapTable(ArrayBag backing) {
        super();
        this.backing = backing;
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public Object getKey(int keyIndex, int valueIndex) {
        // valueIndex is ignored; the element at keyIndex is the whole entry.
        return this.backing.elements[keyIndex];
    }

    @Override
    public Map<Object, Object> getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public int getSize() {
        return this.backing.count;
    }

    @Override
    public int indexOfKey(Object key) {
        return this.backing.indexOf(key);
    }

    @Override
    public int indexOfValue(Object value) {
        return this.backing.indexOf(value);
    }

    @Override
    public void put(Object key, Object value) {
        // The value argument is discarded; only the key enters the bag.
        this.backing.add(key);
    }

    @Override
    public void removeAt(int index) {
        this.backing.removeAt(index);
    }

    @Override
    public Object setValue(int valueIndex, Object value) {
        throw new UnsupportedOperationException("not a map");
    }
}
