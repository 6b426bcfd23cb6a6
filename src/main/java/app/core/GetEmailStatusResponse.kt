package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer of api/v1/get_email_status: the email and when it was verified, each null when not. */
@Serializable
class GetEmailStatusResponse(val email: String? = null, @SerialName("verified_at") val verifiedAt: String? = null)
