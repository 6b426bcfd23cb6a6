/*
 * Koin bindings for breath-node data, built lazily on first access of this module.
 */
package io.mivezo.data.breathnode.di

import app.core.Fetcher
import app.core.BreathNodeProvider
import io.ktor.client.HttpClient
import io.mivezo.data.breathnode.remote.BreathNodeApi
import io.mivezo.data.breathnode.resolver.BreathNodeResolver
import org.koin.core.qualifier.named
import org.koin.dsl.module

val breathNodeDataModule by lazy {
    module {
        // factory creates a new BreathNodeApi per injection, using the client registered as
        // "defaultHttpClient".
        factory<Fetcher> { BreathNodeApi(get<HttpClient>(named("defaultHttpClient"))) }
        // single keeps one shared resolver whose two dependencies Koin resolves by type.
        single<BreathNodeProvider> { BreathNodeResolver(get(), get()) }
    }
}
