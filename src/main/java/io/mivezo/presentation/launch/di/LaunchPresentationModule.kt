/*
 * Lazily builds a Koin module that creates a new SplashViewModel for each injection request.
 */
package io.mivezo.presentation.launch.di

import io.mivezo.presentation.launch.viewmodel.SplashViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val launchPresentationModule by lazy {
    module {
        factoryOf(::SplashViewModel)
    }
}
