/*
 * Runs one of many small actions, chosen by an integer op code, against an untyped target and
 * argument that each branch casts to the types it needs. Most op codes throw
 * UnsupportedOperationException with a text naming an internal piece. Op code 3 releases a Surface
 * and a SurfaceTexture. Op code 16 runs a command and reports its failure to a future completer.
 * Op code 22 turns a video download test result into fields of the SIM's data snapshot and queues
 * it, and any code not listed shuts a scanning service down. Casts happen only when run executes,
 * so a wrong operand pairing surfaces as a ClassCastException on whichever thread runs this.
 */
package app.core

import android.app.Service
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.bralatro.mcc.api.MccService
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.videodownload.VideoDownloadTestResult
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.DataCollection
import com.bralatro.mcc.api.types.DataSnapshotProvider
import io.mivezo.app.scan.ScanForPointsService
import org.json.JSONArray
import org.json.JSONObject
import android.database.SQLException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.os.StrictMode
import android.util.Log
import androidx.work.impl.utils.futures.AbstractFuture
import com.mapbox.bindgen.Expected
import com.google.android.datatransport.Priority
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CountDownLatch

/**
 * The op code fixes which types target and argument must have; nothing checks the pairing at
 * construction.
 */
class DispatchRunnable2(
        private val target: Any?,
        private val opCode: Int,
        private val argument: Any?) : Runnable {

    override fun run() {
        // Every value not listed below, including negative ones, falls into the else branch and
        // stops the scan service.
        when (opCode) {
            0 -> throw UnsupportedOperationException("library internal: CameraCaptureRegistry.captureCallbacks")
            1 -> throw UnsupportedOperationException("library internal: CaptureResultSet.filters")
            2 -> throw UnsupportedOperationException("library internal: DeferrableSurface.CloseFuture")
            3 -> {
                val surface = target as Surface
                val surfaceTexture = argument as SurfaceTexture
                // The Surface is released before the SurfaceTexture, and both on the thread that
                // runs this.
                surface.release()
                surfaceTexture.release()
                return
            }
            4 -> throw UnsupportedOperationException("library internal: SynchronizedCaptureSessionBaseImpl.onClosed")
            5 -> throw UnsupportedOperationException("library internal: CameraCaptureSessionStateCallbacks.onActive")
            6 -> throw UnsupportedOperationException("library internal: CameraDeviceStateCallbacks.onDisconnected")
            7 -> throw UnsupportedOperationException("library internal: CameraManagerCompat.AvailabilityCallbackExecutorWrapper.onCameraUnavailable")
            8 -> throw UnsupportedOperationException("library internal: ErrorCallbackHolder")
            9 -> throw UnsupportedOperationException("library internal: PendingCallback")
            10 -> throw UnsupportedOperationException("library internal: PendingResult.value")
            11 -> {
                CommonUtils2.rejectNonNull(target)
                throw NullPointerException()
            }
            12 -> {
                val runnable2 = target as Runnable
                CommonUtils2.rejectNonNull(argument)
                throw NullPointerException()
            }
            13 -> throw UnsupportedOperationException("library internal: WorkForegroundRunnable.mFuture")
            14 -> {
                error2()
                return
            }
            15 -> throw UnsupportedOperationException("library internal: ThreadConfig.threadPriority")
            16 -> {
                val command = target as Runnable
                val completer = argument as CallbackToFutureAdapter.Completer<*>
                // Only a failure reaches the completer; on success it is left alone, so it has to
                // be completed elsewhere, and a Throwable that is not an Exception escapes run
                // without reaching it.
                try {
                    command.run()
                } catch (exception: Exception) {
                    completer.setException(exception)
                }
                return
            }
            17 -> throw UnsupportedOperationException("library internal: ForcedSender.sendBlocking")
            18 -> throw UnsupportedOperationException("library internal: CameraInstance.requestPreview")
            19 -> throw UnsupportedOperationException("library internal: LifecycleMonitorAndroid")
            20 -> throw UnsupportedOperationException("library internal: BaseLiveTrackingClient")
            21 -> throw UnsupportedOperationException("library internal: EGLCore")
            22 -> {
                // Here target is the script processor manager and argument is the possibly null
                // result; with a null result nothing is stored or queued, but the final
                // notification below still runs.
                val videoDownloadTestResult = target as ScriptProcessorManager
                val result3 = argument as VideoDownloadTestResult?

                val context = videoDownloadTestResult.context

                val snapshotProvider = DataSnapshotProvider.getInstance(context)
                // The snapshot is looked up by SIM identifier; when none exists, every store step
                // is skipped.
                val collection: DataCollection? = snapshotProvider.getSnapshot(videoDownloadTestResult.simIdentifier)
                if (collection != null) {
                    // A snapshot whose best location fails the manager's check is only logged and
                    // is never queued.
                    if (videoDownloadTestResult.isLocationValid(collection.bestLocation)) {
                        collection.setEventType(14, 0)
                        if (result3 != null) {
                            // The error code is turned into stored text through
                            // TestTask.ERROR_CODES, and the URL is stored whether the test failed
                            // or not.
                            collection.putString("video_test_error_code",
                                    TestTask.ERROR_CODES[result3.getErrorCode()])
                            collection.putString("video_test_url", result3.url)
                            // Error code 0 takes the full metrics path; any other code stores only
                            // a placeholder test list.
                            if (result3.getErrorCode() == 0) {
                                // The technology goes under two keys, and only when it is
                                // non-empty, so an empty value leaves those keys as they already
                                // were in the snapshot.
                                if (!result3.technology.isNullOrEmpty()) {
                                    collection.putString("network_type", result3.technology)
                                    collection.putString("mobile_data_subtype", result3.technology)
                                }
                                collection.putLong("video_test_setup_time", result3.pingTime)
                                // Each speed is kept only within 0..0x7fffffff (2147483647), so -1
                                // or 3000000000 is dropped while 0 or 2147483647 is kept; the
                                // three speeds are checked independently.
                                if (result3.minSpeed >= 0 && result3.minSpeed <= 0x7fffffff) {
                                    collection.putLong("video_test_download_speed_min", result3.minSpeed)
                                }
                                if (result3.maxSpeed >= 0 && result3.maxSpeed <= 0x7fffffff) {
                                    collection.putLong("video_test_download_speed_max", result3.maxSpeed)
                                }
                                if (result3.avgSpeed >= 0 && result3.avgSpeed <= 0x7fffffff) {
                                    collection.putLong("video_test_download_speed_avg", result3.avgSpeed)
                                }
                                // Size and duration are stored with no range check, unlike the
                                // speeds.
                                collection.putLong("video_test_total_downloaded", result3.size)
                                collection.putLong("video_test_total_download_duration", result3.duration)
                                val testSamplesJson: JSONArray = result3.getTestResultsAsJsonArray()
                                collection.putObject("video_test_tests", testSamplesJson)
                                if (result3.hasSpeedSamples()) {
                                    // The !! relies on jsonSpeedSamples being non-null whenever
                                    // hasSpeedSamples returns true.
                                    val speedSamplesJson = result3.jsonSpeedSamples!!
                                    collection.putObject("video_test_download_points", speedSamplesJson)
                                }
                            } else {
                                // On failure, a single entry with resolution 240 and zero counters
                                // is stored, so video_test_tests is present in both outcomes.
                                val testsArray = JSONArray()
                                val testObject = JSONObject()
                                testObject.put("resolution", 240)
                                testObject.put("play_time", 0)
                                testObject.put("buffer_time", 0)
                                testObject.put("buffer_size", 0)
                                testObject.put("rebuffer_count", 0)
                                testObject.put("rebuffer_time", 0)
                                testsArray.put(testObject)
                                collection.putObject("video_test_tests", testsArray)
                            }
                            // The queue is saved right after each addition, so this event is
                            // persisted before the branch returns.
                            val eventQueue: EventQueue = EventQueue.getInstance(context)
                            eventQueue.add(context, collection, videoDownloadTestResult.simIdentifier)
                            eventQueue.saveQueue(context)
                        }
                    } else {
                        BralatroTools.log(ScriptProcessorManager::class.java.name,
                                "Not saving VideoDownloadTestResult, location is missing")
                    }
                }
                // Called on every path through this branch: no snapshot, a rejected location, a
                // null result, or a queued event.
                videoDownloadTestResult.notifyIfFinalTestPointSubmitted()
                return
            }
            else -> {
                val scanService = target as ScanForPointsService
                val intent = argument as Intent
                // Shutdown order: log, stop the component through MccService, stop the service
                // with the given intent, drop foreground state, clear the location, stop self, and
                // cancel the notification.
                Logger(Logger.DEFAULT.config, tagOf(scanService)).log("Scanning Stopped")
                MccService.stopAptus(scanService)
                scanService.stopService(intent)
                // The int-flag form of stopForeground exists from API 24; older releases take the
                // boolean form, and passing true there also removes the notification.
                if (Build.VERSION.SDK_INT >= 24) {
                    scanService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    scanService.stopForeground(true)
                }
                scanService.lastLocation = null
                scanService.stopSelf()
                // Cancels the notification with no tag and id 27882.
                scanService.notificationManager.notificationManager.cancel(null, 27882)
                return
            }
        }
    }

    /**
     * Throws every time it is called; op code 14 reaches it.
     */
    private fun error2() {
        throw UnsupportedOperationException("library internal: DeferredValue.provide")
    }
}
