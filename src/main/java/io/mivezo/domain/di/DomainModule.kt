package io.mivezo.domain.di

import io.mivezo.domain.account.di.accountModule
import io.mivezo.domain.alchemypay.di.alchemyPayDomainModule
// import io.mivezo.domain.breathnode.helper.countryCodeManagerModule
import io.mivezo.domain.config.di.configDomainModule
import io.mivezo.domain.credit.di.creditDomainModule
import io.mivezo.domain.custody.di.custodyServiceModule
import io.mivezo.domain.did.di.didDomainModule
import io.mivezo.domain.email.di.emailDomainModule
import io.mivezo.domain.emailus.di.emailUsDomainModule
import io.mivezo.domain.kyc.di.kycDomainModule
import io.mivezo.domain.mobile.di.mobileModule
import io.mivezo.domain.mobilemoney.di.mobileMoneyDomainModule
import io.mivezo.domain.network.di.networkDomainModule
import io.mivezo.domain.profile.di.profileModule
import io.mivezo.domain.scan.di.scanForPointsModule
import io.mivezo.domain.shop.di.shopDomainModule
import io.mivezo.domain.wallet.di.cardanoWalletDomainModule

/**
 * Built on the first read of domainModules.value, which in turn reads each entry (forcing the lazily built
 * ones); later reads reuse the same list.
 */
val domainModules = lazy {
    // Until each part's domain module compiles, its entry stays commented out and comes back with
    // its part.
    listOf(
        accountModule,
        profileModule,
        custodyServiceModule.value,
        didDomainModule.value,
        creditDomainModule,
        configDomainModule,
        cardanoWalletDomainModule.value,
        alchemyPayDomainModule,
        mobileMoneyDomainModule,
        kycDomainModule,
        networkDomainModule,
        emailDomainModule,
        emailUsDomainModule,
        shopDomainModule.value,
        // countryCodeManagerModule.value,
        mobileModule,
        scanForPointsModule
    )
}
