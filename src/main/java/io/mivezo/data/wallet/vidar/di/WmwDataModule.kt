/*
 * Provides a new VidarWmwCallback for each WmwCallback lookup, wired with the VidarApi that Koin
 * resolves.
 */
package io.mivezo.data.wallet.vidar.di

import app.core.WmwCallback
import org.koin.dsl.module

val wmwDataModule by lazy {
    module {
        factory<WmwCallback> { VidarWmwCallback(get()) }
    }
}
