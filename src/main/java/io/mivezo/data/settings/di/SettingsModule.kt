/*
 * Declares two lazily built Koin modules.
 */
package io.mivezo.data.settings.di

import app.core.DeviceRepository
import app.core.UserSettingsStore
import io.mivezo.data.settings.LocalStorageDefinitions
import org.koin.dsl.module

val settingsModule by lazy {
    module {
        // With single, every request for DeviceRepository gets the same UserSettingsStore.
        single<DeviceRepository> {
            UserSettingsStore(get())
        }
    }
}

val localStorageModule by lazy {
    module {
        // LocalStorageDefinitions adds this module's bindings.
        LocalStorageDefinitions.registerSettingsStorage(this)
    }
}
