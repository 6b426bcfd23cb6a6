/*
 * One suspending lookup from a DID string to the public key it publishes.
 */
package app.core

/**
 * Resolves a DID to the public key its DID document publishes; null when it has none.
 */
interface DidResolvable {
    suspend fun resolveDID(did: String): PublicKey?
}
