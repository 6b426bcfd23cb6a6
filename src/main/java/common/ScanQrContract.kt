/*
 * Launches the scanner activity by its class name string with the scan type as an extra, and reads
 * the scanned text back from the result intent.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.mivezo.app.scanner.ScanType

/**
 * Opens the QR scanner for a [ScanType] and gives back the text of the code it read, or null when
 * the scanner was left without a result.
 */
object ScanQrContract : ActivityResultContract<ScanType, String?>() {
    const val SCAN_TYPE = "SCAN_TYPE"
    const val SCAN_RESULT = "SCAN_RESULT"

    override fun createIntent(context: Context, input: ScanType): Intent =
        Intent().setClassName(context, "io.mivezo.app.scanner.QRScannerActivity").putExtra(SCAN_TYPE, input)

    /**
     * Any result code but RESULT_OK, or an OK result without the SCAN_RESULT extra, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(SCAN_RESULT) else null
}
