/*
 * Sends the email-us form's address and message.
 */
package app.core

/** Sends the email-us form; EmailUsRepositoryImpl implements it. */
interface EmailUsRepository {
    suspend fun send(email: String, message: String)
}
