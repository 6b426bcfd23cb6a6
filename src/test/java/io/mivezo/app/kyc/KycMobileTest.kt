package io.mivezo.app.kyc

import android.content.Intent
import app.core.ProfileRepository
import app.core.UiState
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.kyc.mobile.KycMobileActivity
import io.mivezo.app.kyc.mobile.fragment.KycAddMobileNumberFragment
import io.mivezo.app.kyc.mobile.fragment.KycVerifyMobileNumberFragment
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.domain.kyc.model.KYCProcessMappingKt
import io.mivezo.domain.kyc.usecase.GetLatestKYCRequirementsFlowUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** KYC by mobile number for a user in Pakistan: the number typed, the code the stand-in sent, the number verified. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KycMobileTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The KYC processes the user has still to complete (the latest, not the cached ones the home shows first). */
    private fun incompleteProcesses(): List<KYCProcess> = runBlocking {
        val did = GlobalContext.get().get<ProfileRepository>().getProfile()!!.did!!
        val requirements = GlobalContext.get().get<GetLatestKYCRequirementsFlowUseCase>()(did).first { it !is UiState.Loading }
        KYCProcessMappingKt.filterIncompleteProcesses((requirements as UiState.Success).data) as List<KYCProcess>
    }

    @Test
    fun theMobileNumberIsVerifiedWithTheCodeSentToIt() {
        FromStart.startDevice()
        FromStart.signUp("PK")
        val app = RuntimeEnvironment.getApplication()
        // The home's KYC card opens such a process with KycMobileActivity.Launcher.
        val process = incompleteProcesses().single() as KYCProcess.ImplementedKYCProcess
        val intent = Intent(app, KycMobileActivity::class.java).putExtra("KYC_PROCESS", process)
        val activity = Robolectric.buildActivity(KycMobileActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        val add = fragments.findFragmentById(R.id.container) as KycAddMobileNumberFragment
        add.binding.mobileNumberEditText.enter("3001234567")
        assertTrue(FromStart.idleUntil { add.binding.validateNumberButton.isEnabled })
        add.binding.validateNumberButton.tap()

        assertTrue(FromStart.idleUntil { fragments.findFragmentById(R.id.container) is KycVerifyMobileNumberFragment })
        val verify = fragments.findFragmentById(R.id.container) as KycVerifyMobileNumberFragment
        val codes = FromStart.server("stub/codes?to=03001234567")
        val code = Regex("\"latest\":\"(\\d{4})\"").find(codes)!!.groupValues[1]
        listOf(verify.binding.digit1, verify.binding.digit2, verify.binding.digit3, verify.binding.digit4)
            .forEachIndexed { i, digit -> digit.enter(code[i].toString()) }
        assertTrue(FromStart.idleUntil { verify.binding.verifyMobileNumberButton.isEnabled })
        verify.binding.verifyMobileNumberButton.tap()

        assertTrue(FromStart.idleUntil { fragments.findFragmentById(R.id.container)?.javaClass?.simpleName == "KycMobileNumberVerifiedFragment" })
        assertEquals(emptyList<KYCProcess>(), incompleteProcesses())
    }
}
