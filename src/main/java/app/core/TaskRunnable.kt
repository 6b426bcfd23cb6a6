/*
 * Runs posted work as Runnables: TaskRunnable picks an action from its opcode and casts target and
 * argument to the types that action needs, while the small classes below each call one method on
 * the object they hold. Three TaskRunnable opcodes hand a result to a CallbackToFutureAdapter
 * completer, a Play services TaskCompletionSource or a list of consumers, one finishes a scheduled
 * job, one passes a camera image to a post-processing stage, and two turn measurements into
 * snapshots that go onto the shared event queue. State shared with callers lives in the target
 * objects, such as the pipeline's lock and flags or the collector's stored cell values, and opcode
 * 5 touches those flags under pipeline.lock.
 */
package app.core

import android.app.job.JobParameters
import android.util.Size
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.mapbox.bindgen.Expected
import com.bralatro.mcc.api.DataCollector
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager
import com.bralatro.mcc.api.scriptprocessor.tasks.emailtest.EmailTestResult
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.DataSnapshotProvider
import java.util.concurrent.Callable
import android.hardware.camera2.CameraDevice
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.work.impl.utils.futures.AbstractFuture
import java.util.Objects
import java.util.concurrent.Future

/**
 * target and argument are untyped and cast inside each branch, so a TaskRunnable built with an
 * opcode whose branch expects other types fails with ClassCastException when run, not when
 * constructed.
 */
class TaskRunnable(val target: Any?, val opcode: Int, val argument: Any?) : Runnable {

    private fun notifyObserversByTableNames() {
        throw UnsupportedOperationException("library internal: MultiInstanceInvalidationService")
    }

    private fun addSupplier() {
        throw UnsupportedOperationException("library internal: ResultHolder.pendingSuppliers")
    }

