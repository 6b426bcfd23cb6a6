package app.core

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor

/**
 * Camera frame analyzer: runs each frame through the barcode scanners in turn and hands the
 * barcodes found (possibly none) to [consumer] on [executor]. The frame is closed once all
 * scanners are done, so the camera can deliver the next one.
 */
class BarcodeAnalyzer(
    private val scanners: List<BarcodeScanner>,
    private val executor: Executor,
    private val consumer: Consumer<List<Barcode>>,
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image ?: return image.close()
        val input = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
        scan(input, 0, mutableListOf(), image)
    }

    private fun scan(input: InputImage, index: Int, found: MutableList<Barcode>, image: ImageProxy) {
        if (index == scanners.size) {
            image.close()
            consumer.accept(found)
            return
        }
        scanners[index].process(input).addOnCompleteListener(executor) { task ->
            if (task.isSuccessful) found.addAll(task.result)
            scan(input, index + 1, found, image)
        }
    }
}
