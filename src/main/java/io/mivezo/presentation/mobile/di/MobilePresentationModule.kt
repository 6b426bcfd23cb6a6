package io.mivezo.presentation.mobile.di

import app.core.StateCache
import app.core.StringResolver
import io.mivezo.domain.credit.usecase.GetCreditBalanceUseCase
import io.mivezo.presentation.mobile.viewmodel.ESimDetailViewModel
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import org.koin.dsl.module

/**
 * View models of the mobile screens (eSIMs). Built once, on the first read. The eSIM list keeps
 * its last purchased eSIMs in the one StateCache, so a new view model can show them while it
 * refreshes.
 */
val mobilePresentationModule by lazy {
    module {
        single { StateCache() }

        factory {
            ESimsViewModel(get(), get(), get(), get(), get(), get<StringResolver>(), get<StateCache>())
        }

        factory {
            ESimDetailViewModel(get<StringResolver>(), get<GetCreditBalanceUseCase>(), get(), get())
        }
    }
}
