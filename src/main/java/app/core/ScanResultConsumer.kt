/*
 * Bridges barcode results to the activity in three steps: close the scanner, set the result, then
 * finish.
 */
package app.core

import android.app.Activity
import android.content.Intent
import androidx.core.util.Consumer
import com.google.mlkit.vision.barcode.BarcodeScanner
import common.ScanQrContract

/**
 * Takes the texts of the codes read from a frame: the first one ends the scan, closes [scanner]
 * and returns the text to the activity's caller. Frames without a code are passed over.
 */
class ScanResultConsumer(
    private val scanner: BarcodeScanner,
    private val activity: Activity,
) : Consumer<List<String>> {

    override fun accept(value: List<String>) {
        // An empty list returns early and leaves the scanner open for the next frame. When several
        // codes are read, only the first text is used.
        val text = value.firstOrNull() ?: return
        scanner.close()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(ScanQrContract.SCAN_RESULT, text))
        activity.finish()
    }
}
