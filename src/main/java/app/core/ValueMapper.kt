package app.core

/**
 * Transforms a value, in a suspending call.
 */
interface ValueMapper<I, O> {
    suspend fun transform(value: I): O
}
