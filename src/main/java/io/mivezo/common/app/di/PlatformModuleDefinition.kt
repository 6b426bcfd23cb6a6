package io.mivezo.common.app.di

import android.content.Context
import app.core.AnalyticsService
import app.core.AndroidStringResolver
import app.core.EventLogger
import app.core.KeyCipher
import app.core.RestoreIdReceiver
import app.core.AndroidWifiStateSource
import app.core.WifiStateSource
import app.core.StringResolver
import com.scottyab.rootbeer.RootBeer
import io.mivezo.common.app.analytics.FirebaseAnalyticsBridge
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.crypto.keystore.KeyManager
import org.koin.core.module.Module

/**
 * Registers Android platform bindings into the given Koin module.
 */
internal object PlatformModuleDefinition : (Module) -> Unit {
    override fun invoke(registry: Module) {
        registry.run {

            // One app-private SharedPreferences instance shared by every consumer.
            single {
                val context: Context = get()
                context.getSharedPreferences(
                    "application_preferences", Context.MODE_PRIVATE
                )
            }

            // Factories build a new instance per injection. KeyProvider, EventLogger and
            // AnalyticsService are singletons.
            factory<StringResolver> { AndroidStringResolver(get()) }
            single<KeyCipher> { KeyManager(get()) }
            // CryptoRepository: no file holds it and nothing injects it.
            // factory<CryptoRepository> { CryptoRepository(get(), get()) }
            factory<BiometricsLogic> { BiometricsLogic(get()) }
            // The root check every BaseActivity runs when it is created.
            factory { RootBeer(get()) }
            single<EventLogger> { FirebaseAnalyticsBridge() }
            single { AnalyticsService(get()) }
            // The receiver MiveZoApp registers for the support chat's restore id.
            single { RestoreIdReceiver() }
            single<WifiStateSource> { AndroidWifiStateSource(get()) }
        }
    }
}
