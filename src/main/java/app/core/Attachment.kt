package app.core

import kotlinx.serialization.Serializable

/**
 * A key entry of a DID document: its id and the multibase-encoded public key.
 */
@Serializable
class Attachment(val id: String, val multibaseValue: String)
