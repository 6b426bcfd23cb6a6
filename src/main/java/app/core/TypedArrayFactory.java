/*
 * Contract for creating and measuring arrays of one element type, returning a new array of a given
 * length, a type name, a per-element size and the size of a given array.
 */
package app.core;

public interface TypedArrayFactory<T> {
    T newArray(int n);

    String typeName();

    int elementSize();

    int sizeOf(T t);
}
