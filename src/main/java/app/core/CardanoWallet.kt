/*
 * Holds one wallet key pair. key is just another name for privateKey, and destroy wipes both keys,
 * skipping any that is absent.
 */
package app.core

/**
 * A key pair of the wallet (its root, payment or stake key), as TrackingSession (the wallet account
 * storage) keeps it: the extended private key with its chain code, the public key, and the
 * derivation path the pair stands at ("m" for the root).
 */
class CardanoWallet(
    val privateKey: KeyMaterial? = null,
    val publicKey: PublicKey? = null,
    val chainCode: String = "",
) {
    /** The private key with its chain code, when the pair was built with them. */
    val key: KeyMaterial? get() = privateKey

    /** Wipes the key pair's key bytes. */
    fun destroy() {
        privateKey?.destroy()
        publicKey?.destroy()
    }
}
