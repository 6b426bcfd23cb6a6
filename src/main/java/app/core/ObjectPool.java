/*
 * Interface for a pool of objects: create, get, put, trim to a capacity, and clear.
 */
package app.core;

public interface ObjectPool {
    void clear();
    Object create(Class cls, int fillLevel);

    Object get();

    <T> void put(T obj);
    void trim(int capacity);
}
