/*
 * Turns a string into a QR code bitmap through the ZXing encoder, using a new encoder on each
 * call.
 */
package io.mivezo.app.core

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Draws [content] as a QR code bitmap of the given size. */
object QrCodeEncoder {
    fun encode(content: String, width: Int, height: Int): Bitmap =
        BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, width, height)
}
