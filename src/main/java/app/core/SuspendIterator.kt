/*
 * An iterator whose hasNext may suspend, so it runs inside coroutines.
 */
package app.core

internal interface SuspendIterator<T> {
    suspend operator fun hasNext(): Boolean
    operator fun next(): T
}
