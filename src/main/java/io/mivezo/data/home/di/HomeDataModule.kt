/*
 * Binds HomeSettings to HomeScreenSettings in Koin, creating a fresh instance for each injection.
 */
package io.mivezo.data.home.di

import app.core.HomeScreenSettings
import app.core.HomeSettings
import org.koin.dsl.module

val homeDataModule by lazy {
    module {
        factory<HomeSettings> { HomeScreenSettings(get()) }
    }
}
