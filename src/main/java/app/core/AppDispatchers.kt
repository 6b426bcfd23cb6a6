/*
 * Fixed dispatcher pair: Default for CPU-bound work and IO for blocking calls.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its work on when a caller names none. */
object AppDispatchers {
    val default: CoroutineDispatcher = Dispatchers.Default
    val background: CoroutineDispatcher = Dispatchers.IO
}
