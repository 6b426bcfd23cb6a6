package app.core

/** The wallet's root key pair, as TrackingSession (the wallet account storage) keeps it. */
class CardanoWallet(
    /** The private key with its chain code, when the pair was built with them. */
    val key: KeyMaterial? = null,
) {
    /** Wipes the key pair's key bytes. */
    fun destroy() {
        key?.destroy()
    }
}
