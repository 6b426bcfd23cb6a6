package app.core

/** The wallet's root key pair, as TrackingSession (the wallet account storage) keeps it. */
class CardanoWallet {
    /** Wipes the key pair; it holds no key bytes of its own here. */
    fun destroy() = Unit
}
