/*
 * Lazily builds a Koin module holding one shared ProfileRepositoryImpl whose storage comes from
 * the graph.
 */
package io.mivezo.data.profile.di

import app.core.ProfileRepository
import app.core.ProfileRepositoryImpl
import org.koin.dsl.module

val profileDataModule by lazy {
    module {
        single<ProfileRepository> {
            ProfileRepositoryImpl(
                storage = get(),
            )
        }
    }
}
