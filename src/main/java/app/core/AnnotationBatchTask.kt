/*
 * Wraps a screen point, a feature list, a latch and a result holder in a Runnable whose run passes
 * all four, unchanged and with the manager, to AnnotationManagerImpl.b.
 */
package app.core

import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class AnnotationBatchTask(
    val manager: AnnotationManagerImpl,
    val point: ScreenCoordinate,
    val features: ArrayList<Feature?>,
    val latch: CountDownLatch,
    val result: Ref.ObjectRef<MutableList<out AnnotationMetadata>?>
) : Runnable {
    override fun run() {
        AnnotationManagerImpl.b(manager, point, features, latch, result)
    }

}
