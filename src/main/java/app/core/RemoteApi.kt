/*
 * Declares three suspending calls. The first two return nothing, so they can report failure only
 * by throwing.
 */
package app.core

/**
 * The user's email on the app's server: verify (fetchAccount), set (fetchBalance) and read its
 * status (fetchHistory). EmailRepository implements it.
 */
interface RemoteApi {
    suspend fun fetchAccount(username: String, email: String, password: String)

    suspend fun fetchBalance(username: String, email: String, password: String)

    /**
     * Needs only the credentials, no email.
     */
    suspend fun fetchHistory(username: String, password: String): EmailStatus
}
