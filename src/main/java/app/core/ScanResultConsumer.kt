package app.core

import android.app.Activity
import android.content.Intent
import androidx.core.util.Consumer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import common.ScanQrContract

/**
 * Takes the barcodes read from a frame: the first one with a text ends the scan, closes [scanner]
 * and returns the text to the activity's caller. Frames without a code are passed over.
 */
class ScanResultConsumer(
    private val scanner: BarcodeScanner,
    private val activity: Activity,
) : Consumer<List<Barcode>> {

    override fun accept(value: List<Barcode>) {
        val text = value.firstNotNullOfOrNull { it.rawValue } ?: return
        scanner.close()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(ScanQrContract.SCAN_RESULT, text))
        activity.finish()
    }
}
