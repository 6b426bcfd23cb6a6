/*
 * Shadows PdfDocument's native methods with a Robolectric class. Creating a document returns a
 * fixed handle. Starting a page draws onto a new ARGB bitmap canvas and returns that canvas's
 * native pointer, so the page gets a working Canvas. Each finished page adds to a counter, and
 * writing the document emits a header line with that count, which is what the paper-wallet test
 * compares against.
 */
package io.mivezo.app.settings.account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the native PDF renderer behind android.graphics.pdf.PdfDocument, which Robolectric
 * lacks: each page is drawn on a bitmap canvas, and the document written is a bare PDF header
 * with its page count.
 */
@Implements(PdfDocument::class)
class PdfDocumentStandIn {
    /**
     * The count lives in each shadow instance, so each PdfDocument counts only its own pages.
     */
    private var pages = 0

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun nativeFinishPage(document: Long) {
        pages++
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) = out.write("%PDF-1.4 pages=$pages".toByteArray())

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    companion object {
        /** The pages' canvases, kept so that each native canvas outlives the page that draws on it. */
        private val canvases = mutableListOf<Canvas>()

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)).also { canvases += it }
            // The native pointer lives in a private field of Canvas's superclass and is read
            // through reflection; PdfDocument wraps this pointer in the page's Canvas, so the page
            // draws on the saved bitmap.
            return Canvas::class.java.superclass.getDeclaredField("mNativeCanvasWrapper").apply { isAccessible = true }.getLong(canvas)
        }
    }
}
