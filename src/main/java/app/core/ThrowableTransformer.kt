/*
 * The result is a UiState<Nothing>, so a failure can never map to a Success that carries data.
 */
package app.core

/** Turns a failure of a use case's flow into the state its collectors receive. */
fun interface ThrowableTransformer {
    fun transform(throwable: Throwable): UiState<Nothing>
}
