package io.mivezo.app.mobile

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.EditText
import app.core.PackageRepository
import app.core.PurchaseESimUseCase
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.mivezo.app.mobile.esim.bottomsheet.ESimShareQRCodeBottomSheet
import io.mivezo.app.mobile.esim.fragment.ESimInstallationOptionsFragment
import io.mivezo.app.mobile.esim.fragment.ESimManualInstallationFragment
import io.mivezo.app.mobile.esim.fragment.ESimQRCodeFragment
import io.mivezo.app.mobile.esim.fragment.PurchasedESimsFragment
import io.mivezo.domain.mobile.model.ESim
import kotlinx.coroutines.flow.first
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.BreathNodeProvider
import app.core.ProfileRepository
import io.mivezo.app.R
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.mobile.esim.BuyESimPackageActivity
import io.mivezo.app.mobile.esim.ESimActivity
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment
import io.mivezo.app.mobile.esim.fragment.ESimPackageDetailFragment
import io.mivezo.app.mobile.esim.fragment.ESimSuccessFragment
import java.net.URL
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** eSIMs from the mobile tab: a package bought with credit, and the bought eSIM installed. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ESimTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs a user up in Kenya with [amount] KES of credit, paid by card on the stand-in; the device's eSIMs are theirs. */
    private fun userWithCredit(amount: Int): String {
        FromStart.startDevice()
        // The app's first breath-node look-up sets the stand-in's country unless one is set: it goes first.
        runBlocking { GlobalContext.get().get<BreathNodeProvider>().getBreathNodeConfiguration(false) }
        FromStart.signUp("KE")
        val did = CreditJobs.did()
        CreditJobs.topUp(amount, "KES")
        FromStart.server("stub/esim/user", """{"did":"$did"}""")
        // A device up for longer than the buttons' half-second debounce (Robolectric's clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return did
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? = supportFragmentManager.findFragmentById(R.id.container) as? T

    @Test
    fun aPackageIsBoughtWithCredit() {
        userWithCredit(100)
        val app = RuntimeEnvironment.getApplication()
        val main = CreditJobs.mainOnTab(R.id.menu_mobile)
        // With no eSIM yet, the mobile tab lists the packages for the user's country.
        var packages: AvailableESimPackagesFragment? = null
        assertTrue(FromStart.idleUntil {
            packages = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AvailableESimPackagesFragment>().firstOrNull()
            packages?.binding?.esimsRecyclerView?.findViewHolderForAdapterPosition(0) != null
        })
        // The search field tapped while empty (the focus a tap gives it in touch mode), a country typed, then its clear icon tapped.
        val search = packages!!.binding.searchInputEditText
        search.tap()
        search.requestFocus()
        search.enter("Kenya")
        packages!!.binding.searchInputLayout.findViewById<View>(R.id.text_input_end_icon).tap()
        assertEquals("", search.text.toString())
        assertTrue(FromStart.idleUntil { packages!!.binding.esimsRecyclerView.findViewHolderForAdapterPosition(0) != null })
        packages!!.binding.esimsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("ESIM_PACKAGE_DETAILS", started.getStringExtra("ESIM_FLOW_KEY"))

        val buy = Robolectric.buildActivity(BuyESimPackageActivity::class.java, started).setup().get()
        val detail = buy.shown<ESimPackageDetailFragment>()!!
        assertEquals("KE 1 GB", detail.binding.nameTextView.text.toString())
        assertTrue(FromStart.idleUntil { detail.binding.balanceAmount.text.toString() == "100" })
        // Its coverage sheet lists the package's country.
        detail.binding.coverageContainer.tap()
        assertTrue(FromStart.idleUntil { buy.supportFragmentManager.fragments.any { it is app.core.ConfirmationSheet } })
        detail.binding.buyButton.tap()
        // Robolectric's device has no eSIM support: the app asks before buying.
        var ask: app.core.CallbackDialog? = null
        assertTrue(FromStart.idleUntil { ask = buy.supportFragmentManager.fragments.filterIsInstance<app.core.CallbackDialog>().firstOrNull(); ask != null })
        ask!!.requireDialog().findViewById<View>(R.id.continueButton).tap()

        assertTrue(FromStart.idleUntil { buy.shown<ESimSuccessFragment>() != null })
        val success = buy.shown<ESimSuccessFragment>()!!
        success.binding.doneButton.tap()
        val install = shadowOf(buy).nextStartedActivity
        assertEquals(ESimActivity::class.java.name, install.component!!.className)
        assertEquals("ESIM_INSTALL", install.getStringExtra("ESIM_FLOW_KEY"))
        // The stand-in's eSIM of the user, paid with 10 KES of its credit.
        val sims = FromStart.server("api/v1/active_e_sims", "{}")
        assertTrue(sims, sims.contains(install.getStringExtra("ESIM_ID_KEY")!!))
    }

    /** The user's eSIM bought as the package detail buys it (its screens are [aPackageIsBoughtWithCredit]'s). */
    private fun boughtESim(): ESim = runBlocking {
        val koin = GlobalContext.get()
        val offered = koin.get<PackageRepository>().getAllAvailableESimsPackages("KE").first().first()
        koin.get<PurchaseESimUseCase>()(PurchaseESimUseCase.Params(offered.packageTypeId)).getOrThrow()
    }

    @Test
    fun theActiveESimIsToppedUpWithCredit() {
        userWithCredit(100)
        val sim = boughtESim()
        val app = RuntimeEnvironment.getApplication()
        val main = CreditJobs.mainOnTab(R.id.menu_mobile)
        // The mobile tab lists the user's eSIM among the active ones, with its top-up button.
        var item: View? = null
        assertTrue(FromStart.idleUntil {
            val list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PurchasedESimsFragment>().firstOrNull()?.binding?.activeESimsRecyclerView
            item = list?.findViewHolderForAdapterPosition(0)?.itemView
            item != null
        })
        listOf(R.id.filledButton, R.id.outlinedButton).map { item!!.findViewById<View>(it) }.single { it.visibility == View.VISIBLE }.tap()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("ESIM_PACKAGE_TOP_UP", started.getStringExtra("ESIM_FLOW_KEY"))

        // The eSIM's top-ups; the one picked opens in the same screen, for the eSIM.
        val topUp = Robolectric.buildActivity(BuyESimPackageActivity::class.java, started).setup().get()
        val packages = topUp.shown<AvailableESimPackagesFragment>()!!.binding.esimsRecyclerView
        assertTrue(FromStart.idleUntil { packages.findViewHolderForAdapterPosition(1) != null })
        packages.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertTrue(FromStart.idleUntil { topUp.shown<ESimPackageDetailFragment>() != null })
        val detail = topUp.shown<ESimPackageDetailFragment>()!!
        assertEquals(sim.simId, detail.binding.iccidTextView.text.toString())
        detail.binding.buyButton.tap()
        assertTrue(FromStart.idleUntil { topUp.shown<ESimSuccessFragment>() != null })
        assertEquals(app.getString(R.string.esim_top_up_success_title), topUp.shown<ESimSuccessFragment>()!!.binding.titleTextView.text.toString())
        // The eSIM now holds both packages; the credit paid 10 and 25 KES.
        assertEquals(2, Regex("package_id").findAll(FromStart.server("api/v1/e_sim_status", """{"sim_id":"${sim.simId}"}""")).count())
        val did = GlobalContext.get().get<ProfileRepository>().getProfile()!!.did
        assertTrue(FromStart.server("api/v1/did", """{"did":"$did"}""").contains("\"amount\":\"65.0\""))
    }

    @Test
    fun theBoughtESimIsInstalledByItsQrCode() {
        userWithCredit(100)
        val sim = boughtESim()
        val app = RuntimeEnvironment.getApplication()
        // The success screen's install button opens the installation of the bought eSIM.
        val intent = Intent(app, ESimActivity::class.java).putExtra("ESIM_ID_KEY", sim.simId).putExtra("ESIM_FLOW_KEY", "ESIM_INSTALL")
        val install = Robolectric.buildActivity(ESimActivity::class.java, intent).setup().get()
        install.shown<ESimInstallationOptionsFragment>()!!.binding.scanQRCodeCardView.tap()
        assertTrue(FromStart.idleUntil { install.shown<ESimQRCodeFragment>() != null })
        val qr = install.shown<ESimQRCodeFragment>()!!
        val bitmap = (qr.binding.qrCode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals(FromStart.server("api/v1/e_sim_activation_code", """{"sim_id":"${sim.simId}"}"""), """{"code":"$code"}""")

        // Shared by email: the stand-in sends the QR code to the address typed.
        qr.binding.shareQRCodeButton.tap()
        var sheet: ESimShareQRCodeBottomSheet? = null
        assertTrue(FromStart.idleUntil { sheet = install.supportFragmentManager.fragments.filterIsInstance<ESimShareQRCodeBottomSheet>().firstOrNull(); sheet?.view != null })
        val send = sheet!!.requireView().findViewById<View>(R.id.sendQRCodeButton)
        sheet!!.requireView().findViewById<EditText>(R.id.emailInputEditText).enter("me@example.com")
        // The address is checked half a second after the typing stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(FromStart.idleUntil { send.isEnabled })
        send.tap()
        assertTrue(FromStart.idleUntil { sheet!!.isRemoving || !sheet!!.isAdded })
        assertTrue(FromStart.server("stub/esim").contains("""{"email":"me@example.com","code":"$code"}"""))

        // Or typed by hand: the manual installation shows the same code.
        install.onBackPressedDispatcher.onBackPressed()
        assertTrue(FromStart.idleUntil { install.shown<ESimInstallationOptionsFragment>() != null })
        install.shown<ESimInstallationOptionsFragment>()!!.binding.enterCodeManuallyCardView.tap()
        assertTrue(FromStart.idleUntil { install.shown<ESimManualInstallationFragment>() != null })
        assertEquals(code, install.shown<ESimManualInstallationFragment>()!!.binding.installationCode.text.toString())
    }
}