    override fun run() {
        // Opcodes 0–4, 6–11, 13 and 19–22 throw UnsupportedOperationException directly, 12 and 16
        // throw through the private helpers, and every unmatched opcode, negative ones and
        // anything above 23 included, falls to the email test branch.
        when (opcode) {
            0 -> throw UnsupportedOperationException("library internal: CaptureFailureListener.onCaptureFailed")
            1 -> throw UnsupportedOperationException("library internal: Camera2CameraImpl.tryClosingCamera")
            2 -> throw UnsupportedOperationException("library internal: CaptureSession.mCaptureSessionStateCallback")
            3 -> throw UnsupportedOperationException("library internal: CameraDeviceStateCallbacks.onOpened")
            4 -> throw UnsupportedOperationException("library internal: CameraManagerCompat.AvailabilityCallbackExecutorWrapper.onCameraAvailable")
            5 -> run {
                val pipeline = target as ProcessorPipeline
                val processor = argument as androidx.camera.core.ImageProxy

                // closed is read under pipeline.lock, but the processing below runs outside it so
                // process() never holds the lock; if the pipeline is closed the image is skipped,
                // yet the cleanup after the if still runs.
                val done = synchronized(pipeline.lock) {
                    pipeline.closed
                }

                if (!done) {
                    // The size comes from the incoming image, not from the stored imageProxy, e.g.
                    // a 640×480 image yields Size(640, 480).
                    val size = Size(processor.width, processor.height)
                    // This needs the pipeline's imageProxy set and its tag bundle to hold at least one
                    // key. Only the first key is used, and its value must be an Int.
                    val tag = pipeline.imageProxy!!.tagBundle.listKeys().iterator().next() as String
                    val stage = pipeline.imageProxy!!.tagBundle.getTag(tag) as Int
                    // The third argument is the stored imageProxy, read here before the next line
                    // clears it.
                    val result = androidx.camera.core.SettableImageProxy(processor, size, pipeline.imageProxy)
                    // Clearing it pairs each stored imageProxy with one processed image; the next
                    // image needs a new one set first.
                    pipeline.imageProxy = null
                    // The bundle takes its one capture id (stage) from the result's tag bundle.
                    val receiver = androidx.camera.core.impl.SingleImageProxyBundle(result, tag)

                    try {
                        // Exceptions from process() are logged and dropped, so bundleAcquired
                        // below is still reset.
                        pipeline.second.process(receiver)
                    } catch (e: Exception) {
                        androidx.camera.core.Logger.e("CaptureProcessorPipeline", "Post processing image failed! " + e.message)
                    }
                }

                // Runs whether the pipeline was closed or processing failed, and before
                // releaseIfClosed, so that call sees bundleAcquired already false.
                synchronized(pipeline.lock) {
                    pipeline.bundleAcquired = false
                }

                pipeline.releaseIfClosed()
            }
            6 -> throw UnsupportedOperationException("library internal: SurfaceRequest.Result.of")
            7 -> throw UnsupportedOperationException("library internal: ProcessingNode.processInputPacket")
            8 -> throw UnsupportedOperationException("library internal: PreviewStreamStateObserver.onNewData")
            9 -> throw UnsupportedOperationException("library internal: CommonChecks.rejectNonNull")
            10 -> throw UnsupportedOperationException("library internal: SurfaceViewImplementation.mSurface")
            11 -> throw UnsupportedOperationException("library internal: PreviewView.mSurfaceProvider")
            12 -> notifyObserversByTableNames()
            13 -> throw UnsupportedOperationException("library internal: CancelableTask.resultFuture")
            14 -> {
                val observer = target as List<ValueConsumer<Any?>>
                val state = argument as ObservableState<Any?>

                // Each consumer gets state.value read at its own call, in list order; an empty
                // list does nothing.
                for (callback in observer) {
                    callback.accept(state.value)
                }
            }
            15 -> run {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // false is JobService.jobFinished's wantsReschedule flag, so the finished job is
                // not rescheduled.
                service.jobFinished(params, false)
            }
            16 -> addSupplier()
            17 -> run {
                val callable = target as Callable<*>
                val completer = argument as CallbackToFutureAdapter.Completer<Any?>

                // The call() result completes the future and any Exception becomes its failure;
                // Errors are not caught and escape run().
                try {
                    val result = callable.call()
                    completer.set(result)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            18 -> run {
                val task = target as Callable<*>
                val completionHandle = argument as com.google.android.gms.tasks.TaskCompletionSource<Any?>

                // Any Exception from call() is recorded on the handle instead of escaping the
                // executor.
                try {
                    completionHandle.setResult(task.call())
                } catch (e: Exception) {
                    completionHandle.setException(e)
                }
            }
            19 -> throw UnsupportedOperationException("library internal: PreviewCallback.setCallback")
            20 -> throw UnsupportedOperationException("library internal: LifecycleMonitorAndroid")
            21 -> throw UnsupportedOperationException("library internal: BaseLiveTrackingClient")
            22 -> throw UnsupportedOperationException("library internal: EGLCore")
            23 -> run {
                val dataCollector = target as DataCollector
                val simMccMnc = argument as String
                val context = dataCollector.a
                val simIdentifier = dataCollector.b
                // The repository is looked up per context and simIdentifier, and its cell source
                // is asked for current cell info; a null result ends this opcode with nothing
                // stored or recorded.
                val repository = NetworkStateRepository.Factory.getInstance(context, simIdentifier)
                val source = repository.cellSource
                val cellInfo = source.collectCells(10, false)

                if (cellInfo != null) {
                    // Missing fields become -1 so they still compare; rat is the index in the
                    // list, e.g. "lte" gives 2, "nr" gives 3, and null or any other type gives -1.
                    val cellId = cellInfo.cellId ?: -1L
                    val lac = cellInfo.lac ?: -1
                    val psc = cellInfo.psc ?: -1
                    val rat = listOf("gsm", "umts", "lte", "nr").indexOf(cellInfo.radioType)

                    // Any one of the four values differing counts as a cell change; the new values
                    // are stored before anything is recorded, so a later run compares against them
                    // even if the recording fails.
                    if (cellId != dataCollector.h
                        || lac != dataCollector.i
                        || psc != dataCollector.j
                        || rat != dataCollector.k
                    ) {
                        dataCollector.h = cellId
                        dataCollector.i = lac
                        dataCollector.j = psc
                        dataCollector.k = rat

                        // Both settings are checked per SIM through simMccMnc; the call-event
                        // notice is skipped when dataCollector.d is null.
                        if (MccServiceSettings.getCollectCallEvents(context, simMccMnc)) {
                            dataCollector.d?.cellChanged()
                        }

                        try {
                            if (MccServiceSettings.getCollectCellChanges(context, simMccMnc)) {
                                // The snapshot is taken for dataCollector.b, the same value given
                                // to the repository above; a null snapshot queues nothing.
                                val snapshot = DataSnapshotProvider.getInstance(context).getSnapshot(dataCollector.b)

                                if (snapshot != null) {
                                    snapshot.setEventType(9, 23)
                                    val queue = EventQueue.getInstance(context)
                                    queue.add(context, snapshot, simIdentifier)
                                    // The queue is saved right after the add, so each recorded
                                    // change triggers its own save.
                                    queue.saveQueue(context)
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while recording a cell change are ignored
                        }
                    }
                }
            }
            else -> {
                // Reached by every opcode other than 0–23; argument may be null here.
                val scriptProcessorManager = target as ScriptProcessorManager
                val emailTestResult = argument as EmailTestResult?
                val context = scriptProcessorManager.context
                val snapshot = DataSnapshotProvider.getInstance(context).getSnapshot(scriptProcessorManager.simIdentifier)

                if (snapshot != null) {
                    // A null result and a location that isLocationValid rejects give the same log
                    // line and no event; a null snapshot skips both the log and the event.
                    if (!scriptProcessorManager.isLocationValid(snapshot.bestLocation) || emailTestResult == null) {
                        BralatroTools.log(
                            ScriptProcessorManager::class.java.name,
                            "Not saving EmailTestResult, location is missing"
                        )
                    } else {
                        // Each EmailTestResult field is copied under its own email_test_ key, then
                        // the snapshot is queued and saved in the same way as opcode 23.
                        snapshot.setEventType(12, 0)
                        snapshot.putString("email_test_host_name", emailTestResult.hostName)
                        snapshot.putInt("email_test_host_port", emailTestResult.port)
                        snapshot.putBoolean("email_test_is_secure", emailTestResult.isSecure)
                        snapshot.putInt("email_test_email_size", emailTestResult.emailSize)
                        snapshot.putString("email_test_email_from", emailTestResult.emailAddressFrom)
                        snapshot.putString("email_test_email_to", emailTestResult.emailAddressTo)
                        snapshot.putLong("email_test_ping_time", emailTestResult.pingTime)
                        snapshot.putLong("email_test_total_send_time", emailTestResult.totalTime)
                        snapshot.putInt("email_test_error_code", emailTestResult.errorCode)
                        val queue = EventQueue.getInstance(context)
                        queue.add(context, snapshot, scriptProcessorManager.simIdentifier)
                        queue.saveQueue(context)
                    }
                }

                // Runs after every outcome above, including a null snapshot or a skipped save.
                scriptProcessorManager.notifyIfFinalTestPointSubmitted()
            }
        }
    }
}

// The measurement SDK's posted actions, written from their callers: each runs one call on the
// object that posted it, on the thread of the handler it was posted to.

/** Starts the repository's network data source (posted to the main looper before a test waits on it). */
class SessionAsyncRunnable(private val repository: NetworkStateRepository, private val opcode: Int = 0) : Runnable {
    override fun run() = repository.startNetworkDataSource(null)
}

/** Starts both sources a download speed sampler reads: network data first, then cells. */
class SpeedSamplerRunnable(private val collector: NetworkStateRepository, private val opcode: Int) : Runnable {
    override fun run() {
        collector.startNetworkDataSource(null)
        collector.startCellDataSource(null)
    }
}

/** 23: the alert collector enqueues its delayed alerts; 24: a data experience test starts its ping
 *  after the download; 25: a download test posts its progress. */
class DispatchRunnable(private val target: Any, private val opcode: Int) : Runnable {
    override fun run() {
        // Opcodes other than 23, 24 and 25 do nothing.
        when (opcode) {
            23 -> (target as com.bralatro.mcc.api.AlertCollector).enqueueDelayedAlerts()
            // The NEW check makes a repeated post a no-op, since Thread.start on a thread already
            // started throws IllegalThreadStateException.
            24 -> (target as com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestTask).pingThread.let { if (it.state == Thread.State.NEW) it.start() }
            25 -> (target as com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestTask).updateProgress()
        }
    }
}

/** A data experience test starts its upload once the ping is done. */
class PingCompletedRunnable(private val task: com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestTask, private val opcode: Int) : Runnable {
    override fun run() {
        // Same NEW guard as opcode 24 of DispatchRunnable: only an unstarted upload thread is
        // started.
        task.uploadThread.let { if (it.state == Thread.State.NEW) it.start() }
    }
}

/** A ping test posts its progress. */
class ProgressRunnable(private val task: com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestTask) : Runnable {
    override fun run() = task.updateProgress()
}

/**
 * A test's time is up: a ping test or a data experience ping finishes with what it measured,
 * a download or video download test ends as if its first thread had finished.
 */
class TestTimeoutRunnable(private val target: Any, private val opcode: Int = 0) : Runnable {
    override fun run() {
        // Dispatches on the target's runtime type; opcode is not read, any other type does
        // nothing, and for the download tests a null first thread skips the call.
        when (target) {
            is com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestTask -> target.finishTask()
            is com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperiencePingThread -> target.timeout()
            is com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestTask -> target.mDownloadThreads[0]?.let { target.downloadThreadComplete(it) }
            is com.bralatro.mcc.api.scriptprocessor.tasks.videodownload.VideoDownloadTestTask -> target.downloadThreads?.get(0)?.let { target.downloadThreadComplete(it, it.results) }
        }
    }
}

/** An upload thread's duration has ended. */
class ScheduledTaskRunnable(private val thread: com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadThread, private val opcode: Int) : Runnable {
    override fun run() = thread.durationExpired()
}

/** A call collector registers the call it kept back. */
class DeferredTask(private val collector: com.bralatro.mcc.api.CallCollector, private val opcode: Int) : Runnable {
    override fun run() = collector.registerCallAlert()
}
