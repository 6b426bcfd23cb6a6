/*
 * Registers the profile view models with Koin, resolving their constructor arguments from the
 * container when a view model is requested.
 */
package io.mivezo.presentation.profile.di

import io.mivezo.domain.kyc.usecase.GetKYCVerifiedFlowUseCase
import io.mivezo.presentation.profile.share.viewmodel.ShareProfileViewModel
import io.mivezo.presentation.profile.viewmodel.EmailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val profilePresentationModule: Module by lazy {
    module {
        viewModel {
            // The fifth argument is built here rather than resolved, so each ShareProfileViewModel
            // gets a new GetKYCVerifiedFlowUseCase.
            ShareProfileViewModel(get(), get(), get(), get(), GetKYCVerifiedFlowUseCase(get()))
        }

        viewModel {
            EmailViewModel(
                stringProvider = get(),
                setEmailUseCase = get(),
                verifyEmailUseCase = get(),
                accountUseCase = get(),
                emailUseCase = get()
            )
        }
    }
}
