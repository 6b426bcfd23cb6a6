package io.mivezo.di

import android.app.Application
import android.content.Context
import app.core.AndroidStringResolver
import app.core.EmailUsRepository
import app.core.HomeSettings
import app.core.KycFulfilmentUseCase
import app.core.ProfileRepository
import app.core.RemoteApi
import app.core.StringResolver
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.mivezo.data.email.di.emailDataModule
import io.mivezo.data.emailus.di.emailUsDataModule
import io.mivezo.data.home.di.homeDataModule
import io.mivezo.data.kyc.di.fullNameDataModule
import io.mivezo.data.profile.di.profileDataModule
import io.mivezo.data.settings.di.localStorageModule
import io.mivezo.data.settings.di.settingsModule
import io.mivezo.domain.emailus.di.emailUsDomainModule
import io.mivezo.domain.kyc.di.kycDomainModule
import io.mivezo.domain.kyc.usecase.GetKYCRequirementsFlowUseCase
import io.mivezo.domain.kyc.usecase.SetKYCNamesUseCase
import io.mivezo.presentation.kyc.di.kycPresentationModule
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import io.mivezo.presentation.settings.emailus.EmailUsViewModel
import io.mivezo.presentation.settings.emailus.di.emailUsPresentationModule
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home part's Koin modules load together and build their view models, use cases and repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomePartModulesTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun modulesResolve() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            modules(
                module {
                    single<Context> { app }
                    single<StringResolver> { AndroidStringResolver(app) }
                    single { HttpClient(OkHttp) }
                },
                localStorageModule, settingsModule,
                emailDataModule.value, emailUsDataModule.value, fullNameDataModule, homeDataModule, profileDataModule,
                emailUsDomainModule, kycDomainModule,
                emailUsPresentationModule, kycPresentationModule,
            )
        }.koin
        assertNotNull(koin.get<RemoteApi>())
        assertNotNull(koin.get<EmailUsRepository>())
        assertNotNull(koin.get<HomeSettings>())
        assertNotNull(koin.get<ProfileRepository>())
        assertNotNull(koin.get<GetKYCRequirementsFlowUseCase>())
        assertNotNull(koin.get<KycFulfilmentUseCase>())
        assertNotNull(koin.get<SetKYCNamesUseCase>())
        assertNotNull(koin.get<EmailUsViewModel>())
        assertNotNull(koin.get<SmsSwitchKYCViewModel>())
    }
}
