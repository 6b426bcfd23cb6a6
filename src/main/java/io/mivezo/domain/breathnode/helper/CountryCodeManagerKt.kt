/*
 * Registers a single CountryCodeManager in Koin, built lazily from an injected dependency.
 */
package io.mivezo.domain.breathnode.helper

import io.mivezo.domain.breathnode.helper.CountryCodeManager
import org.koin.dsl.module

val countryCodeManagerModule by lazy {
    module {
        single<CountryCodeManager> { CountryCodeManager(get()) }
    }
}
