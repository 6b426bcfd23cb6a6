/*
 * Assembles the wallet data layer's Koin module. It binds WalletFactory and pulls in the database,
 * account, pool, sync, Vidar, gravity and registry modules, passing enableNetworkLogs only to the
 * Vidar and registry module builders.
 */
package io.mivezo.data.wallet.di

import app.core.WalletFactory
import app.core.WalletFactoryImpl
import io.mivezo.data.database.di.databaseDriverModule as androidDatabaseModule
import io.mivezo.data.wallet.account.di.cardanoAccountModule
import io.mivezo.data.wallet.gravity.di.walletGravityDataModule
import io.mivezo.data.wallet.pool.di.cardanoWalletPoolModule
import io.mivezo.data.wallet.registry.di.createRegistryDataModule
import io.mivezo.data.wallet.sync.di.walletSyncModule
import io.mivezo.data.wallet.vidar.di.createVidarDataModule
import org.koin.core.module.Module
import org.koin.dsl.module

fun createWalletModule(enableNetworkLogs: Boolean): Module = module {
    // As a factory, each lookup builds a new WalletFactoryImpl, with all three constructor
    // arguments resolved by type from the container.
    factory<WalletFactory> { WalletFactoryImpl(get(), get(), get()) }

    includes(
        androidDatabaseModule,
        cardanoAccountModule,
        cardanoWalletPoolModule,
        walletSyncModule,
        createVidarDataModule(enableNetworkLogs),
        walletGravityDataModule,
        createRegistryDataModule(enableNetworkLogs),
    )
}
