/*
 * Wires the gravity API over the container's HttpClient and exposes it through a repository.
 */
package io.mivezo.data.wallet.gravity.di

import app.core.GravityApi
import app.core.GravityRepository
import io.ktor.client.HttpClient
import io.mivezo.data.wallet.gravity.remote.WalletGravityApi
import io.mivezo.data.wallet.gravity.repository.WalletGravityRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val walletGravityDataModule: Module by lazy {
    module {
        factory<GravityApi> { WalletGravityApi(get<HttpClient>()) }
        // Being single, one repository is shared and keeps the GravityApi it was first built with,
        // even though GravityApi is registered as a factory.
        single<GravityRepository> { WalletGravityRepository(get<GravityApi>()) }
    }
}
