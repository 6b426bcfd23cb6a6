/*
 * Read-only iterator over the delegate of either an UnmodifiableRandomAccessList or a
 * StringListView, casting each element to String. The constructor sets a mode that picks a branch,
 * but both branches behave the same. remove throws UnsupportedOperationException in every mode.
 */
package app.core;

import java.util.Iterator;

public final class StringIteratorWrapper implements Iterator {
     public final int mode;
     public final Iterator iterator;
     
     public StringIteratorWrapper(UnmodifiableRandomAccessList unmodifiableRandomAccessList) {
          mode = 0;
          this.iterator = unmodifiableRandomAccessList.delegate.iterator();
     }
     
     public StringIteratorWrapper(StringListView stringListView) {
          mode = 1 ;
          this.iterator = stringListView.delegate.iterator();
     }
     
     @Override
     public final boolean hasNext() {
          switch (mode) {
               case 0:
                    return iterator.hasNext();
               default:
                    return this.iterator.hasNext();
          }
     }
     
     @Override
     public final Object next() {
          switch (mode) {
               case 0:
                    // The cast throws ClassCastException if the delegate holds an element that is
                    // not a String.
                    return (String) iterator.next();
               default:
                    return (String) this.iterator.next();
          }
     }
     
     /**
      * Removal is refused so the wrapped lists cannot be changed through this iterator.
      */
     @Override
     public final void remove() {
          switch (mode) {
               case 0:
                    throw new UnsupportedOperationException();
               default:
                    throw new UnsupportedOperationException();
          }
     }
     
     @Override
     public void forEachRemaining(java.util.function.Consumer consumer) {
          switch (mode) {
               case 0 :
                    // Uses the interface default, which calls hasNext and next until the iterator
                    // is exhausted.
                    Iterator.super.forEachRemaining(consumer);
                    break;
               default:
                    Iterator.super.forEachRemaining(consumer);
          }
     }
}
