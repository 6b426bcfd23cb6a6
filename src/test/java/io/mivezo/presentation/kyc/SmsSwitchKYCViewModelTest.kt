package io.mivezo.presentation.kyc

import android.app.Application
import app.core.AndroidStringResolver
import app.core.FullNameRequest
import app.core.KYCRequirementResponse
import app.core.KycFulfilmentActionRequest
import app.core.KycFulfilmentActionResponse
import app.core.KycFulfilmentUseCase
import app.core.KycRemoteApi
import app.core.LoadResult2
import app.core.KycRequirementsRequest
import app.core.ProfileRepositoryImpl
import app.core.UiState
import app.core.UserSettingsStore
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.data.kyc.repository.KYCRepository
import io.mivezo.data.kyc.storage.KYCStorage
import io.mivezo.domain.kyc.model.KYCFulfilment
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.domain.profile.model.UserProfile
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** KYC by mobile number: the typed number is checked (ten digits from 3), sent with a leading 0, then the 4-digit code confirms it. The use case follows the device country, so each flow is read up to its first result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsSwitchKYCViewModelTest {

    private val requests = mutableListOf<KycFulfilmentActionRequest>()
    private val api = object : KycRemoteApi {
        override suspend fun putFullName(request: FullNameRequest) = Unit
        override suspend fun getKYCRequirements(request: KycRequirementsRequest): KYCRequirementResponse = error("not used")
        override suspend fun putKYCFulfilmentAction(request: KycFulfilmentActionRequest): KycFulfilmentActionResponse {
            requests += request
            val status = if (request.actionType == "confirm" && request.payload == "1234") "complete" else "pending"
            return KycFulfilmentActionResponse(7, request.did, request.fulfilment, status)
        }
    }

    @Test
    fun numberThenCodeCompletesTheFulfilment() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val factory = SharedPreferencesSettings.Factory(app)
        val device = UserSettingsStore(factory).apply { setCountryCode("PK") }
        val profiles = ProfileRepositoryImpl(factory).apply { save(UserProfile("did:space:user", null)) }
        val cache = KYCStorage(factory)
        val useCase = KycFulfilmentUseCase(KYCRepository(api, cache), profiles, device)
        val viewModel = SmsSwitchKYCViewModel(useCase, AndroidStringResolver(app), cache)
        viewModel.currentKycProcess = KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess(KYCFulfilment("switch_sms", KYCFulfilmentStatus.PENDING))
        viewModel.setMobileNumber("0300123")
        assertTrue(viewModel.phoneNumberValidation.first() is LoadResult2.Failure)
        viewModel.setMobileNumber("3001234567")
        assertEquals(LoadResult2.Pending, viewModel.phoneNumberValidation.first())

        assertEquals(UiState.Success(Unit), viewModel.initiateMobileNumberValidation().first { it !is UiState.Loading })
        assertEquals("03001234567", requests.last().payload)
        assertEquals("PK", requests.last().countryCode)

        "1234".forEachIndexed { i, c -> viewModel.enterDigit(i, c.toString()) }
        assertEquals(UiState.Success(KYCFulfilmentStatus.COMPLETE), viewModel.confirmMobileNumberValidation().first { it !is UiState.Loading })
        assertEquals(null, cache.getMobileNumber())
    }
}
