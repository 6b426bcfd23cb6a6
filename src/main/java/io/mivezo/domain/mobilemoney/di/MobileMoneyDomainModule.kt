/*
 * Koin module creating a new MobileMoneyUseCase on every injection.
 */
package io.mivezo.domain.mobilemoney.di

import app.core.MobileMoneyUseCase
import org.koin.dsl.module

val mobileMoneyDomainModule = module {
    factory { MobileMoneyUseCase(get()) }
}
