/*
 * Runs native calls under a status protocol. Each call gets a fresh RustCallStatus, and the
 * callback fills it in. Only after the callback returns is the code read, to either return the
 * value or throw. rustCall is the variant for functions that have no error type, and it sends code
 * 1 to UnexpectedCallError.
 */
@file:JvmName("RustCalls")

package app.core

import wmw.InternalException
import wmw.RustBuffer
import wmw.RustCallStatus

/**
 * A call into the wallet library (wmw) with the RustCallStatus it fills: code 0 gives the result,
 * 1 throws the function's error as errorHandler lifts it from the status buffer, 2 (a panic in the
 * library) throws InternalException with the library's message.
 */
fun <R> rustCallWithError(errorHandler: ErrorHandler<*>, callback: (RustCallStatus) -> R): R {
    val status = RustCallStatus()
    val result = callback(status)
    when (status.code) {
        0 -> return result
        1 -> throw errorHandler.lift(status.error_buf) as Throwable
        2 -> {
            // The panic text is read out of a non-empty buffer before the buffer is passed to
            // freeRustBuffer below. An empty buffer gets the fixed text and is not freed.
            val message = if (status.error_buf.len > 0) bytesToString(fromRustBuffer(status.error_buf).toByteArray()) else "Rust panic"
            if (status.error_buf.len > 0) freeRustBuffer(status.error_buf)
            throw InternalException(message)
        }
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/** A call whose function has no error type of its own: an error status is unexpected. */
fun <R> rustCall(callback: (RustCallStatus) -> R): R = rustCallWithError(UnexpectedCallError, callback)

private object UnexpectedCallError : ErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer): InternalException {
        freeRustBuffer(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
