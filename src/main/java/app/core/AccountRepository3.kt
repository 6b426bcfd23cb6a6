package app.core

import io.mivezo.domain.account.model.AccountType

interface AccountRepository {
    suspend fun checkSignedIn(): Boolean

    suspend fun refreshSession()

    suspend fun logOut()

    suspend fun updateProfile(profile: ProfileUpdate)

    suspend fun updateSettings(settings: SettingsUpdate)

    suspend fun loadAccountDetails()

    /**
     * Nullable, whereas preferredAccountType always has a value.
     */
    val accountType: AccountType?

    val sessionToken: MnemonicCode?

    suspend fun getPassword(): CharArray?

    val preferredAccountType: AccountType

    suspend fun deleteAccount()

    suspend fun clearLocalData()
}
