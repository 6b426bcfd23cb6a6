/*
 * Chains a Result-returning suspend step after a success. A failure is passed on without calling
 * transform.
 */
package io.mivezo.core.extensions

suspend fun <T, U> Result<T>.flatMap(transform: suspend (T) -> Result<U>): Result<U> {
    if (isFailure) {
        return this as Result<U>
    }

    val value = this.getOrThrow()
    return transform(value)
}
