/*
 * Lazily builds a Koin module holding one BreathNodeConfigUpdater singleton.
 */
package io.mivezo.presentation.config

import org.koin.dsl.module

val configPresentationModule by lazy {
    module {
        single { BreathNodeConfigUpdater(get(), get(), get(), get()) }
    }
}
