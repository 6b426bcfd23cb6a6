package io.mivezo.presentation.di

import io.mivezo.presentation.config.configPresentationModule
import io.mivezo.presentation.credit.di.creditPresentationModule
import io.mivezo.presentation.crypto.di.cryptoPresentationModule
import io.mivezo.presentation.custody.di.custodyServicePresentationModule
// import io.mivezo.presentation.error.di.errorTransformerModule
import io.mivezo.presentation.expert.recover.di.expertUserRecoverPresentationModule
import io.mivezo.presentation.expert.register.di.expertUserRegisterPresentationModule
import io.mivezo.presentation.home.di.homePresentationModule
import io.mivezo.presentation.kyc.di.kycPresentationModule
import io.mivezo.presentation.launch.di.launchPresentationModule
import io.mivezo.presentation.lock.di.lockPresentationModule
import io.mivezo.presentation.mobile.di.mobilePresentationModule
import io.mivezo.presentation.profile.di.profilePresentationModule
import io.mivezo.presentation.scan.di.scanForPointsPresentationModule
import io.mivezo.presentation.settings.authentication.di.authenticationPresentationModule
import io.mivezo.presentation.settings.di.settingsPresentationModule
import io.mivezo.presentation.settings.emailus.di.emailUsPresentationModule
import io.mivezo.presentation.settings.seedwords.di.seedWordsPresentationModule
import io.mivezo.presentation.shop.di.shopPresentationModule
import io.mivezo.presentation.wifi.di.wifiPresentationModule

/**
 * Built once, on first access. The default lazy lock means concurrent first reads still get this
 * same list.
 */
val presentationModules by lazy {
    // A presentation module loads with this list only if it appears here. Keep entries unique,
    // since a type declared twice falls to Koin's override rules.
    // Until each part's presentation module compiles, its entry stays commented out and comes back
    // with its part.
    listOf(
        custodyServicePresentationModule,
        launchPresentationModule,
        lockPresentationModule,
        profilePresentationModule,
        expertUserRecoverPresentationModule,
        expertUserRegisterPresentationModule,
        settingsPresentationModule,
        homePresentationModule,
        creditPresentationModule,
        emailUsPresentationModule,
        wifiPresentationModule,
        shopPresentationModule,
        cryptoPresentationModule,
        scanForPointsPresentationModule,
        configPresentationModule,
        // errorTransformerModule,
        kycPresentationModule,
        seedWordsPresentationModule,
        authenticationPresentationModule,
        mobilePresentationModule
    )
}
