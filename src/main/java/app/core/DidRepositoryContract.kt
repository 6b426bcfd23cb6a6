/*
 * Suspending DID operations. Resolving by URL may give null, while resolving by public key gives a
 * pair of strings. Both register calls return a DID string.
 */
package app.core

/**
 * DIDs on the DID service: resolving a DID or the DID of a public key, and registering a user's
 * or a device's DID. DidRepository in io.mivezo.data.did implements it.
 */
interface DidRepositoryContract {
    suspend fun resolveDid(url: String): String?

    suspend fun resolveDid(publicKey: PublicKey): Pair<String, String>

    /**
     * userDid may be null when no user DID accompanies the device key.
     */
    suspend fun registerDeviceDid(publicKey: PublicKey, userDid: String?): String

    suspend fun registerUserDid(publicKey: PublicKey): String
}
