/*
 * Runs a combined speed test made of a ping, a download and an upload subtest, after a short check
 * that the network is connected. The task acts as the listener for all three subtasks. Each
 * completion, timeout or error from the running subtask stores that subtask's result in
 * speedTestResult and then calls startNextTest, which starts the next subtask or reports the
 * combined result. The shared field currentTask records which subtask is running, and callbacks
 * from any other subtask are logged and ignored. doTask must run before any callback arrives,
 * because it is what creates speedTestResult.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.speedtest

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.NetworkStateRepository
import app.core.SessionAsyncRunnable
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest
import com.bralatro.mcc.api.scriptprocessor.parser.DownloadTest
import com.bralatro.mcc.api.scriptprocessor.parser.PingTest
import com.bralatro.mcc.api.scriptprocessor.parser.SpeedTest
import com.bralatro.mcc.api.scriptprocessor.parser.UploadTest
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadTestTask
import com.bralatro.mcc.api.tools.BralatroTools
import java.util.concurrent.TimeUnit

/**
 * Subtask events arrive at the TestTaskListener overrides below. The `listener` given here
 * receives events about the speed test as a whole.
 */
class SpeedTestTask(
    private val context: Context,
    test: BaseTest?,
    listener: TestTaskListener?,
    private val simIdentifier: SimIdentifier
) : TestTask(test, listener), TestTaskListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val downloadTestTask: DownloadTestTask
    private val uploadTestTask: UploadTestTask
    private val pingTestTask: PingTestTask

    /**
     * Sets the order of the subtests. When true the order is ping, download, upload; otherwise it
     * is download, ping, upload.
     */
    private val doPingFirst: Boolean

    /**
     * Holds the running subtask. It is null before the first subtask, after finishTests and after
     * a cancel. It is compared by identity to choose the next step and to reject stale callbacks.
     */
    private var currentTask: TestTask? = null

    /**
     * Assigned only in doTask. A subtask callback that arrives before doTask would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var speedTestResult: SpeedTestResult

    init {
        // Smart-casts test for the rest of init. Any other value, including null, makes
        // construction throw.
        test as SpeedTest

        doPingFirst = test.doPingFirst

        // Each subtask gets `this` as its listener, so its events come back through taskComplete,
        // taskTimedOut and taskError.
        downloadTestTask = DownloadTestTask(
            context,
            test.downloadTest,
            this,
            simIdentifier
        )
        uploadTestTask = UploadTestTask(
            context,
            test.uploadTest,
            this,
            simIdentifier
        )
        pingTestTask = PingTestTask(
            context,
            test.pingTest,
            this,
            simIdentifier
        )
    }

    private fun startPingTest() {
        // currentTask is set before start(), so a callback fired while start() is still running
        // already matches currentTask.
        currentTask = pingTestTask
        pingTestTask.start()
        broadcastStage("operator_test_speedtest_ping")
    }

    private fun startDownloadTest() {
        currentTask = downloadTestTask
        downloadTestTask.start()
        broadcastStage("operator_test_speedtest_download")
    }

    private fun startUploadTest() {
        currentTask = uploadTestTask
        uploadTestTask.start()
        broadcastStage("operator_test_speedtest_upload")
    }

    /**
     * Reports the combined result once all three subtests have ended, whether each one completed,
     * timed out or failed.
     */
    private fun finishTests() {
        currentTask = null
        listener?.taskComplete(this, speedTestResult)
    }

    /**
     * Moves one step through the order. For example, with doPingFirst false: null goes to
     * download, download to ping, ping to upload, and upload to finishTests. A currentTask that
     * matches none of the three does nothing.
     */
    fun startNextTest() {
        if (currentTask == null) {
            if (doPingFirst) {
                startPingTest()
            } else {
                startDownloadTest()
            }
        } else if (doPingFirst) {
            if (currentTask === pingTestTask) {
                startDownloadTest()
            } else if (currentTask === downloadTestTask) {
                startUploadTest()
            } else if (currentTask === uploadTestTask) {
                finishTests()
            }
        } else {
            if (currentTask === downloadTestTask) {
                startPingTest()
            } else if (currentTask === pingTestTask) {
                startUploadTest()
            } else if (currentTask === uploadTestTask) {
                finishTests()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun doTask() {
        // A fresh result for each run, so subresults from an earlier run do not carry over.
        speedTestResult = SpeedTestResult()

        val repository = NetworkStateRepository.getInstance(context, simIdentifier)
        val source = repository.networkSource

        // Pairs the first mobile-data emission with the first connectivity emission as a Single.
        // It fails if a source completes without emitting.
        val mobiles = source.mobileDataSubject.zipWith(source.connectivitySubject) { mobile, connected -> mobile to connected }.firstOrError()
        // If doTask runs on the main thread, this posted runnable cannot run until the 200 ms wait
        // below has ended.
        Handler(Looper.getMainLooper()).post(SessionAsyncRunnable(repository, 1))

        // Waits up to 200 ms for the network state to become available
        try {
            // The value is discarded and any timeout or error is swallowed. The snapshot below is
            // read whatever happened here.
            mobiles
                .timeout(200, TimeUnit.MILLISECONDS)
                .blockingGet()
        } catch (ignored: Exception) {
        }

        val state = source.collectSnapshot(0)
        repository.stopNetworkDataSource(false)

        // Only an explicit true counts as connected, so a null value takes the error branch.
        if (state.networkConnected == true) {
            listener?.taskStarted(this)
            startNextTest()
        } else {
            // When not connected, no subtest starts and taskStarted is never sent. All three
            // subresults carry error code 6, and the same code selects the message of the reported
            // exception.
            val uploadTestResult = UploadTestResult().apply { errorCode = 6 }
            val downloadTestResult = DownloadTestResult().apply { errorCode = 6 }
            val pingTestResult = PingTestResult().apply { errorCode = 6 }

            // Copies the target URLs into the error results. If one cast throws, the URLs after it
            // stay unset; for example, an upload failure also skips the download and ping URLs.
            try {
                uploadTestResult.url = (uploadTestTask.test as UploadTest).url
                downloadTestResult.url = (downloadTestTask.test as DownloadTest).url
                pingTestResult.url = (pingTestTask.test as PingTest).url
            } catch (e: Exception) {
            }

            speedTestResult.uploadTestResult = uploadTestResult
            speedTestResult.downloadTestResult = downloadTestResult
            speedTestResult.pingTestResult = pingTestResult

            listener?.taskError(this, Exception(ERROR_CODES[6]), speedTestResult)
        }
    }

    /**
     * Sends the stage name in the "result" extra as a local broadcast, visible only inside this
     * app process.
     */
    fun broadcastStage(stage: String) {
        val intent = Intent("com.bralatro.mcc.api.scriptprocessor.tasks")
        intent.putExtra("result", stage)
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * With no running subtask, the !! throws and the exception is caught, so a cancel before start
     * or after finish does nothing.
     */
    override fun cancelTask() {
        try {
            currentTask!!.cancel()
            currentTask = null
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the flag down so the subtasks follow the same progress setting as this task.
     */
    override fun setPostProgressUpdates(postUpdates: Boolean) {
        super.setPostProgressUpdates(postUpdates)
        downloadTestTask.setPostProgressUpdates(postUpdates)
        uploadTestTask.setPostProgressUpdates(postUpdates)
        pingTestTask.setPostProgressUpdates(postUpdates)
    }

    /**
     * Subtask starts are not forwarded; the outer listener gets taskStarted only once, from
     * doTask.
     */
    override fun taskStarted(task: TestTask) {}

    override fun taskComplete(task: TestTask, result: TestResult) {
        // When progress updates are on, each subtask's own result also reaches the outer listener
        // as a taskComplete from this task, ahead of the combined one.
        if (postProgressUpdates) {
            listener?.taskComplete(this, result)
        }

        // A callback from a subtask that is no longer current, for example after a cancel, is
        // logged and does not advance the sequence.
        if (task !== currentTask) {
            BralatroTools.logError(
                SpeedTestTask::class.java.name,
                "taskComplete: Unexpected task completion: " + task.test
            )
        } else {
            BralatroTools.log(SpeedTestTask::class.java.name, "taskComplete: " + task.test)
            BralatroTools.log(SpeedTestTask::class.java.name, "results: $result")

            // Stores the result in the slot that matches its type. A result of any other type is
            // dropped, but the sequence still advances.
            if (result is UploadTestResult) {
                (result as? UploadTestResult)?.let { u -> speedTestResult.uploadTestResult = u }
            } else if (result is DownloadTestResult) {
                (result as? DownloadTestResult)?.let { d -> speedTestResult.downloadTestResult = d }
            } else if (result is PingTestResult) {
                (result as? PingTestResult)?.let { p -> speedTestResult.pingTestResult = p }
            }

            startNextTest()
        }
    }

    override fun taskProgressUpdated(task: TestTask, result: TestResult) {
        if (postProgressUpdates) {
            listener?.taskProgressUpdated(this, result)
        }
    }

    /**
     * A timed-out subtest stores its partial result and moves on to the next one, just as a
     * completed one does.
     */
    override fun taskTimedOut(task: TestTask, result: TestResult) {
        if (postProgressUpdates) {
            listener?.taskTimedOut(this, result)
        }

        if (task !== currentTask) {
            BralatroTools.logError(
                SpeedTestTask::class.java.name,
                "taskTimedOut: Unexpected task completion: " + task.test
            )
        } else {
            BralatroTools.log(SpeedTestTask::class.java.name, "taskTimedOut: " + task.test)
            BralatroTools.log(SpeedTestTask::class.java.name, "results: $result")

            if (result is UploadTestResult) {
                (result as? UploadTestResult)?.let { u -> speedTestResult.uploadTestResult = u }
            } else if (result is DownloadTestResult) {
                (result as? DownloadTestResult)?.let { d -> speedTestResult.downloadTestResult = d }
            } else if (result is PingTestResult) {
                (result as? PingTestResult)?.let { p -> speedTestResult.pingTestResult = p }
            }

            startNextTest()
        }
    }

    /**
     * A failed subtest does not stop the run: its result is stored and the next subtest still
     * starts.
     */
    override fun taskError(task: TestTask, e: Exception, result: TestResult) {
        if (postProgressUpdates) {
            listener?.taskError(this, e, result)
        }

        if (task !== currentTask) {
            BralatroTools.logError(
                SpeedTestTask::class.java.name,
                "taskError: Unexpected task completion: " + task.test
            )
        } else {
            BralatroTools.log(SpeedTestTask::class.java.name, "taskError: " + task.test)
            BralatroTools.log(SpeedTestTask::class.java.name, "results: $result")

            if (result is UploadTestResult) {
                (result as? UploadTestResult)?.let { u -> speedTestResult.uploadTestResult = u }
            } else if (result is DownloadTestResult) {
                (result as? DownloadTestResult)?.let { d -> speedTestResult.downloadTestResult = d }
            } else if (result is PingTestResult) {
                (result as? PingTestResult)?.let { p -> speedTestResult.pingTestResult = p }
            }

            startNextTest()
        }
    }
}
