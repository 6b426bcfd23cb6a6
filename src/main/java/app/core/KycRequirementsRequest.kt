package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of api/v1/kyc/requirements: the user's DID and country. */
@Serializable
class KycRequirementsRequest(val did: String, @SerialName("country_code") val country: String)
