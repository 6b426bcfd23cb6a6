/*
 * Each frame is decoded at most two ways. First comes a synchronous ZXing pass on the luma plane.
 * Only if that finds nothing is an NV21 copy sent through the ML Kit scanners, one after another,
 * each started from the previous one's completion listener. The consumer gets exactly one list per
 * frame, even an empty one.
 */
package app.core

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * Camera frame analyzer: ZXing's QR reader reads each frame's (YUV_420_888) luma first; a frame it
 * finds no code in goes through the barcode scanners in turn (ML Kit, whose detector is native code
 * for Android devices). The texts of the codes found (possibly none) go to [consumer] on
 * [executor]. The frame is closed once all are done, so the camera can deliver the next one.
 */
class BarcodeAnalyzer(
    private val scanners: List<BarcodeScanner>,
    private val executor: Executor,
    private val consumer: Consumer<List<String>>,
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        // The Y plane's row stride is passed as the data width, so padding at the end of each row
        // is skipped.
        val luma = image.planes[0].let { plane ->
            PlanarYUVLuminanceSource(plane.buffer.bytes(), plane.rowStride, image.height, 0, 0, image.width, image.height, false)
        }
        val qr = qrText(luma)
        if (qr != null) {
            image.close()
            executor.execute { consumer.accept(listOf(qr)) }
            return
        }
        val input = InputImage.fromByteBuffer(ByteBuffer.wrap(nv21(image)), image.width, image.height, image.imageInfo.rotationDegrees, InputImage.IMAGE_FORMAT_NV21)
        scan(input, 0, mutableListOf(), image)
    }

    private fun scan(input: InputImage, index: Int, found: MutableList<String>, image: ImageProxy) {
        if (index == scanners.size) {
            image.close()
            // Here the consumer runs on the thread of the last completion listener, not through
            // execute. With no scanners at all, it runs on the analyzer thread.
            consumer.accept(found)
            return
        }
        scanners[index].process(input).addOnCompleteListener(executor) { task ->
            if (task.isSuccessful) found.addAll(task.result.mapNotNull { it.rawValue })
            scan(input, index + 1, found, image)
        }
    }

    private fun qrText(luma: PlanarYUVLuminanceSource): String? = try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(luma))).text
    } catch (e: ReaderException) {
        null
    }

    /**
     * duplicate() lets the bytes be read without moving the plane buffer's position.
     */
    private fun ByteBuffer.bytes(): ByteArray = ByteArray(remaining()).also { duplicate().get(it) }

    /** The frame as NV21: the luma rows, then the chroma rows with V and U interleaved. */
    private fun nv21(image: ImageProxy): ByteArray {
        val (y, u, v) = image.planes
        // Sized for full-size luma plus quarter-size V and U. For example, 640x480 gives 307200 +
        // 153600 = 460800 bytes.
        val out = ByteArray(image.width * image.height * 3 / 2)
        var at = 0
        for (row in 0 until image.height) {
            // Copies width bytes per row, dropping the row-stride padding.
            y.buffer.duplicate().apply { position(row * y.rowStride) }.get(out, at, image.width)
            at += image.width
        }
        for (row in 0 until image.height / 2) for (col in 0 until image.width / 2) {
            out[at++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
            out[at++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
        }
        return out
    }
}
