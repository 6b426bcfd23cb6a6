/*
 * Typed holders for raw key bytes; bytes returns the array itself, so destroy's zero-fill reaches
 * every holder. KeyPair recomputes its identifier from the public key on each read and wipes only
 * the private key.
 */
package app.core

import io.mivezo.domain.did.generator.DidGenerator

/**
 * Raw key bytes; destroy() overwrites them with zeros.
 */
open class Key(private val data: ByteArray) {
    fun bytes(): ByteArray = data

    fun destroy() = data.fill(0)
}

class PublicKey(data: ByteArray) : Key(data)

class PrivateKey(data: ByteArray) : Key(data)

class SymmetricKey(data: ByteArray) : Key(data)

/**
 * A signing key pair; destroy() wipes the private key.
 */
class KeyPair(@JvmField val publicKey: PublicKey, @JvmField val privateKey: PrivateKey) {
    /** The identifier of the account's DID, derived from its DID document; DidFormatter makes it a DID. */
    val did: String get() = DidGenerator.identifier(publicKey)

    fun destroy() = privateKey.destroy()
}
