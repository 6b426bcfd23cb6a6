package app.core;

/** Builds a primitive array of type T step by step, growing its buffer as needed. */
public abstract class Builders<T> {
    /** The array of the elements added so far, without spare capacity. */
    public abstract T build();

    /** Grows the buffer to hold at least minCapacity elements. */
    public abstract void ensureCapacity(int minCapacity);

    /** How many elements were added. */
    public abstract int getSize();
}
