package app.core

/**
 * State of a loaded bundle of wallet data; Loaded carries what was loaded.
 */
sealed class DataBundleState<out T> {
    class Loaded<out T>(val payload: T) : DataBundleState<T>()
}
