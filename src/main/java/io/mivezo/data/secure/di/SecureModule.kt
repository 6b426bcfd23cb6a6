package io.mivezo.data.secure.di

import app.core.SecureDataStore
import io.mivezo.data.secure.SecureStorage
import org.koin.dsl.module

val secureModule by lazy {
    module {
        // Declared as a factory, so every injection builds a new SecureStorage from two
        // dependencies resolved from the container.
        factory<SecureDataStore> { SecureStorage(get(), get()) }
    }
}
