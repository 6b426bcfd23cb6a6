/*
 * Tests the account settings reached from home and the profile. Each test first signs up, either
 * through custody with a random email and the PIN 123456 or as a self-custody account with a
 * passphrase. SettingsFragment is then placed into home's container to act as the profile, and
 * further screens come from Onboarding.next. Secrets are typed into AuthenticationBottomSheet, and
 * each test asserts on the visible result, the DeviceRepository in the Koin graph, or the server
 * reached over HTTP. The paper-wallet test swaps in PdfDocumentStandIn and reads the words back
 * from the QR code drawn on the PDF page.
 */
package io.mivezo.app.settings.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import app.core.PaperWalletWarningSheet
import app.core.PdfExporter
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.mivezo.app.settings.seedwords.fragment.SeedWordsFragment
import io.mivezo.crypto.encoding.MultiBase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.annotation.Config
import android.hardware.biometrics.BiometricManager
import android.widget.TextView
import android.widget.CompoundButton
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import app.core.DeviceRepository
import app.core.WordListAdapter
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.custody.Onboarding
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.custody.Onboarding.type
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.settings.SettingsFragment
import io.mivezo.app.settings.authentication.AuthenticationBottomSheet
import io.mivezo.app.settings.biometrics.BiometricsActivity
import io.mivezo.app.settings.deleteaccount.DeleteAccountActivity
import io.mivezo.app.settings.deleteaccount.bottomsheet.ConfirmDeletionBottomSheet
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountSuccessFragment
import io.mivezo.app.settings.seedwords.SeedWordsActivity
import io.mivezo.app.settings.seedwords.fragment.ViewSeedWordsFragment
import android.os.Looper
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URI
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap

