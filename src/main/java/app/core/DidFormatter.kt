/*
 * Prepends "did:space:", so "abc" gives "did:space:abc".
 */
package app.core

/** Formats a DID identifier (as KeyPair.did gives it) into the app's "did:space:" DID. */
object DidFormatter {
    fun format(identifier: String): String = "did:space:$identifier"
}
