/*
 * One suspending call that posts an email-us message.
 */
package app.core

/** The email-us endpoint of the app's server; EmailUsApi implements it. */
interface EmailUsApiService {
    suspend fun sendEmail(message: EmailUsMessage)
}
