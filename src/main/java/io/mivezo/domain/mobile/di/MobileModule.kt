/*
 * Registers the mobile data-bundle and eSIM use cases with Koin. Each is a factory, so every
 * request builds a new instance and nothing is shared between callers. The module object itself is
 * built on the first read of mobileModule because of the lazy delegate.
 */
package io.mivezo.domain.mobile.di

import app.core.ESimPackageUseCase
import app.core.GetAvailableESimPackages
import app.core.GetEnabledDataBundles
import app.core.GetESimActivationCodeUseCase
import app.core.GetESimsUseCase
import app.core.ObserveDataBundlesUseCase
import app.core.PurchaseESimUseCase
import app.core.ThrowableTransformer
import app.core.UiState
import io.mivezo.domain.mobile.usecase.AssignFreeDataBundleUseCase
import io.mivezo.domain.mobile.usecase.BuyDataBundlesUseCase
import io.mivezo.domain.mobile.usecase.PurchasedESimsUseCase
import io.mivezo.domain.mobile.usecase.SendESimInstallationQRCodeUseCase
import org.koin.dsl.module

val mobileModule by lazy {
    module {
        // Each get() is resolved by the type of the constructor parameter in its position. A
        // missing binding fails only when this definition is first requested, not when the module
        // loads.
        // The transformer GetEnabledDataBundles asks for: the one its siblings here are given.
        factory { ThrowableTransformer { UiState.Error(it) } }
        // Each unqualified get() builds a fresh object from its binding, so two parameters of the
        // same type get separate instances, not a shared one.
        factory { GetEnabledDataBundles(get(), get(), get()) }
        factory {
            BuyDataBundlesUseCase(get())
        }
        factory {
            ObserveDataBundlesUseCase(
                get(),
                get(),
                get(),
                get(),
            )
        }
        factory {
            AssignFreeDataBundleUseCase(
                get(),
                get(),
                get(),
            )
        }
        // This transformer is built inline, not taken from the factory binding above, so changing
        // that binding does not reach this use case. The same holds for GetAvailableESimPackages
        // and GetESimsUseCase.
        factory {
            PurchasedESimsUseCase(
                get(),
                ThrowableTransformer { UiState.Error(it) },
            )
        }
        factory {
            GetAvailableESimPackages(
                get(),
                get(),
                ThrowableTransformer { UiState.Error(it) },
            )
        }
        factory {
            PurchaseESimUseCase(
                get(),
                get(),
            )
        }
        factory {
            ESimPackageUseCase(
                get(),
                get(),
            )
        }
        factory {
            GetESimActivationCodeUseCase(
                get(),
            )
        }
        factory {
            // The transformer wraps any failure as UiState.Error carrying the throwable.
            GetESimsUseCase(
                get(),
                ThrowableTransformer { UiState.Error(it) },
            )
        }
        factory {
            SendESimInstallationQRCodeUseCase(
                get(),
            )
        }
    }
}
