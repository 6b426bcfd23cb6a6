// STAND-IN for the device camera, which Robolectric doesn't have: a shadow of CameraX's
// CameraController that keeps the image analyzer a screen sets, and feeds it frames of a picture
// the test supplies (its grey levels as the luma plane of a YUV_420_888 frame).
package io.mivezo.app.scanner

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.view.CameraController
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * In tests that register this class as a shadow, calls to
 * CameraController.setImageAnalysisAnalyzer land in the method below.
 */
@Implements(CameraController::class)
class CameraStandIn {

    @Implementation
    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        // The analyzer is kept in the companion, so show feeds the last analyzer that any
        // controller set.
        CameraStandIn.analyzer = executor to analyzer
    }

    companion object {
        var analyzer: Pair<Executor, ImageAnalysis.Analyzer>? = null

        /** Shows the camera a picture of [width] x [height] grey levels, row by row. */
        fun show(luma: ByteArray, width: Int, height: Int) {
            // Fails at once if no screen has set an analyzer yet.
            val (executor, analyzer) = checkNotNull(analyzer) { "no analyzer is set on the camera" }
            // Runs on the executor the screen gave, so the call may return before analysis ends;
            // callers wait for its effect.
            executor.execute { analyzer.analyze(Frame(luma, width, height)) }
        }
    }

    /**
     * Wraps a byte array with fixed strides; a pixel stride of 1 means the samples are packed side
     * by side.
     */
    private class Plane(private val bytes: ByteArray, private val rowStride: Int, private val pixelStride: Int) : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        /**
         * Each call wraps the array in a new buffer at position 0, so a reader that consumes one
         * buffer leaves the next unmoved.
         */
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    private class Frame(luma: ByteArray, private val width: Int, private val height: Int) : ImageProxy {
        /**
         * Chroma at 128 is neutral and a quarter the size of luma, so 400 x 400 luma gives 40,000
         * bytes. U and V share this array, so the picture stays grey.
         */
        private val chroma = ByteArray(width * height / 4) { 128.toByte() }
        /**
         * The luma plane's row stride is width, so luma must hold width * height bytes, row after
         * row.
         */
        private val planes = arrayOf<ImageProxy.PlaneProxy>(Plane(luma, width, 1), Plane(chroma, width / 2, 1), Plane(chroma, width / 2, 1))
        private var crop = Rect(0, 0, width, height)

        /**
         * Closing does nothing, so an analyzer may close the frame any number of times.
         */
        override fun close() = Unit
        override fun getCropRect() = crop
        /**
         * A null rect keeps the current crop.
         */
        override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes() = planes
        /**
         * No media Image backs the frame, so analyzers reach the pixels only through getPlanes.
         */
        override fun getImage(): Image? = null
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = System.nanoTime()
            // With rotation 0, the picture is read upright, rows as given.
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
    }
}
