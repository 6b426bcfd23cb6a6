package io.mivezo.data.did.remote.model.response

import app.core.Attachment
import kotlinx.serialization.Serializable

/**
 * The DID resolver's answer: the DID and the key entries of its document.
 */
@Serializable
class DidRegistrationResponse(val did: String? = null, val attachments: List<Attachment> = emptyList())
