/*
 * Converts a failed wmw call's error buffer into that call's exception type E.
 */
package app.core

import wmw.RustBuffer

/** Turns the error buffer a failed wallet-library (wmw) call filled into that call's exception. */
interface ErrorHandler<E> {
    fun lift(error_buf: RustBuffer): E
}
