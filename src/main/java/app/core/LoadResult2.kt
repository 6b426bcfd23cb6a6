/*
 * A two-case check result. Success and Valid are aliases of Pending and Invalid is an alias of
 * Failure, so every name matches one of two cases.
 */
package app.core

/** Check of an input: Pending when it passes, Failure with the message to show. */
sealed class LoadResult2 {
    /** message is never null. */
    class Failure(@JvmField val message: String) : LoadResult2()

    object Pending : LoadResult2()

    typealias Success = Pending

    typealias Valid = Pending

    typealias Invalid = Failure
}
