/*
 * String list whose backing list can hold each element as a String, a zzdb value or a byte array.
 * get turns the stored element into a String using UTF-8 and writes the String back when a check
 * passes, so later reads skip the conversion; getRaw returns the stored form untouched. Mutators
 * call ensureMutable before touching the backing list and bump modCount on structural changes.
 * remove and set return the old element converted the same way but never cache it.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList2 extends ImmutableAbstractList implements RandomAccess, LazyStringList {

    static {
        new LazyStringArrayList2((Object) null);
    }

    public final List list;

    public LazyStringArrayList2() {
        this(10);
    }

    /**
     * Builds an empty list over Collections.emptyList with the mutable flag false; the argument is
     * ignored.
     */
    public LazyStringArrayList2(Object obj) {
        super(false);
        this.list = Collections.emptyList();
    }

    public LazyStringArrayList2(int i) {
        super(true);
        this.list = new ArrayList(i);
    }

    /**
     * Wraps the given ArrayList directly without copying, so later changes to either list are seen
     * by both.
     */
    public LazyStringArrayList2(ArrayList list2) {
        super(true);
        this.list = list2;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast runs before ensureMutable, so a non-String argument throws ClassCastException
        // whatever the list's state.
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // Another lazy list is read through its unmodifiable view; modCount rises even when
        // nothing was added.
        if (collection instanceof LazyStringList) {
            collection = ((LazyStringList) collection).getUnmodifiableView();
        }
        boolean addAll = this.list.addAll(i, collection);
        this.modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final LazyStringList mutableCopy() {
        if (mutable) {
            return new UnmodifiableLazyStringList(this);
        }
        return this;
    }

    @Override
    public final String get(int i) {
        List list2 = this.list;
        Object obj = list2.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof zzdb) {
            zzdb byteString = (zzdb) obj;
            // For zzdb elements, r is called with UTF-8 unless i returns 0, in which case the
            // empty string is used.
            String r = byteString.i() == 0 ? "" : byteString.r(Strings.UTF_8);
            // Cache the decoded string only when the bytes are valid UTF-8
            if (byteString.u()) {
                list2.set(i, r);
            }
            return r;
        }
        byte[] bytes = (byte[]) obj;
        String str = new String(bytes, Strings.UTF_8);
        // A byte array is always decoded as UTF-8, but the String is stored back only when this
        // check returns 0.
        if (com.google.android.gms.internal.mlkit_vision_barcode_bundled.w.a.a(0, 0, bytes, bytes.length) == 0) {
            list2.set(i, str);
        }
        return str;
    }

    @Override
    public final ProtobufList mutableCopyWithCapacity(int i) {
        // The requested capacity must be at least the current size; with 3 elements, capacity 5
        // copies all three raw elements into a new mutable list, while capacity 2 throws
        // IllegalArgumentException.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.list);
            return new LazyStringArrayList2(arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        String str;
        if (remove instanceof String) {
            str = (String) remove;
        } else if (remove instanceof zzdb) {
            zzdb byteString = (zzdb) remove;
            str = byteString.i() == 0 ? "" : byteString.r(Strings.UTF_8);
        } else {
            byte[] bytes = (byte[]) remove;
            str = new String(bytes, Strings.UTF_8);
        }
        return str;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        // Replacing an element is not a structural change, so modCount stays the same here.
        Object previous = this.list.set(i, str);
        String result;
        if (previous instanceof String) {
            result = (String) previous;
        } else if (previous instanceof zzdb) {
            zzdb byteString = (zzdb) previous;
            result = byteString.i() == 0 ? "" : byteString.r(Strings.UTF_8);
        } else {
            byte[] bytes = (byte[]) previous;
            result = new String(bytes, Strings.UTF_8);
        }
        return result;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final List getUnmodifiableView() {
        return Collections.unmodifiableList(this.list);
    }
}
