/*
 * Builds a Koin module for AlchemyPay: a new client and API are created on each lookup, while one
 * repository is shared and also exposed as AlchemyPayDataSource.
 */
package io.mivezo.data.alchemypay.di

import app.core.AlchemyPayDataSource
import io.ktor.client.HttpClient
import io.mivezo.data.alchemypay.remote.AlchemyPayApi
import io.mivezo.data.alchemypay.remote.client.createAlchemyPayRemoteClient
import io.mivezo.data.alchemypay.repository.AlchemyPayRepository
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun createAlchemyPayModule(
    enableNetworkLogs: Boolean
) = module {
    // The qualifier keeps this client apart from other HttpClient definitions, and the API lookup
    // below must use the same name.
    factory<HttpClient>(named("alchemyPayHttpClient")) {
        createAlchemyPayRemoteClient(enableNetworkLogs)
    }
    factory { AlchemyPayApi(get(named("alchemyPayHttpClient"))) }
    single { AlchemyPayRepository(get()) } bind AlchemyPayDataSource::class
}
