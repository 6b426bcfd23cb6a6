package app.core

import android.app.Service
import android.content.Intent
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import androidx.work.impl.utils.futures.AbstractFuture
import com.google.android.datatransport.Priority
import com.mapbox.bindgen.Expected
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.location.BaseLiveTrackingClient
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore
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
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several actions chosen by opCode. target and argument are cast to the types that
 * action expects, so a mismatched pair throws ClassCastException when run. Any opCode without its
 * own branch falls through to the scan-service shutdown in the else branch.
 */
class DispatchRunnable2(
        private val target: Any?,
        private val opCode: Int,
        private val argument: Any?) : Runnable {

    override fun run() {
        when (opCode) {
            0 -> {
                val registry = target as CameraCaptureRegistry
                val callback = argument as CameraCaptureCallback
                // The callback is removed from both collections so neither keeps a stale entry.
                val captureCallbacks = registry.captureCallbacks
                captureCallbacks.callbacks.remove(callback)
                captureCallbacks.callbackEntries.remove(callback)
                return
            }
            1 -> {
                val resultSet = target as CaptureResultSet
                val result = argument as TotalCaptureResult
                // Reads a field through a null reference, which throws a NullPointerException
                val captureCount = (null as CaptureResultSet?)!!.captureCount
                val toRemove: MutableSet<CaptureResultFilter?> = HashSet<CaptureResultFilter?>()
                for (filter in resultSet.filters) {
                    if (filter!!.matches(result)) {
                        toRemove.add(filter)
                    }
                }
                if (!toRemove.isEmpty()) {
                    resultSet.filters.removeAll(toRemove)
                }
                return
            }
            2 -> {
                val runnable = target as androidx.camera.core.impl.r.c
                runnable.a()
                return
            }
            3 -> {
                val surface = target as Surface
                val surfaceTexture = argument as SurfaceTexture
                surface.release()
                surfaceTexture.release()
                return
            }
            4 -> {
                val baseSession = target as androidx.camera.camera2.internal.k
                val session = argument as androidx.camera.camera2.internal.j
                val repository = baseSession.b
                // Both removals happen under the same lock object. The calls after the block run
                // with the lock released.
                synchronized(repository.b) {
                    repository.c.remove(baseSession)
                    repository.d.remove(baseSession)
                }
                baseSession.q(session)
                // Fails here with a NullPointerException before the call below if the field is
                // null.
                Objects.requireNonNull(baseSession.f)
                baseSession.f.m(session)
                return
            }
            5 -> {
                // Forwards the event to the wrapped callback on whichever thread runs this
                // Runnable.
                val sessionCallbackHolder = target as SessionCallbackHolder
                val session = argument as CameraCaptureSession
                sessionCallbackHolder.callback.onActive(session)
                return
            }
            6 -> {
                val stateCallbackHolder = target as StateCallbackHolder
                val camera1 = argument as CameraDevice
                stateCallbackHolder.callback.onDisconnected(camera1)
                return
            }
            7 -> {
                val availabilityCallbackProxy = target as AvailabilityCallbackProxy
                val camera2 = argument as String
                availabilityCallbackProxy.callback.onCameraUnavailable(camera2)
                return
            }
            8 -> {
                target as ErrorCallbackHolder
                throw NullPointerException()
            }
            9 -> {
                target as PendingCallback
                throw NullPointerException()
            }
            10 -> {
                val pendingCompleter = target as PendingResult
                val result2 = argument as androidx.camera.core.o_2?
                val value = pendingCompleter.value()
                Objects.requireNonNull(value)
                Objects.requireNonNull(result2)
                return
            }
            11 -> {
                CommonUtils2.rejectNonNull(target)
                throw NullPointerException()
            }
            12 -> {
                val runnable2 = target as Runnable
                CommonUtils2.rejectNonNull(argument)
                throw NullPointerException()
            }
            13 -> {
                val worker = target as ForegroundWorker
                val settableFuture = argument as androidx.work.impl.utils.futures.a
                // When the worker's result future holds an AbstractFuture.b value, the passed
                // future is cancelled, interrupting it if running, instead of being given the
                // foreground info.
                if (worker.resultFuture.b_4 is AbstractFuture.b) {
                    settableFuture.cancel(true)
                    return
                } else {
                    settableFuture.l(worker.listenableWorker.foregroundInfoAsync)
                    return
                }
            }
            14 -> {
                error2()
                return
            }
            15 -> {
                val threadConfig = target as ThreadConfig
                val command = argument as Runnable
                // Priority and StrictMode policy are set on the running thread before the command.
                // They are not restored afterwards. A null policy leaves the thread's current
                // policy in place.
                android.os.Process.setThreadPriority(threadConfig.threadPriority)
                val policy = threadConfig.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                command.run()
                return
            }
            16 -> {
                val command = target as Runnable
                val completer = argument as CompleterHolder
                // Exceptions from the command go to the owner instead of propagating. Only
                // Exception is caught, so Errors still escape.
                try {
                    command.run()
                } catch (exception: Exception) {
                    (completer as OwnedCompleterHolder).owner
                        .reportFailure(exception)
                }
                return
            }
            17 -> {
                val forcedSender = target as ForcedSender
                val latch = argument as CountDownLatch
                try {
                    val logger = forcedSender.transport
                    val priority = Priority.HIGHEST
                    if (logger is TransportWrapper) {
                        val transportContext = logger.transportContext.withPriority(priority)
                        // The upload uses the transport's context raised to Priority.HIGHEST.
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val tag = Logs.tagFor("ForcedSender")
                        // 5 is Log.WARN, matching the Log.w call below.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", logger))
                        }
                    }
                } catch (e: SQLException) {
                    // Ignored; the latch is released either way
                }
                // Waiters are released after the upload attempt, including when it ended in an
                // SQLException.
                latch.countDown()
                return
            }
            18 -> {
                val previewCallbackHolder = target as PreviewCallbackHolder
                val request = argument as PreviewRequest
                // Nothing is posted while the camera is closed. The request itself runs later on
                // the holder's handler, not on this thread.
                if (!previewCallbackHolder.isOpen) {
                    Log.d("du", "Camera is closed, not requesting preview")
                    return
                }
                val helperHandler = previewCallbackHolder.handler
                helperHandler.post { previewCallbackHolder.requestPreview(request) }
                return
            }
            19 -> {
                val entry = target as Map.Entry<*, *>
                val lifecycleState = argument as LifecycleState
                LifecycleMonitorAndroid.d(entry, lifecycleState)
                return
            }
            20 -> {
                BaseLiveTrackingClient.d(target as Map.Entry<*, *>, argument as Expected<*, *>)
                return
            }
            21 -> {
                val linkedList = target as LinkedList<*>
                val listener = argument as RendererSetupErrorListener
                EGLCore.a(linkedList, listener)
                return
            }
            22 -> {
                val videoDownloadTestResult = target as ScriptProcessorManager
                val result3 = argument as VideoDownloadTestResult?

                val context = videoDownloadTestResult.context

                val snapshotProvider = DataSnapshotProvider.getInstance(context)
                val collection: DataCollection? = snapshotProvider.getSnapshot(videoDownloadTestResult.simIdentifier)
                if (collection != null) {
                    // The event is saved only when a snapshot exists, the location check passes
                    // and a result was given. Otherwise it is dropped.
                    if (videoDownloadTestResult.isLocationValid(collection.bestLocation)) {
                        collection.setEventType(14, 0)
                        if (result3 != null) {
                            collection.putString("video_test_error_code",
                                    TestTask.ERROR_CODES[result3.getErrorCode()])
                            collection.putString("video_test_url", result3.url)
                            if (result3.getErrorCode() == 0) {
                                // Technology is written only when non-empty, so an empty value
                                // keeps the snapshot's existing network type.
                                if (!result3.technology.isNullOrEmpty()) {
                                    collection.putString("network_type", result3.technology)
                                    collection.putString("mobile_data_subtype", result3.technology)
                                }
                                collection.putLong("video_test_setup_time", result3.pingTime)
                                // Speeds outside 0..0x7fffffff (Int.MAX_VALUE, 2147483647) are
                                // left out. A speed of -1, for example, is never stored.
                                if (result3.minSpeed >= 0 && result3.minSpeed <= 0x7fffffff) {
                                    collection.putLong("video_test_download_speed_min", result3.minSpeed)
                                }
                                if (result3.maxSpeed >= 0 && result3.maxSpeed <= 0x7fffffff) {
                                    collection.putLong("video_test_download_speed_max", result3.maxSpeed)
                                }
                                if (result3.avgSpeed >= 0 && result3.avgSpeed <= 0x7fffffff) {
                                    collection.putLong("video_test_download_speed_avg", result3.avgSpeed)
                                }
                                collection.putLong("video_test_total_downloaded", result3.size)
                                collection.putLong("video_test_total_download_duration", result3.duration)
                                val testSamplesJson: JSONArray = result3.getTestResultsAsJsonArray()
                                collection.putObject("video_test_tests", testSamplesJson)
                                if (result3.hasSpeedSamples()) {
                                    val speedSamplesJson = result3.jsonSpeedSamples!!
                                    collection.putObject("video_test_download_points", speedSamplesJson)
                                }
                            } else {
                                // For a failed test, a single entry with zero timings and counts
                                // stands in for the per-test results.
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
                            val eventQueue: EventQueue = EventQueue.getInstance(context)
                            eventQueue.add(context, collection, videoDownloadTestResult.simIdentifier)
                            // The queue is persisted right after the add.
                            eventQueue.saveQueue(context)
                        }
                    } else {
                        BralatroTools.log(ScriptProcessorManager::class.java.name,
                                "Not saving VideoDownloadTestResult, location is missing")
                    }
                }
                // Runs on every path through this branch, including when nothing was saved.
                videoDownloadTestResult.notifyIfFinalTestPointSubmitted()
                return
            }
            else -> {
                val scanService = target as ScanForPointsService
                val intent = argument as Intent
                AppLogger(AppLogger.DEFAULT.config, LogTags.tagOf(scanService)).log("Scanning Stopped")
                MccService.stopAptus(scanService)
                scanService.stopService(intent)
                // STOP_FOREGROUND_REMOVE exists only from API 24. Older versions use the boolean
                // overload, where true also removes the notification.
                if (Build.VERSION.SDK_INT >= 24) {
                    scanService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    scanService.stopForeground(true)
                }
                scanService.lastLocation = null
                scanService.stopSelf()
                scanService.notificationManager.value.notifications.b.cancel(null, 27882)
                return
            }
        }
    }

    private fun error2() {
        // Stores valueToSet once and hands it to any waiting callback.
        val deffered = target as DeferredValue
        val valueToSet = argument as CompletionCallbackExecutor
        if (deffered.value !== DeferredValue.UNSET) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val callbackToRun: AsyncCallback?
        synchronized(deffered) {
            callbackToRun = deffered.callback
            deffered.callback = null
            deffered.value = valueToSet
        }
        // Invoked after the lock is released.
        callbackToRun!!.set(valueToSet)
    }
}
