/*
 * A single suspending call that produces a value of T.
 */
package app.core

/**
 * Fetches a value in a suspending call.
 */
interface SuspendResultSource<T> {
    suspend fun fetchResult(): T
}
