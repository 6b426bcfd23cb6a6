/*
 * Registers the Freshchat API binding in Koin as a single shared instance.
 */
package io.mivezo.data.freshchat.di

import app.core.FreshchatApi
import app.core.FreshchatApiImpl
import org.koin.dsl.module

/**
 * The module is built once, on first access.
 */
val freshchatDataModule by lazy {
    module {
        single<FreshchatApi> { FreshchatApiImpl(get()) }
    }
}