/** Job 8: the account's settings, from home: details, seed words and deletion behind the PIN or passphrase, biometrics, log out. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt and the app's certificate-transparency provider would defer to each other
class AccountSettingsTest {

    /**
     * A random part in the email keeps each run's sign-up distinct from accounts the server
     * already holds, so the account deleted later is this test's own.
     */
    private val email = "user" + UUID.randomUUID().toString().take(8) + "@example.com"

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Home after the custody sign-up. */
    private fun signedUpHome(): MainActivity {
        FromStart.startDevice()
        // The PIN given here is the one the deletion test later confirms with.
        return Robolectric.buildActivity(MainActivity::class.java, Onboarding.signUp(email, "123456")).setup().get()
    }

    /** The profile screen: no screen opens SettingsFragment, so it is shown in home's container as MainActivity shows its tabs. */
    private fun MainActivity.profile(): SettingsFragment {
        // Replacing by class lets the fragment manager create the fragment, and shown then waits
        // for it to appear.
        supportFragmentManager.commit { replace(R.id.container, SettingsFragment::class.java, null) }
        return shown(SettingsFragment::class.java)
    }

    /** A new self-custody account's words, and its seed-words screen opened from the profile. */
    private fun seedWordsOfANewAccount(passphrase: String): Pair<List<String>, SeedWordsActivity> {
        FromStart.startDevice()
        // The words the account was created with are returned next to the intent that opens its
        // home, so later assertions can compare them.
        val (words, intent) = Onboarding.createSelfCustody(passphrase)
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val seedWordsButton = home.profile().requireView().findViewById<android.view.View>(R.id.seedWordsButton)
        // The button gets its click listener only once the account is loaded; tapping earlier
        // would do nothing.
        Onboarding.idleUntil("the seed words offered") { seedWordsButton.hasOnClickListeners() }
        seedWordsButton.tap()
        return words to Onboarding.next(home, SeedWordsActivity::class.java)
    }

    /**
     * Types the secret into the sheet's passphrase field and presses confirm, whether the secret
     * is a passphrase or a PIN.
     */
    private fun AuthenticationBottomSheet.confirm(secret: String) = with(screen) {
        type(R.id.passphraseInputEditText, secret)
        click(R.id.confirmButton)
    }

    @Test
    fun homeOpensTheAccountDetails() {
        val home = signedUpHome()
        val cards = home.shown(HomeFragment::class.java).binding.yourAccountCards
        // Waits for the account card to become clickable before tapping its icon.
        Onboarding.idleUntil("the account card") { cards.verifyIcon.hasOnClickListeners() }
        cards.verifyIcon.tap()
        val details = Onboarding.next(home, AccountSettingsActivity::class.java)
        // The details screen must show the full name given at sign-up.
        assertEquals("Asha Mrema", details.findViewById<TextView>(R.id.fullName).text.toString())
    }

    @Test
    fun theSeedWordsAreShownAfterThePassphrase() {
        val passphrase = "Strong.Passphrase1"
        val (words, seedWords) = seedWordsOfANewAccount(passphrase)
        seedWords.screen.click(R.id.viewSeedWordsButton)
        val sheet = seedWords.shown(AuthenticationBottomSheet::class.java)
        // A wrong passphrase is tried first, so the sheet must show an error and stay open.
        sheet.confirm("Wrong.Passphrase2")
        Onboarding.idleUntil("the wrong passphrase refused") { sheet.screen.findViewById<TextInputLayout>(R.id.passphraseInputLayout).error != null }
        assertEquals("The passphrase does not match", sheet.screen.findViewById<TextInputLayout>(R.id.passphraseInputLayout).error.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the confirm button takes one click in half a second
        // The same sheet is confirmed again, now with the passphrase the account was created with.
        sheet.confirm(passphrase)

        val shown = seedWords.shown(ViewSeedWordsFragment::class.java).requireView()
        val list = shown.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is only compared once it is a WordListAdapter, which means the words have
        // been loaded.
        Onboarding.idleUntil("the words") { list.adapter is WordListAdapter }
        // The words shown must equal the created words in the same order.
        assertEquals(words, (list.adapter as WordListAdapter).words)
        // The progress view must be hidden once the words are shown.
        assertFalse(shown.findViewById<android.view.View>(R.id.progressComponent).isShown)
    }

    @Test
    @Config(shadows = [PdfDocumentStandIn::class])
    fun thePaperWalletIsSavedAsAPdfWithTheAccountsWordsInItsQrCode() {
        val (words, seedWords) = seedWordsOfANewAccount("Strong.Passphrase1")
        seedWords.screen.click(R.id.printPaperWalletButton)
        // The warning sheet must be accepted before the page is drawn.
        seedWords.shown(PaperWalletWarningSheet::class.java).binding.primaryButton.tap()

        // The page is drawn and the app asks where to save it.
        var save: ShadowActivity.IntentForResult? = null
        // The predicate stores the first started intent whose action is ACTION_CREATE_DOCUMENT and
        // becomes true once one is seen; other started intents are skipped.
        Onboarding.idleUntil("the save dialog") { save = shadowOf(seedWords).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_CREATE_DOCUMENT }; save != null }
        // The suggested file name travels in EXTRA_TITLE.
        assertEquals("paper_wallet.pdf", save!!.intent.getStringExtra(Intent.EXTRA_TITLE))
        // The drawn page is reached through reflection on the fragment's private pdfHelper field,
        // so renaming that field breaks this test.
        val page = (seedWords.shown(SeedWordsFragment::class.java).let { f -> f.javaClass.getDeclaredField("pdfHelper").apply { isAccessible = true }.get(f) } as PdfExporter).pdfView
        val qr = (page.findViewById<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap
        // The QR bitmap's pixels are copied row by row, with the stride equal to the width, into
        // the array ZXing's RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The QR code's text is parsed as a JSON object.
        val wallet = Json.parseToJsonElement(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text).jsonObject
        // The mnemonicCode value is MultiBase-decoded to bytes, and the bytes must spell the words
        // joined by single spaces.
        assertEquals(words.joinToString(" "), String(MultiBase.decode(wallet.getValue("mnemonicCode").jsonPrimitive.content)))

        // Written where the user chose, then offered to a PDF viewer.
        val file = Uri.parse("content://documents/paper_wallet.pdf")
        // Whatever the app writes to that content URI is captured in memory.
        val written = java.io.ByteArrayOutputStream().also { shadowOf(seedWords.contentResolver).registerOutputStream(file, it) }
        // This hands the activity the save location as if the user had picked it.
        shadowOf(seedWords).receiveResult(save!!.intent, Activity.RESULT_OK, Intent().setData(file))
        // PdfDocumentStandIn writes only a header with the page count, so this proves exactly one
        // page was finished and written.
        assertEquals("%PDF-1.4 pages=1", written.toString())
        // The next started intent wraps the viewer intent in EXTRA_INTENT; the non-null assertion
        // fails if it is missing.
        val viewer = shadowOf(seedWords).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(file to "application/pdf", viewer.data to viewer.type)
    }

    @Test
    fun biometricsAreSwitchedOn() {
        val home = signedUpHome()
        // Robolectric's biometric manager is told that authentication is possible, so the
        // biometrics switch can be turned on.
        Shadow.extract<ShadowBiometricManager>(home.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        home.profile().requireView().click(R.id.biometricsButton)
        val biometrics = Onboarding.next(home, BiometricsActivity::class.java)
        biometrics.findViewById<CompoundButton>(R.id.activateBiometricsSwitch).tap()
        // Tapping the switch must store the choice in DeviceRepository.
        assertTrue(GlobalContext.get().get<DeviceRepository>().isBiometricsActivated())
    }

    @Test
    fun theAccountIsDeletedAfterThePin() {
        val home = signedUpHome()
        home.profile().requireView().click(R.id.deleteAccountButton)
        val delete = Onboarding.next(home, DeleteAccountActivity::class.java)
        delete.screen.click(R.id.deleteAccountButton)
        // The PIN from sign-up authorizes the deletion.
        delete.shown(AuthenticationBottomSheet::class.java).confirm("123456")
        delete.shown(ConfirmDeletionBottomSheet::class.java).screen.click(R.id.okButton)

        // Deletion ends on a new DeleteAccountActivity that shows the success fragment.
        Onboarding.next(delete, DeleteAccountActivity::class.java).shown(DeleteAccountSuccessFragment::class.java)
        assertFalse(GlobalContext.get().get<DeviceRepository>().isUserLoggedIn())
        // The stand-in no longer knows the user.
        assertEquals(401, custodyCall("recover", """{"username":"$email","password":"123456"}"""))
    }

    @Test
    fun logOutOpensTheLogin() {
        val home = signedUpHome()
        home.profile().requireView().click(R.id.logout)
        // Logging out must start the custody login and clear the logged-in state.
        assertNotNull(Onboarding.started(home, CustodyServiceActivity::class.java))
        assertFalse(GlobalContext.get().get<DeviceRepository>().isUserLoggedIn())
    }

    /**
     * Posts a JSON body to the server's API path and returns the HTTP status code; the caller
     * expects 401 once the credentials are no longer accepted.
     */
    private fun custodyCall(path: String, body: String): Int {
        // Resolving an absolute path replaces any path on the configured base URL and keeps its
        // scheme, host and port.
        val url = URI(System.getProperty("mivezo.server.url")).resolve("/api/v1/$path").toURL()
        return (url.openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            // use closes the request body stream after writing.
            outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode sends the request and returns the status, including error
            // statuses, without throwing for them.
            responseCode
        }
    }
}
