package app.core

/**
 * A DIDComm recipient: its DID and the public key its DID document publishes.
 */
class Recipient(@JvmField val publicKey: PublicKey, @JvmField val did: String)
