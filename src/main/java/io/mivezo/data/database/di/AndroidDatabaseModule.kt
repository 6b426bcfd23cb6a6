/*
 * Lazily builds a Koin module holding one AndroidDriverContext made from the injected context.
 */
package io.mivezo.data.database.di

import app.core.AndroidDriverContext
import org.koin.dsl.module

val databaseDriverModule by lazy {
    module {
        single<AndroidDriverContext> {
            AndroidDriverContext(context = get())
        }
    }
}
