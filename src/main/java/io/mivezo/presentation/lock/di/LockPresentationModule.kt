/*
 * A Koin module, created on first access, whose factory builds a new LockViewModel on every
 * request, with all six dependencies resolved by type.
 */
package io.mivezo.presentation.lock.di

import io.mivezo.presentation.lock.viewmodel.LockViewModel
import org.koin.dsl.module

val lockPresentationModule by lazy {
    module {
        factory { LockViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
