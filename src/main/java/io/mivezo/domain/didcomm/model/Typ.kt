/*
 * Lists three DIDComm message media types; kotlinx serialization writes and reads the SerialName
 * strings instead of the constant names.
 */
package io.mivezo.domain.didcomm.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Typ {
    @SerialName("application/didcomm-encrypted+json")
    AuthOrAnonCrypted,

    @SerialName("application/didcomm-signed+json")
    Signed,

    @SerialName("application/didcomm-plain+json")
    Plaintext
}
