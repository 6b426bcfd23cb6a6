/*
 * Base for list types that can be frozen through makeImmutable; after that, every mutating method
 * defined in this class throws UnsupportedOperationException through ensureMutable. Subclasses
 * supply get, size and index-based remove. equals and hashCode follow the java.util.List contract
 * element by element, so these lists compare equal to any other List holding the same elements.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableAbstractList<E> extends AbstractList<E> implements ProtobufList<E> {
    /**
     * Within this class only the constructor can set it to true. makeImmutable only ever clears
     * it.
     */
    public boolean mutable;

    @Override
    public final void makeImmutable() {
        if (mutable) {
            mutable = false;
        }
    }

    @Override
    public final boolean isMutable() {
        return mutable;
    }

    public ImmutableAbstractList(boolean mutable) {
        this.mutable = mutable;
    }

    @Override
    public boolean add(E o) {
        ensureMutable();
        // super.add appends by calling add(int, E), which AbstractList rejects unless a subclass
        // overrides it.
        return super.add(o);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        ensureMutable();
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        ensureMutable();
        return super.addAll(index, c);
    }

    @Override
    public final boolean remove(Object o) {
        // The check comes first, so a frozen list throws even when o is not in it.
        ensureMutable();
        int index = indexOf(o);
        if (index == -1) {
            return false;
        }
        remove(index);
        return true;
    }

    /**
     * Nothing here calls ensureMutable before index removal, so any check for this path lives in
     * the subclass.
     */
    @Override
    public abstract E remove(int index);

    @Override
    public final boolean removeAll(Collection<?> c) {
        ensureMutable();
        return super.removeAll(c);
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        ensureMutable();
        return super.retainAll(c);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        // Fast path for random-access lists: sizes are compared first, then elements by index.
        // Other lists fall back to AbstractList's iterator comparison.
        if (o instanceof RandomAccess) {
            List<?> list = (List<?>) o;
            final int size = size();
            if (size != list.size()) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (!get(i).equals(list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Same formula as List.hashCode, so equal lists of any List type hash alike. For example,
        // [1, 2] gives (31 * 1 + 1) * 31 + 2 = 994.
        int hashCode = 1;
        final int size = size();
        for (int i = 0; i < size; i++) {
            hashCode = (31 * hashCode) + get(i).hashCode();
        }
        return hashCode;
    }
}
