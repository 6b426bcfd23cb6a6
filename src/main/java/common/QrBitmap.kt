package common

import android.graphics.Bitmap
import io.mivezo.app.core.QrCodeEncoder

/** Renders this text as a QR code bitmap of the given pixel size (QrCodeEncoder). */
fun String.generateQRBitmap(width: Int, height: Int): Bitmap = QrCodeEncoder.encode(this, width, height)
