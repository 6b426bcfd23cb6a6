package app.core

import kotlinx.serialization.Serializable

/** A signed transaction sent to the chain service, and its answer: the id it was submitted under. */
@Serializable
data class SignatureResponseModel(val transactionId: String, val signature: String = "")
