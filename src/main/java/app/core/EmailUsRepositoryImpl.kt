/*
 * Wraps the email address and message in an EmailUsMessage and sends it through the API.
 */
package app.core

/** Sends the email-us form through the server's email_us endpoint. */
class EmailUsRepositoryImpl(private val api: EmailUsApiService) : EmailUsRepository {
    override suspend fun send(email: String, message: String) {
        api.sendEmail(EmailUsMessage(email, message))
    }
}
