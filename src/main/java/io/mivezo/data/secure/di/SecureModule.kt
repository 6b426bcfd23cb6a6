/*
 * Lazily builds a Koin module that binds core storage and account interfaces to secure-data
 * implementations. Each binding is a factory, so every lookup constructs a new object from
 * dependencies resolved with get().
 */
package io.mivezo.data.secure.di

import app.core.AccountRepository3
import app.core.CacheManager
import app.core.ContactStore
import app.core.CredentialStore
import app.core.SessionStore
import app.core.Storage
import io.mivezo.data.secure.AccountDatabaseStore
import io.mivezo.data.secure.AppCacheManager
import io.mivezo.data.secure.HomeScreenStorage
import io.mivezo.data.secure.ScanSessionStore
import io.mivezo.data.secure.SecureStorage
import org.koin.dsl.module

val secureModule by lazy {
    module {
        factory<AccountRepository3> { SecureStorage(get(), get()) }
        // The stores LogoutUseCase clears.
        factory<CacheManager> { AppCacheManager(get()) }
        factory<Storage> { HomeScreenStorage(get()) }
        factory<SessionStore> { ScanSessionStore(get()) }
        factory<ContactStore> { AccountDatabaseStore(get()) }
        // This lookup builds its own AccountDatabaseStore, separate from the one created for
        // ContactStore.
        factory<CredentialStore> { AccountDatabaseStore(get()) }
    }
}
