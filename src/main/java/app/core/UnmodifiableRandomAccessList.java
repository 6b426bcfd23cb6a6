/*
 * Read-only list view over a ProtoList. Size, element and backing reads pass to the delegate,
 * iteration uses wrapper iterators built on this view, and set with a zzje throws
 * UnsupportedOperationException. add, remove and index-based set come unchanged from AbstractList,
 * so they throw as well.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzje;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableRandomAccessList extends AbstractList implements RandomAccess, ProtoList {
    public final ProtoList delegate;

    public UnmodifiableRandomAccessList(ProtoList protoList) {
        this.delegate = protoList;
    }

    @Override
    public final Object get(int i) {
        // Assumes the delegate is a LazyStringArrayList; any other ProtoList fails this cast,
        // while getElement works with any delegate.
        return ((LazyStringArrayList) this.delegate).get(i);
    }

    @Override
    public final ProtoList asRandomAccess() {
        // This view already implements RandomAccess, so it returns itself.
        return this;
    }

    @Override
    public final List getBacking() {
        return this.delegate.getBacking();
    }

    @Override
    public final Object getElement(int i) {
        return this.delegate.getElement(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final Iterator iterator() {
        return new StringIteratorWrapper(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    @Override
    public final void set(zzje zzje) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.delegate.size();
    }
}
