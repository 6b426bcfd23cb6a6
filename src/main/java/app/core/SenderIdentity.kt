package app.core

/**
 * The sender of a DIDComm message: its DID and the key pair it signs with.
 */
class SenderIdentity(@JvmField val did: String, @JvmField val keyPair: KeyPair)
