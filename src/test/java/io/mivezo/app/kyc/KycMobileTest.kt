/*
 * Runs mobile-number KYC end to end for a user signed up with country PK. After sign-up,
 * HomeFragment's KYC card shows one row, and its action opens KycMobileActivity. There a national
 * number is entered, the four-digit code is read back from the server's stub/codes endpoint and
 * typed one digit per box, and the verified screen must show the number in international form.
 * incompleteProcesses then asks the latest-requirements use case, through Koin, for what is left,
 * and the test expects nothing.
 */
package io.mivezo.app.kyc

import android.content.Intent
import android.widget.TextView
import app.core.ProfileRepository
import app.core.UiState
import io.mivezo.app.R
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.home.fragment.HomeFragment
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

/** KYC by mobile number for a user in Pakistan, from home's KYC card: the number typed, the code the stand-in sent, the number verified. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KycMobileTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The KYC processes the user has still to complete (the latest, not the cached ones the home shows first). */
    private fun incompleteProcesses(): List<KYCProcess> = runBlocking {
        // The profile's did keys the requirements query; both !! fail the test if no signed-up
        // profile exists yet.
        val did = GlobalContext.get().get<ProfileRepository>().getProfile()!!.did!!
        // first skips the Loading emissions and returns the first settled state, which the cast
        // below requires to be Success.
        val requirements = GlobalContext.get().get<GetLatestKYCRequirementsFlowUseCase>()(did).first { it !is UiState.Loading }
        KYCProcessMappingKt.filterIncompleteProcesses((requirements as UiState.Success).data) as List<KYCProcess>
    }

    @Test
    fun theMobileNumberIsVerifiedWithTheCodeSentToIt() {
        FromStart.startDevice()
        FromStart.signUp("PK")
        val app = RuntimeEnvironment.getApplication()
        // setup() runs the activity through create, start and resume before the home screen is
        // inspected.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", false)).setup().get()
        // The home's KYC card lists the process still to complete; its row opens KycMobileActivity.
        val kyc = main.shown(HomeFragment::class.java).binding.accountKyc.accountKycRecyclerView
        // The row counts only once it is laid out with a nonzero height, so the click below
        // reaches a measured view.
        Onboarding.idleUntil("the KYC row") { kyc.childCount == 1 && kyc.getChildAt(0).height > 0 }
        kyc.getChildAt(0).click(R.id.actionButton)
        val activity = Onboarding.next(main, KycMobileActivity::class.java)
        with(activity.shown(KycAddMobileNumberFragment::class.java).requireView()) {
            type(R.id.mobileNumberEditText, "3001234567")
            click(R.id.validateNumberButton)
        }

        val verify = activity.shown(KycVerifyMobileNumberFragment::class.java).requireView()
        // The query uses the national form of the typed number, 3001234567 with a leading 0:
        // 03001234567.
        val codes = FromStart.server("stub/codes?to=03001234567")
        // This takes the four digits after "latest" in the endpoint's JSON; the !! fails the test
        // if no code was sent.
        val code = Regex("\"latest\":\"(\\d{4})\"").find(codes)!!.groupValues[1]
        // Each digit box gets one character: for code "4821", digit1 gets "4" and digit4 gets "1".
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, digit -> verify.type(digit, code[i].toString()) }
        verify.click(R.id.verifyMobileNumberButton)

        // The fragment is matched by class simple name. Polling continues until it replaces the
        // verify screen in the container.
        Onboarding.idleUntil("the number verified") { activity.supportFragmentManager.findFragmentById(R.id.container)?.javaClass?.simpleName == "KycMobileNumberVerifiedFragment" }
        val verified = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        // +92 replaces the leading 0, so the typed 3001234567 appears as +923001234567.
        assertTrue(verified.findViewById<TextView>(R.id.subtitle).text.contains("+923001234567"))
        assertEquals(emptyList<KYCProcess>(), incompleteProcesses())
    }
}
