package io.mivezo.data.secure.di

import app.core.AccountRepository3
import io.mivezo.data.secure.SecureStorage
import org.koin.dsl.module

val secureModule by lazy {
    module {
        // Declared as a factory, so every injection builds a new SecureStorage from two
        // dependencies resolved from the container.
        factory<AccountRepository3> { SecureStorage(get(), get()) }
    }
}
