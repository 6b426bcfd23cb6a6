/*
 * A suspend contract for the custody account calls. Credentials and codes are CharArrays, which,
 * unlike Strings, can be overwritten once a call returns. Registration's email and deletion's
 * password are the only nullable arguments.
 */
package app.core

/**
 * The custody service's account calls: registration, recovery, stored secrets, password reset and
 * deletion of the user's data. CustodyRepository in io.mivezo.data.custody implements it.
 */
interface CustodyRepository {
    suspend fun registration(username: CharArray, password: CharArray, email: CharArray?)

    suspend fun requestPasswordReset(language: String, email: CharArray)

    suspend fun verifyPasswordResetCode(email: CharArray, code: CharArray): String

    suspend fun requestPasswordUpdate(resetToken: CharArray, password: CharArray)

    suspend fun recover(username: CharArray, password: CharArray): RecoverResult

    suspend fun storeSecrets(username: CharArray, password: CharArray, mnemonic: CharArray, passphrase: CharArray)

    suspend fun deleteUserData(userId: String, password: CharArray?)
}
