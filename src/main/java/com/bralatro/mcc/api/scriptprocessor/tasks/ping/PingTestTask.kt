/*
 * Runs a repeated ping measurement against the test URL and turns the samples into an average and
 * a jitter for the listener. doTask waits briefly for network state and takes a snapshot. It may
 * time a DNS lookup, then arms a timeout handler and a progress handler on the main looper and
 * starts the first PingThread. Each PingThread reports back through pingThreadComplete or
 * pingThreadError, and both start the next thread, so pings run one after another until
 * cancellation or the fifth failure. calculateStatistics rebuilds pingResult after every sample,
 * and finishTask or pingThreadError delivers the final result or an error code.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.ping

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.NetworkStateRepository
import app.core.ProgressRunnable
import app.core.SessionAsyncRunnable
import app.core.TestTimeoutRunnable
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest
import com.bralatro.mcc.api.scriptprocessor.parser.PingTest
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsTimeProvider
import com.bralatro.mcc.api.tools.BralatroTools
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

class PingTestTask(private val context: Context, test: BaseTest?, listener: TestTaskListener?, private val simIdentifier: SimIdentifier) : TestTask(test, listener) {

    /**
     * Recorded samples in ms; created in doTask before the first thread starts, and
     * calculateStatistics treats it as non-null.
     */
    private var pingTimes: ArrayList<Long>? = null
    /**
     * Counts every completed ping, discarded ones included, and is compared with
     * PING_DISCARD_COUNT to skip setup pings.
     */
    private var completedPingCount: Int = 0
    /**
     * Counts failed pings across the whole run; only doTask resets it, so a success between two
     * failures does not clear it.
     */
    private var retryCount: Int = 0
    private var pingResult: PingTestResult? = null
    private var pingThread: PingThread? = null
    private var progressHandler: Handler? = null
    /**
     * Stays -1 when no DNS server is known or the DNS lookup throws.
     */
    private var dnsTimeMs: Long = -1
    private var timeoutHandler: Handler? = null

    private val progressRunnable = ProgressRunnable(this)
    private val timeoutRunnable = TestTimeoutRunnable(this)

    /**
     * Stops the periodic progress reports and the running ping thread; an exception from removing
     * the callback is ignored.
     */
    override fun cancelTask() {
        try {
            progressHandler?.removeCallbacks(progressRunnable)
        } catch (e: Exception) {
        }
        pingThread?.cancel()
    }

    @SuppressLint("CheckResult")
    override fun doTask() {
        try {
            val networkStateRepository = NetworkStateRepository.getInstance(context, simIdentifier)
            val obs = networkStateRepository.networkSource.mobileDataSubject.mergeWith(networkStateRepository.networkSource.connectivitySubject)
            Handler(Looper.getMainLooper()).post(SessionAsyncRunnable(networkStateRepository))
            try {
                // Waits up to 200 ms for the first emission of either subject; a timeout is
                // swallowed and the snapshot is taken anyway.
                obs.timeout(200, TimeUnit.MILLISECONDS).blockingFirst()
            } catch (e: Exception) {
            }
            val url = (test as PingTest).url
            val snapshot = networkStateRepository.networkSource.collectSnapshot(0)
            val primaryDNS = snapshot.primaryDns
            val secondaryDNS = snapshot.secondaryDns
            val connected = snapshot.networkConnected
            networkStateRepository.stopNetworkDataSource(false)
            // Compared with true so that a null connection state counts as not connected and leads
            // to error code 6.
            if (connected == true) {
                if (primaryDNS != null || secondaryDNS != null) {
                    try {
                        val urlFormatted = URL(url)
                        val (dnsTime, errorCode) = DnsTimeProvider(context).getDnsTime(urlFormatted.host, primaryDNS, secondaryDNS)
                        // A positive code ends the test before any ping is sent; otherwise dnsTime
                        // is kept as the measured lookup time.
                        if (errorCode > 0) {
                            val pingTestResult = PingTestResult().apply {
                                this.errorCode = errorCode
                                this.url = url
                            }
                            listener.taskError(this@PingTestTask, Exception(ERROR_CODES[errorCode]), pingTestResult)
                            return
                        }
                        dnsTimeMs = dnsTime
                    } catch (e: Exception) {
                    }
                }
                listener.taskStarted(this@PingTestTask)
                retryCount = 0
                timeoutHandler = Handler(Looper.getMainLooper())
                // The test duration is the delay in ms after which timeoutRunnable runs.
                timeoutHandler?.postDelayed(timeoutRunnable, test!!.duration)
                if (postProgressUpdates) {
                    progressHandler = Handler(Looper.getMainLooper())
                    // The first progress report comes after 50 ms, and updateProgress then repeats
                    // every 200 ms.
                    progressHandler?.postDelayed(progressRunnable, 50)
                }
                pingTimes = ArrayList()
                pingThread = PingThread(this@PingTestTask)
                pingThread!!.start()
            } else {
                val pingTestResult = PingTestResult().apply {
                    errorCode = 6
                    this.url = url
                }
                listener.taskError(this@PingTestTask, Exception(ERROR_CODES[6]), pingTestResult)
            }
        } catch (e: Exception) {
            // Errors after cancellation are not reported; otherwise error code 1 carries whatever
            // DNS time was already measured.
            if (!isCancelled) {
                BralatroTools.logException(PingTestTask::class.java.name, e)
                val pingTestResult = PingTestResult().apply {
                    errorCode = 1
                    dnsTime = dnsTimeMs
                }
                listener.taskError(this@PingTestTask, e, pingTestResult)
            }
        }
    }

    fun pingThreadError(pt: PingThread?) {
        if (!isCancelled) {
            // With the limit of 5, the first four failures each start a fresh PingThread and the
            // fifth ends the test.
            retryCount++
            if (retryCount < 5) {
                pingThread = PingThread(this@PingTestTask)
                pingThread!!.start()
            } else {
                try {
                    timeoutHandler!!.removeCallbacks(timeoutRunnable)
                } catch (e: Exception) {
                }
                // With no sample at all, error code 2 is reported along with the empty statistics;
                // otherwise the collected samples are finished normally.
                if (pingTimes == null || pingTimes!!.size == 0) {
                    try {
                        if (!isCancelled) {
                            cancel()
                            calculateStatistics()
                            pingResult!!.errorCode = 2
                            pingResult!!.dnsTime = dnsTimeMs
                            listener.taskError(this, IOException(), pingResult!!)
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    finishTask()
                }
            }
        }
    }

    /**
     * Builds a new pingResult on every call, with the mean of pingTimes as pingTime and the
     * population standard deviation as jitter, or marks it timedOut when there are no samples.
     */
    fun calculateStatistics() {
        try {
            val url = (test as PingTest).url
            val size = pingTimes!!.size
            var total: Long = 0
            var sumSquares: Long = 0
            var count = 0
            for (i in 0 until size) {
                val ping = pingTimes!![i]
                total += ping
                sumSquares += ping * ping
                count++
            }
            pingResult = PingTestResult().apply {
                this.url = url
            }
            if (count > 0) {
                // Standard deviation of the ping times, -1 when it cannot be computed
                val deviation = 1.0 / count * sqrt((sumSquares * count - total * total).toDouble())
                // Example: samples of 10 and 20 ms give total 30 and sumSquares 500, so sqrt(2 *
                // 500 - 900) / 2 = 5 ms of jitter and a pingTime of 30 / 2 = 15 ms; fractions are
                // truncated.
                val jitter = (if (java.lang.Double.isNaN(deviation)) -1.0 else deviation).toLong()
                pingResult?.apply {
                    this.pingTimes = this@PingTestTask.pingTimes
                    pingTime = total / count
                    this.jitter = jitter
                }
            } else {
                pingResult?.timedOut = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reports the final result only if not yet cancelled, with error code 4 when no sample was
     * recorded.
     */
    fun finishTask() {
        try {
            if (!isCancelled) {
                cancel()
                calculateStatistics()
                pingResult!!.dnsTime = dnsTimeMs
                if (pingTimes == null || pingTimes!!.size == 0) {
                    pingResult!!.errorCode = 4
                    listener.taskError(this, IOException(), pingResult!!)
                } else {
                    listener.taskComplete(this, pingResult!!)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called by a PingThread that finished without error; records its time when past the setup
     * pings and chains the next ping.
     */
    fun pingThreadComplete(t: PingThread) {
        if (!isCancelled) {
            completedPingCount++
            if (completedPingCount >= PING_DISCARD_COUNT) {
                if (t.pingTime != -1L) {
                    pingTimes!!.add(t.pingTime)
                    BralatroTools.log(PingTestTask::class.java.name, "Ping " + completedPingCount + " completed: " + t.pingTime + " ms")
                }
            } else {
                BralatroTools.log(PingTestTask::class.java.name, "Setup Ping " + completedPingCount + " discarded: " + t.pingTime + " ms")
            }
            calculateStatistics()
            // Progress is reported after every ping as well as by the periodic updates.
            listener.taskProgressUpdated(this, pingResult)
            pingThread = PingThread(this@PingTestTask)
            pingThread!!.start()
        }
    }

    @Synchronized
    fun updateProgress() {
        try {
            if (isCancelled) {
                return
            }
            if (pingResult != null) {
                listener.taskProgressUpdated(this, pingResult!!)
            }
            progressHandler?.postDelayed(progressRunnable, 200)

        } catch (e: Exception) {
            BralatroTools.logException(PingTestTask::class.java.name, e)
        }
    }

    companion object {
        private const val PING_DISCARD_COUNT = 2
    }
}
