package io.mivezo.presentation.scan.di

import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel
import org.koin.dsl.module

/**
 * Built only on first access of value; later accesses reuse the same module.
 */
val scanForPointsPresentationModule = lazy {
    module {
        // factory creates a new view model per request; each get() resolves a constructor argument
        // by type.
        factory {
            ScanForPointsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        factory {
            ScanForPointsMapViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
