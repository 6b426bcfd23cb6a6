/*
 * Registers the DIDComm plugin's resolvers and providers with Koin, then builds one shared
 * DidCommConfiguration by pulling those bindings back out of the container. Factories give a new
 * instance on each lookup, while singles share one instance.
 */
package io.mivezo.data.remote.didcomm.di

import app.core.DidResolvable
import app.core.RandomSource
import app.core.KeyPair
import app.core.PlaintextMessageTypeResolver
import app.core.SuspendResultSource
import app.core.ValueMapper
import io.mivezo.data.remote.didcomm.DIDCommPlugin
import io.mivezo.data.remote.didcomm.provider.AccountSecretsProvider
import io.mivezo.data.remote.didcomm.provider.SenderDidProvider
import io.mivezo.data.remote.didcomm.provider.SenderTemporalAccountProvider
import io.mivezo.data.remote.didcomm.resolver.DidResolver
import io.mivezo.data.remote.didcomm.resolver.EndpointResolver
import io.mivezo.data.remote.didcomm.resolver.ServerDIDResolver
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The lazy delegate builds the module once, on first read, and reuses it after that.
 */
val didCommPluginModule by lazy {
    module {
        factory { EndpointResolver(get()) }

        // The resolver uses the HttpClient registered under the "defaultHttpClient" qualifier
        single<DidResolvable> { DidResolver(get(named("defaultHttpClient")), get()) }

        single { PlaintextMessageTypeResolver(get()) }

        single { ServerDIDResolver(get()) }

        // Bound under the interface type, so consumers must ask for SuspendResultSource<KeyPair>
        // rather than the concrete class.
        factory<SuspendResultSource<KeyPair>> { AccountSecretsProvider(get(), get()) }

        factory<ValueMapper<Any, String>> { SenderDidProvider(get(), get(), get()) }

        factory { SenderTemporalAccountProvider(get(), get()) }

        // Each get() resolves by the property's declared type, so a missing binding fails when
        // this single is first created.
        single {
            DIDCommPlugin.DidCommConfiguration().apply {
                endpointResolver = get()
                serverDidResolver = get()
                senderDidProvider = get()
                plaintextTypeResolver = get()
                didResolver = get()
                accountSecretsProvider = get()
                didComm = get()
            }
        }
    }
}
