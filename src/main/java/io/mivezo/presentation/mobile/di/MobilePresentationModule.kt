/*
 * Registers the mobile screens' view models with Koin. DataBundlesViewModel is a viewModel
 * definition, so one instance lives as long as its ViewModelStoreOwner. Both eSIM view models are
 * factories and are built anew on each request. latestKycRequirements adapts the KYC use case,
 * which needs a DID, to the FlowUseCase<Unit, …> shape that DataBundlesViewModel takes, and looks
 * the DID up each time its flow is collected.
 */
package io.mivezo.presentation.mobile.di

import app.core.StateCache
import app.core.StringResolver
import app.core.GetEnabledDataBundles
import app.core.ObserveDataBundlesUseCase
import io.mivezo.domain.credit.usecase.GetCreditBalanceUseCase
import app.core.ProfileRepository
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.kyc.model.KYCRequirement
import io.mivezo.domain.kyc.usecase.GetLatestKYCRequirementsFlowUseCase
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import io.mivezo.domain.mobile.usecase.BuyDataBundlesUseCase
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import io.mivezo.presentation.mobile.viewmodel.ESimDetailViewModel
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * View models of the mobile screens (data bundles, eSIMs). Built once, on the first read. The eSIM list keeps
 * its last purchased eSIMs in the one StateCache, so a new view model can show them while it
 * refreshes.
 */
val mobilePresentationModule by lazy {
    module {
        // This is single and not factory because a factory would give each ESimsViewModel its own
        // empty cache.
        single { StateCache() }

        // Its use cases are all FlowUseCase/UseCase to the view model, so each is named by its
        // class; the SavedStateHandle comes from the owner's creation extras.
        viewModel {
            // The arguments are positional, so their order must follow the constructor, and each
            // untyped get() resolves by its parameter's type.
            DataBundlesViewModel(
                get<StringResolver>(),
                get<ObserveDataBundlesUseCase>(),
                get<GetEnabledDataBundles>(),
                get<GetCreditBalanceUseCase>(),
                // The purchase goes ahead once per requirements list the check emits, so the check
                // is the server's latest list only (not the cached one first, which bought twice).
                latestKycRequirements(get(), get()),
                get<BuyDataBundlesUseCase>(),
                get(),
            )
        }

        factory {
            ESimsViewModel(get(), get(), get(), get(), get(), get<StringResolver>(), get<StateCache>())
        }

        factory {
            ESimDetailViewModel(get<StringResolver>(), get<GetCreditBalanceUseCase>(), get(), get())
        }
    }
}

/** The latest KYC requirements of the signed-in user's DID in the device's country. */
private fun latestKycRequirements(latest: GetLatestKYCRequirementsFlowUseCase, profiles: ProfileRepository) =
    object : FlowUseCase<Unit, List<KYCRequirement>>() {
        // The flow builder defers getProfile until collection, so a profile stored after the
        // module is built is still seen.
        override fun createFlow(input: Unit) = flow {
            // If there is no profile, or the profile has no DID, collection ends with an
            // IllegalStateException from error. Otherwise emitAll relays every list the latest use
            // case emits.
            emitAll(latest.createFlow(profiles.getProfile()?.did ?: error("Missing profile DID")))
        }
    }
