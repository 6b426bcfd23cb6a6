package app.core

import kotlinx.serialization.Serializable

/** One key of a DID document: its id and its multibase value. */
@Serializable
data class Attachment(val id: String, val value: String)
