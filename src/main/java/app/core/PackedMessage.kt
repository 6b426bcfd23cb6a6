package app.core

import kotlinx.serialization.Serializable

/**
 * A packed (signed, then encrypted) DIDComm message in JWE JSON form.
 */
@Serializable
class PackedMessage(
    val ciphertext: String,
    val iv: String,
    val protected: String,
    val recipients: List<@Serializable(with = RecipientKey.Serializer::class) RecipientKey>,
)
