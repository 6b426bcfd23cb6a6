/*
 * Binds the mobile-money port and gateway interfaces to their implementations as Koin factories.
 */
package io.mivezo.data.mobilemoney.di

import app.core.MobileMoneyGateway
import app.core.MobileMoneyRepositoryPort
import io.mivezo.data.mobilemoney.remote.MobileMoneyApi
import io.mivezo.data.mobilemoney.repository.MobileMoneyRepository
import org.koin.dsl.module

val mobileMoneyDataModule = module {

    // get() resolves the gateway from the factory below, so each repository receives a new
    // MobileMoneyApi instance.
    factory<MobileMoneyRepositoryPort> { MobileMoneyRepository(get()) }

    factory<MobileMoneyGateway> { MobileMoneyApi(get()) }
}
