package app.core

import kotlinx.serialization.Serializable

/** Body of api/v1/email_us: the sender's email address and the message. */
@Serializable
class EmailUsMessage(val email: String, val message: String)
