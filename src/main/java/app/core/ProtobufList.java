/*
 * Declares a random-access List that reports whether it can be changed, can be made unchangeable,
 * and can be copied into a mutable list given a capacity.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList<E> extends List<E>, RandomAccess {
    void makeImmutable();

    boolean isMutable();

    ProtobufList<E> mutableCopyWithCapacity(int i);
}
