package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One KYC requirement of KYCRequirementResponse, as the server sends it. */
@Serializable
class Requirement(
    val id: String,
    @SerialName("fulfilments_needed") val fulfilmentsNeeded: Int,
    val fulfilments: List<Fulfilment>,
) {
    /** A fulfilment of the requirement; status is the server's raw string. */
    @Serializable
    class Fulfilment(val id: String, val status: String)
}
