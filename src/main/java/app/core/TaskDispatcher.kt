/*
 * Runs one deferred action per instance, chosen by the integer mode given at construction together
 * with a target and an argument whose types must match that mode. Many modes throw
 * UnsupportedOperationException straight away. The rest log and rethrow a fragment strict-mode
 * violation, pass an event to a handler held as a map entry's key, run a Runnable and report its
 * outcome to a future completer, tell a manager's listener that a task started, or copy test
 * results into a data snapshot. Both result modes share one path: fetch the snapshot for the
 * manager's simIdentifier, check its best location, write metric keys, add the snapshot to the
 * event queue, save the queue, then call notifyIfFinalTestPointSubmitted on the manager.
 */
package app.core

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.Violation
import com.mapbox.bindgen.Expected
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManagerListener
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.speedtest.SpeedTestResult
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.DataSnapshotProvider
import java.util.Objects
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface

/**
 * All three properties are read-only and run() keeps no state of its own between calls, so each
 * call to run() repeats the whole action for its mode.
 */
class TaskDispatcher
    /**
     * Creates a runnable that performs one of several deferred actions, selected by [mode].
     *
     * @param target The target object on which the action is performed.
     * @param mode The dispatching mode.
     * @param argument The argument passed into the action.
     */(val target: Any?, val mode: Int, val argument: Any?) : Runnable {
    // mode picks the branch. Each branch casts target and argument to the types it expects, and a
    // mismatched pair throws ClassCastException. A mode with no branch of its own, such as 6, 10
    // or 12, falls through to else.
    override fun run() {
        // Modes are matched by exact value. Besides the gaps named above, any negative mode or any
        // mode above 22 also lands in the else branch and must therefore carry a
        // ScriptProcessorManager and a DataExperienceTestResult.
        when (mode) {
            // Modes 0 to 5 throw as soon as run() starts. target and argument are never read, and
            // the message text is only a label carried by the exception.
            0 -> throw UnsupportedOperationException("library internal: CaptureHandle.timeout")
            1 -> throw UnsupportedOperationException("library internal: CaptureFailureListener.onFailure")
            2 -> throw UnsupportedOperationException("library internal: Camera2CameraImpl.submitCaptureRequests")
            3 -> throw UnsupportedOperationException("library internal: CameraCaptureSessionStateCallbacks.onClosed")
            4 -> throw UnsupportedOperationException("library internal: CameraDeviceStateCallbacks.onClosed")
            5 -> throw UnsupportedOperationException("library internal: CaptureOptionsController.complete")
            // Modes 7, 8 and 9 behave like 0 to 5: an immediate UnsupportedOperationException and
            // no other effect.
            7 -> throw UnsupportedOperationException("library internal: CallbackPair.second")
            8 -> throw UnsupportedOperationException("library internal: DeferrableSurface.mTerminationFuture")
            9 -> throw UnsupportedOperationException("library internal: StreamStateResult.subject")
            // Modes 11 and 13 also throw at once without touching target or argument.
            11 -> throw UnsupportedOperationException("library internal: TextureViewImplementation.mSurfaceRequest")
            13 -> throw UnsupportedOperationException("library internal: FontRequests.FontLoadCallback.onFontLoaded")
            14 -> {
                // The fragment name is used only in the log message. A null or non-String target
                // fails this cast before anything is logged.
                val fragmentName = target as String
                // Violation is an unchecked exception type, so run() can throw it below without
                // declaring it.
                val violation = argument as Violation
                // The violation is logged first, then rethrown out of run(), so it propagates to
                // the thread running this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // The same object is rethrown, so its stack trace points to where the violation
                // was created, not to this dispatcher.
                throw violation
            }
            // Modes 15 and 16 throw immediately, like the other unsupported modes.
            15 -> throw UnsupportedOperationException("library internal: RunnableQueue.drainNext")
            16 -> throw UnsupportedOperationException("library internal: QueryHandler")
            // Forwards one event to one handler. The entry's value is never read, so any map entry
            // whose key is an EventHandler works.
            17 -> {
                // The listener is the entry's key, not its value.
                val entry = target as Map.Entry<*, *>
                // The type parameter is erased at runtime, so this cast checks only that argument
                // is an Event, not what its payload type is.
                val payload = argument as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(payload)
            }
            // Wraps a plain Runnable so that its outcome resolves a future built with
            // CallbackToFutureAdapter.
            18 -> {
                val task = target as Runnable
                val completer = argument as CallbackToFutureAdapter.Completer<Any?>
                // On normal return the completer's owner gets null. Only Exception is caught, so
                // an Error escapes run() and the owner is never completed.
                try {
                    // Anything task.run() changed before throwing stays changed; only the
                    // completer's result reflects the failure.
                    task.run()
                    // The future resolves to null, which acts purely as a completion signal. The
                    // Boolean that set returns is not checked.
                    completer.set(null)
                } catch (e: Exception) {
                    // The caught exception is handed over as is, so whoever waits on the future
                    // sees the original failure.
                    completer.setException(e)
                }
            }
            // Modes 19 and 20 throw immediately as well.
            19 -> throw UnsupportedOperationException("library internal: LifecycleMonitorAndroid")
            20 -> throw UnsupportedOperationException("library internal: AndroidBatteryMonitor")
            // Reports the start of a task to the manager's listener and does nothing else.
            21 -> {
                val mgr = target as ScriptProcessorManager
                val task = argument as TestTask
                // x must be non-null here, or !! throws NullPointerException before the listener
                // is called. The first argument passed is v minus one.
                val listener: ScriptProcessorManagerListener = mgr.getListener()!!
                // Worked example: with testIndex equal to 3, the listener receives
                // onTaskStarted(2, task).
                listener.onTaskStarted(mgr.testIndex - 1, task)
            }
            // Speed-test mode. The three sub-results are read once into locals, and the download,
            // upload and ping sections below are written independently, so a failed download does
            // not stop upload or ping values from being written.
            22 -> {
                val that = target as SpeedTestResult
                val mgr = argument as ScriptProcessorManager
                // Any of dl, ul and ping may be null. Each section treats null the same way as an
                // error or a timeout and takes its fallback branch.
                val dl = that.downloadTestResult
                val ul = that.uploadTestResult
                val ping = that.pingTestResult
                val context = mgr.context
                val snapshotProvider = DataSnapshotProvider.getInstance(
                    context,
                )
                // The snapshot is looked up per simIdentifier through the provider instance
                // obtained from the manager's context. A null result skips all writes and
                // queueing.
                val snapshot = snapshotProvider.getSnapshot(mgr.simIdentifier)
                // When the snapshot is null, or b rejects its best location, nothing is queued.
                // d() still runs afterwards in both cases.
                @Suppress("kotlin:S1871")
                if (snapshot != null) {
                    // Location is checked before any key is written, so a rejected location leaves
                    // the snapshot untouched by this result.
                    if (mgr.isLocationValid(snapshot.bestLocation)) {
                        // A download counts as usable only when all three conditions hold: the
                        // result exists, isError is false and hasTimedOut() returns false.
                        if (dl != null && !dl.isError && !dl.hasTimedOut()) {
                            // Average speed, maximum speed and size are each narrowed with toInt()
                            // before they are stored as Int values.
                            snapshot.putInt(
                                "download_avg",
                                dl.avgSpeed.toInt(),
                            )
                            snapshot.putInt(
                                "download_max",
                                dl.maxSpeed.toInt(),
                            )
                            snapshot.putInt(
                                "download_size",
                                dl.size.toInt(),
                            )
                            // A dnsTime of -1 or of Int.MAX_VALUE and above means no value, so the
                            // key is omitted. For example, 45 is stored and -1 is not.
                            if (dl.dnsTime < Int.MAX_VALUE && dl.dnsTime != -1L) {
                                snapshot.putLong(
                                    "download_dns_time",
                                    dl.dnsTime,
                                )
                            }
                            // The duration is likewise stored as an Int after toInt().
                            snapshot.putInt(
                                "download_duration",
                                dl.duration.toInt(),
                            )
                            if (dl.hasSpeedSamples()) {
                                // The !! depends on hasSpeedSamples() returning true only when
                                // jsonSpeedSamples is non-null; otherwise this line throws
                                // NullPointerException.
                                snapshot.putObject(
                                    "data_download_points",
                                    dl.jsonSpeedSamples!!,
                                )
                            }
                            // errorCode is used directly as an index into ERROR_CODES, so it must
                            // be within that array's range.
                            snapshot.putString(
                                "download_error_code",
                                TestTask.ERROR_CODES[dl.errorCode],
                            )
                            // network_type and mobile_data_subtype are written only for a
                            // non-empty technology. Otherwise any existing values in the snapshot
                            // stay as they were.
                            if (!dl.technology.isNullOrEmpty()) {
                                // The same technology string is stored under two keys,
                                // network_type and mobile_data_subtype.
                                snapshot.putString(
                                    "network_type",
                                    dl.technology,
                                )
                                snapshot.putString(
                                    "mobile_data_subtype",
                                    dl.technology,
                                )
                            }
                        } else {
                            // A missing, failed or timed-out download still writes zeros. The
                            // error code index comes from the result when present and is 2 when
                            // the result is null.
                            snapshot.putInt("download_avg", 0)
                            snapshot.putInt("download_max", 0)
                            snapshot.putInt("download_size", 0)
                            // The fallback writes no download_dns_time, data_download_points,
                            // network_type or mobile_data_subtype, so none of those keys is
                            // written for a failed download.
                            snapshot.putInt("download_duration", 0)
                            // Worked example: a download that timed out with errorCode 4 stores
                            // ERROR_CODES[4], because dl is non-null; only a null dl uses index 2.
                            snapshot.putString(
                                "download_error_code",
                                TestTask.ERROR_CODES[dl?.errorCode ?: 2],
                            )
                        }
                        // The upload section uses the same three-part success test as download and
                        // does not depend on how the download section went.
                        if (ul != null && !ul.isError && !ul.hasTimedOut()) {
                            snapshot.putInt(
                                "upload_avg",
                                ul.avgSpeed.toInt(),
                            )
                            snapshot.putInt(
                                "upload_max",
                                ul.maxSpeed.toInt(),
                            )
                            snapshot.putInt(
                                "upload_size",
                                ul.size.toInt(),
                            )
                            // Same no-value rule as the download DNS time: an upload dnsTime of 80
                            // is stored, while -1 leaves upload_dns_time out.
                            if (ul.dnsTime < Int.MAX_VALUE && ul.dnsTime != -1L) {
                                snapshot.putLong(
                                    "upload_dns_time",
                                    ul.dnsTime,
                                )
                            }
                            snapshot.putInt(
                                "upload_duration",
                                ul.duration.toInt(),
                            )
                            if (ul.hasSpeedSamples()) {
                                // As with download, the !! relies on hasSpeedSamples() meaning
                                // jsonSpeedSamples is non-null.
                                snapshot.putObject(
                                    "data_upload_points",
                                    ul.jsonSpeedSamples!!,
                                )
                            }
                            // ul.errorCode indexes ERROR_CODES directly, so a value outside the
                            // array's range throws instead of being written.
                            snapshot.putString(
                                "upload_error_code",
                                TestTask.ERROR_CODES[ul.errorCode],
                            )
                        } else {
                            // Uses the same fallback as download: zeros, and index 2 when ul is
                            // null.
                            snapshot.putInt("upload_avg", 0)
                            // No upload_dns_time or data_upload_points is written on this path;
                            // only the four zeros and the error code are.
                            snapshot.putInt("upload_max", 0)
                            snapshot.putInt("upload_size", 0)
                            snapshot.putInt("upload_duration", 0)
                            // An upload that failed with errorCode 3 stores ERROR_CODES[3]; index
                            // 2 is used only when ul is null.
                            snapshot.putString(
                                "upload_error_code",
                                TestTask.ERROR_CODES[ul?.errorCode ?: 2],
                            )
                        }
                        // The ping section has the same three-part success test and is independent
                        // of both transfer sections.
                        if (ping != null && !ping.isError && !ping.hasTimedOut()) {
                            // Ping time and jitter are narrowed with toInt() before they are
                            // stored.
                            snapshot.putInt(
                                "data_ping_time",
                                ping.pingTime.toInt(),
                            )
                            snapshot.putInt(
                                "data_ping_jitter",
                                ping.jitter.toInt(),
                            )
                            // A ping dnsTime of 12 is stored as a Long, while -1 leaves
                            // ping_dns_time out.
                            if (ping.dnsTime < Int.MAX_VALUE
                                && ping.dnsTime != -1L
                            ) {
                                snapshot.putLong(
                                    "ping_dns_time",
                                    ping.dnsTime,
                                )
                            }
                            // ping.errorCode must also be a valid index into ERROR_CODES.
                            snapshot.putString(
                                "ping_error_code",
                                TestTask.ERROR_CODES[ping.errorCode],
                            )
                        } else {
                            // Uses the same fallback: zeros, and index 2 when ping is null.
                            snapshot.putInt("data_ping_time", 0)
                            // The ping fallback writes zero time, zero jitter and an error code,
                            // but no ping_dns_time.
                            snapshot.putInt("data_ping_jitter", 0)
                            snapshot.putString(
                                "ping_error_code",
                                TestTask.ERROR_CODES[ping?.errorCode ?: 2],
                            )
                        }
                        // URL keys are written only when the result object exists, whether or not
                        // the test succeeded. A null url is stored as an empty string.
                        ul?.let {
                            snapshot.putString(
                                "upload_url",
                                it.url ?: "",
                            )
                        }
                        dl?.let {
                            snapshot.putString(
                                "download_url",
                                it.url ?: "",
                            )
                        }
                        // download_multithreaded is written whenever dl exists, so a failed or
                        // timed-out download still records its isMultithreaded flag.
                        dl?.let {
                            snapshot.putBoolean(
                                "download_multithreaded",
                                it.isMultithreaded,
                            )
                        }
                        // The ping URL follows the same rule as the upload and download URLs:
                        // present result, URL or empty string.
                        ping?.let {
                            snapshot.putString(
                                "data_ping_url",
                                it.url ?: "",
                            )
                        }
                        // All metric keys are written before the event type is set and the
                        // snapshot is queued.
                        snapshot.setEventType(
                            5,
                            10,
                        )
                        // The queue is looked up from the manager's context each time this branch
                        // runs.
                        val eventQueue = EventQueue.getInstance(
                            context,
                        )
                        // The snapshot is added to the queue first and then saveQueue is called on
                        // the whole queue.
                        eventQueue.add(
                            context,
                            snapshot,
                            mgr.simIdentifier,
                        )
                        // Saving after the add means the saved queue contains this snapshot;
                        // saving first would leave it out of the saved state.
                        eventQueue.saveQueue(context)
                    } else {
                        // Only this message is logged, under the manager's class name; the test
                        // values themselves are not recorded anywhere.
                        BralatroTools.log(
                            ScriptProcessorManager::class.java.name,
                            "Not saving SpeedTestResult, location is missing",
                        )
                    }
                }
                // d() runs on every path through this branch, including when no snapshot was
                // available.
                mgr.notifyIfFinalTestPointSubmitted()
            }
            else -> {
                // Every mode not matched above reaches this branch and is treated as a
                // DataExperienceTestResult.
                val mgr = target as ScriptProcessorManager
                // In this fallback branch a mismatched argument, such as a SpeedTestResult passed
                // with mode 6, fails here with ClassCastException before any snapshot work.
                val result = argument as DataExperienceTestResult
                val context = mgr.context
                val snapshotProvider = DataSnapshotProvider.getInstance(
                    context,
                )
                // As in mode 22, a null snapshot for the simIdentifier skips all writes and
                // queueing, and only the final notify call runs.
                val snapshot = snapshotProvider.getSnapshot(mgr.simIdentifier)
                @Suppress("kotlin:S1871")
                if (snapshot != null) {
                    if (mgr.isLocationValid(snapshot.bestLocation)) {
                        // Here the event type is set before any metric is written, while mode 22
                        // sets it after writing. The two numbers are passed through exactly as
                        // written.
                        snapshot.setEventType(
                            20,
                            0,
                        )
                        // Each timing below follows the same rule. A value of -1, or of
                        // Int.MAX_VALUE and above, is left out of the snapshot, and anything else
                        // is stored as a Long.
                        if (result.downloadSetupTime < Int.MAX_VALUE
                            && result.downloadSetupTime != -1L
                        ) {
                            // Worked example: a setup time of 350 is stored as 350, while -1 or
                            // 2147483647 (Int.MAX_VALUE) leaves the key out.
                            snapshot.putLong(
                                "dataexperience_test_setup_time",
                                result.downloadSetupTime,
                            )
                        }
                        // Each download size timing is checked on its own, so a missing 50 KB time
                        // does not stop the 100 KB time from being stored.
                        if (result.download50KbTime < Int.MAX_VALUE
                            && result.download50KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_50kb_time",
                                result.download50KbTime,
                            )
                        }
                        if (result.download100KbTime < Int.MAX_VALUE
                            && result.download100KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_100k_downloadb_time",
                                result.download100KbTime,
                            )
                        }
                        if (result.download250KbTime < Int.MAX_VALUE
                            && result.download250KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_250kb_time",
                                result.download250KbTime,
                            )
                        }
                        if (result.download500KbTime < Int.MAX_VALUE
                            && result.download500KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_500kb_time",
                                result.download500KbTime,
                            )
                        }
                        if (result.download1MbTime < Int.MAX_VALUE
                            && result.download1MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_1mb_time",
                                result.download1MbTime,
                            )
                        }
                        if (result.download2MbTime < Int.MAX_VALUE
                            && result.download2MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_2mb_time",
                                result.download2MbTime,
                            )
                        }
                        if (result.download4MbTime < Int.MAX_VALUE
                            && result.download4MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_4mb_time",
                                result.download4MbTime,
                            )
                        }
                        // The larger sizes follow the same rule; a 16 MB time of 9000 is stored,
                        // and -1 is not.
                        if (result.download8MbTime < Int.MAX_VALUE
                            && result.download8MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_8mb_time",
                                result.download8MbTime,
                            )
                        }
                        if (result.download16MbTime < Int.MAX_VALUE
                            && result.download16MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_16mb_time",
                                result.download16MbTime,
                            )
                        }
                        // The DNS time is tested the same way as the size timings.
                        if (result.downloadDnsTime < Int.MAX_VALUE
                            && result.downloadDnsTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_download_dns_time",
                                result.downloadDnsTime,
                            )
                        }
                        // result.downloadErrorCode indexes ERROR_CODES directly, so it must lie
                        // within the array's range or this line throws.
                        val errorCodeStr = TestTask.ERROR_CODES[result.downloadErrorCode]
                        // The download error string is written even when every download timing
                        // above was left out.
                        snapshot.putString(
                            "dataexperience_test_download_error",
                            errorCodeStr,
                        )
                        // A null downloadUrl is left out; putString skips null values.
                        snapshot.putString(
                            "dataexperience_test_download_url",
                            result.downloadUrl,
                        )
                        // The upload side writes six size timings (50 KB, 250 KB, 500 KB, 1 MB, 2
                        // MB and 4 MB) plus a DNS time, each under the same -1 and Int.MAX_VALUE
                        // rule.
                        if (result.upload50KbTime < Int.MAX_VALUE
                            && result.upload50KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_50kb_time",
                                result.upload50KbTime,
                            )
                        }
                        if (result.upload250KbTime < Int.MAX_VALUE
                            && result.upload250KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_250kb_time",
                                result.upload250KbTime,
                            )
                        }
                        if (result.upload500KbTime < Int.MAX_VALUE
                            && result.upload500KbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_500kb_time",
                                result.upload500KbTime,
                            )
                        }
                        if (result.upload1MbTime < Int.MAX_VALUE
                            && result.upload1MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_1mb_time",
                                result.upload1MbTime,
                            )
                        }
                        if (result.upload2MbTime < Int.MAX_VALUE
                            && result.upload2MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_2mb_time",
                                result.upload2MbTime,
                            )
                        }
                        if (result.upload4MbTime < Int.MAX_VALUE
                            && result.upload4MbTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_4mb_time",
                                result.upload4MbTime,
                            )
                        }
                        // An upload DNS time of 40 is stored, and -1 is left out.
                        if (result.uploadDnsTime < Int.MAX_VALUE
                            && result.uploadDnsTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_upload_dns_time",
                                result.uploadDnsTime,
                            )
                        }
                        // result.uploadErrorCode must be a valid index into ERROR_CODES, as with
                        // the download code.
                        snapshot.putString(
                            "dataexperience_test_upload_error",
                            TestTask.ERROR_CODES[result.uploadErrorCode],
                        )
                        // A null uploadUrl is left out; putString skips null values.
                        snapshot.putString(
                            "dataexperience_test_upload_url",
                            result.uploadUrl,
                        )
                        // Ping latency and jitter use the same Long bounds as the transfer
                        // timings.
                        if (result.pingLatency < Int.MAX_VALUE
                            && result.pingLatency != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_ping_latency",
                                result.pingLatency,
                            )
                        }
                        if (result.pingJitter < Int.MAX_VALUE
                            && result.pingJitter != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_ping_jitter",
                                result.pingJitter,
                            )
                        }
                        // Packet loss uses a smaller ceiling. Values of -1 or of Byte.MAX_VALUE
                        // (127) and above are omitted, so a loss of 3 is stored.
                        if (result.pingPacketLoss < Byte.MAX_VALUE
                            && result.pingPacketLoss != -1
                        ) {
                            // pingPacketLoss is an Int, so it is widened with toLong() to fit
                            // putLong.
                            snapshot.putLong(
                                "dataexperience_test_ping_packet_loss",
                                result.pingPacketLoss.toLong(),
                            )
                        }
                        // The ping DNS time follows the same Int.MAX_VALUE and -1 rule.
                        if (result.pingDnsTime < Int.MAX_VALUE
                            && result.pingDnsTime != -1L
                        ) {
                            snapshot.putLong(
                                "dataexperience_test_ping_dns_time",
                                result.pingDnsTime,
                            )
                        }
                        // result.pingErrorCode indexes ERROR_CODES directly and must be in range.
                        snapshot.putString(
                            "dataexperience_test_ping_error",
                            TestTask.ERROR_CODES[result.pingErrorCode],
                        )
                        // A null pingUrl is left out; putString skips null values.
                        snapshot.putString(
                            "dataexperience_test_ping_url",
                            result.pingUrl,
                        )
                        // The snapshot is queued only after every metric key has been written,
                        // just as in mode 22.
                        val eventQueue = EventQueue.getInstance(
                            context,
                        )
                        eventQueue.add(
                            context,
                            snapshot,
                            mgr.simIdentifier,
                        )
                        // Saving follows the add, so the saved queue includes this data-experience
                        // snapshot.
                        eventQueue.saveQueue(context)
                    } else {
                        // The log names the result type so that this message can be told apart
                        // from the one in mode 22.
                        BralatroTools.log(
                            ScriptProcessorManager::class.java.name,
                            "Not saving DataExperienceTestResult, location is missing",
                        )
                    }
                }
                // As in mode 22, d() runs whether or not the snapshot was queued.
                mgr.notifyIfFinalTestPointSubmitted()
            }
        }
    }
}
