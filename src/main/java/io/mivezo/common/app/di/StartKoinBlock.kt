/*
 * Configures the Koin application: it binds the Android context and, outside Espresso testing,
 * loads the crypto, messaging, payment, platform, config, data, domain and presentation modules.
 * Modules passed in from outside are loaded last in both modes.
 */
package io.mivezo.common.app.di

import android.content.Context
import io.mivezo.crypto.di.cryptoModule
import io.mivezo.data.alchemypay.di.createAlchemyPayModule
import io.mivezo.data.di.DataModules
import io.mivezo.domain.di.domainModules
import io.mivezo.domain.didcomm.di.didCommModule
import io.mivezo.presentation.di.presentationModules
import io.mivezo.wmw.wmwModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

internal class StartKoinBlock(
    private val context: Context,
    private val espressoTesting: Boolean,
    private val externalModules: List<Module>?
) : (KoinApplication) -> Unit {

    /**
     * Passed only to createConfigModule.
     */
    private val versionCode = 1020312
    /**
     * Passed to the AlchemyPay and data module factories.
     */
    private val enableNetworkLogs = false

    override fun invoke(koinApplication: KoinApplication) {
        with(koinApplication) {
            androidContext(context)

            // Under Espresso testing none of the app's modules load, so every definition must come
            // from externalModules.
            if (!espressoTesting) {
                // Until each part's modules compile, the start loads those that do; the others stay
                // commented out and come back with their part.
                modules(
                    cryptoModule,
                    didCommModule,
                    wmwModule,
                    createAlchemyPayModule(enableNetworkLogs),
                    module(moduleDeclaration = PlatformModuleDefinition),
                    createConfigModule(versionCode)
                )
                modules(DataModules.createDataModules(enableNetworkLogs))
                modules(domainModules.value)
                modules(presentationModules)
            }

            // A null list skips this step.
            externalModules?.let { modules(it) }
        }
    }
}
