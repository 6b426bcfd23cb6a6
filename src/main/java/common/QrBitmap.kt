package common

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Renders this text as a QR code bitmap of the given pixel size. */
fun String.generateQRBitmap(width: Int, height: Int): Bitmap =
    BarcodeEncoder().encodeBitmap(this, BarcodeFormat.QR_CODE, width, height)
