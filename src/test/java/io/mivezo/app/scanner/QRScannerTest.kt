/*
 * Opens QRScannerActivity with the intent ScanQrContract builds for the CRYPTO scan type, while
 * CameraStandIn stands in for CameraX's controller. One test draws a QR code into a frame and
 * feeds it to the screen's analyzer, then waits for the activity to finish. The other test presses
 * the screen's button instead. Both read the outcome back through ScanQrContract.parseResult, as
 * the caller would.
 */
package io.mivezo.app.scanner

import android.Manifest
import android.app.Activity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import common.ScanQrContract
import io.mivezo.app.R
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.scan.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The QR scanner, opened as the send-crypto screen opens it, reads the code the camera sees and gives its text back, or nothing when cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraStandIn::class])
class QRScannerTest {

    @After
    fun tearDown() {
        // Stops the app's Koin context, so the next test's application can start its own.
        stopKoin()
    }

    /** The scanner as the send-crypto screen opens it, with the camera allowed. */
    private fun openForCrypto(): QRScannerActivity {
        val app = RuntimeEnvironment.getApplication()
        // The camera permission is granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The system starts ML Kit's provider with the app (once a process); Robolectric leaves providers to the test.
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java, "io.mivezo.app.mlkitinitprovider")
        return Robolectric.buildActivity(QRScannerActivity::class.java, ScanQrContract.createIntent(app, ScanType.CRYPTO)).setup().get()
    }

    @Test
    fun theAddressInTheQrCodeIsReturnedToTheCaller() {
        val address = "addr_test1qz2fxv2umyhttkxyxp8x0dlpdt3k6cwng5pxj3jhsydzer3n0d3vllmyqwsx5wktcd8cc3sq835lu7drv2xwl2wywfgs68faae"
        val scanner = openForCrypto()

        // The code is rendered at 400 by 400 pixels, the same size later passed to show.
        val size = 400
        val code = QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, size, size)
        // BitMatrix is read as [x, y], so index i is column i % size of row i / size; for example,
        // 401 gives (1, 1). Set modules become black (0) and all others white (255).
        CameraStandIn.show(ByteArray(size * size) { (if (code[it % size, it / size]) 0 else 255).toByte() }, size, size)

        // Analysis runs on the camera executor, so the test waits until the scanner finishes by
        // itself.
        assertTrue(idleUntil { scanner.isFinishing })
        val result = shadowOf(scanner)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // parseResult returns the scanned text when the result is RESULT_OK.
        assertEquals(address, ScanQrContract.parseResult(result.resultCode, result.resultIntent))
    }

    @Test
    fun cancelLeavesTheScanWithoutAnAddress() {
        val scanner = openForCrypto()
        // No frame is ever shown, so the button's click is the only way this scan ends.
        scanner.screen.click(R.id.button)

        // Checked without waiting, because the click finishes the activity at once.
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        // A cancelled result parses to null.
        assertNull(ScanQrContract.parseResult(result.resultCode, result.resultIntent))
    }
}
