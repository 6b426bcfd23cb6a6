/*
 * Wires the KYC remote API, cache and repository into Koin, building a new instance on every
 * injection, with each constructor's arguments resolved from the same graph.
 */
package io.mivezo.data.kyc.di

import app.core.KycCache
import app.core.KycRemoteApi
import app.core.KycRepository
import io.mivezo.data.kyc.remote.KYCApi
import io.mivezo.data.kyc.repository.KYCRepository
import io.mivezo.data.kyc.storage.KYCStorage
import org.koin.dsl.module

val fullNameDataModule by lazy {
    module {
        factory<KycRemoteApi> { KYCApi(get()) }
        // Both constructor arguments are resolved by type from Koin, so their bindings must be
        // loaded when this is injected.
        factory<KycRepository> { KYCRepository(get(), get()) }
        factory<KycCache> { KYCStorage(get()) }
    }
}
