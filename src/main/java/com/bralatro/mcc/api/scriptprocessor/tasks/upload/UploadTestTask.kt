/*
 * Runs a timed upload speed test for one SIM: it checks connectivity and resolves DNS, then starts
 * one or four UploadThread workers and a SpeedSampler thread that regularly totals their
 * transferred bytes into a running result. Each sample turns byte and time deltas into a speed,
 * keeps the non-empty deltas sorted by speed, and derives min, avg and max from fixed windows of
 * that sorted list. The test ends in one of four ways: the first worker finishes, a worker reports
 * an error, the main-looper timeout fires, or the task is cancelled. Each path cancels the task
 * and reports the latest result or an error result to the listener. cancelTask stops handlers,
 * workers and the sampler, and in debug mode it also writes a CSV report of the collected samples.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.upload

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest
import com.bralatro.mcc.api.scriptprocessor.parser.UploadTest
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import com.bralatro.mcc.api.scriptprocessor.tasks.TimedDataChunk
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsTimeProvider
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.SdCardTools
import com.bralatro.mcc.api.types.DataSnapshotProvider
import app.core.NetworkStateRepository
import app.core.SimTelephony
import app.core.TimeOffsetManager
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.TimeUnit

class UploadTestTask(
    val context: Context,
    test: BaseTest?,
    listener: TestTaskListener?,
    private val simIdentifier: SimIdentifier
) : TestTask(test, listener) {


    /**
     * Filled in only by doTask once connectivity and DNS checks pass; any access before that
     * throws, which is why cancelTask wraps its use in a try.
     */
    private lateinit var mUploadThreads: Array<UploadThread?>
    /**
     * Only one sampler runs at a time; startSpeedSampler stops any earlier one before creating a
     * new sampler.
     */
    private var sampler: SpeedSampler? = null
    /**
     * Serves as the sampler's start delay, its sleep between samples and the clamp threshold for
     * elapsed time; init replaces the 250 ms default with the per-SIM setting.
     */
    private var minSampleDuration = 250L

    /**
     * JSON strings of every sample taken; the same list is handed to each result as its speed
     * samples.
     */
    private var jsonSamples = ArrayList<String>()
    /**
     * Previous sample, used to compute the byte and time deltas for the next one; null means the
     * next sample is the first of the run.
     */
    private var lastSample: JSONObject? = null
    /**
     * Rebuilt on every sample, so progress updates and completion always report the most recent
     * totals; stays null until the first sample succeeds.
     */
    private var result: UploadTestResult? = null

    /**
     * Only chunks with a positive byte delta are added; this list is kept in ascending order of
     * chunk speed by insertion in takeAlternateSpeedSample.
     */
    private var sortedSamples: ArrayList<TimedDataChunk>? = null
    private var unsortedSamples: ArrayList<TimedDataChunk>? = null

    /**
     * Used twice over: in debug mode each sample appends a per-thread CSV row here, and
     * stopSpeedSampler later appends the summary tables and saves it all to one file.
     */
    private var report = ""
    /**
     * Set to start time plus one sample period; elapsed times are measured from here, so the first
     * sample falls at roughly zero.
     */
    private var endTime = 0L

    // Progress handler
    private var progressHandler: Handler? = null
    /**
     * Reschedules itself through updateProgress every 200 ms until the task is cancelled.
     */
    private val progressRunnable = Runnable { updateProgress() }

    /**
     * Stays -1 when DNS servers are unknown or the lookup throws, and results carry that value.
     */
    private var dnsTime = -1L

    // Timeout handler, ends the test when the test timeout has passed
    private var timeoutHandler: Handler? = null
    /**
     * Posted for test.timeout ms on the main looper; if the task is still running, it cancels and
     * reports whatever result exists, which may be null if no sample was taken yet.
     */
    private val timeoutRunnable = Runnable {
        if (!isCancelled) {
            cancel()
            this.listener.taskComplete(this, result)
        }
    }

    /**
     * The setting is looked up by the SIM's MCC/MNC string, so the sampling period can vary per
     * network operator.
     */
    init {
        minSampleDuration = MccServiceSettings.getUploadMinimumSampleDuration(
            context,
            BralatroTools.getSimMccMnc(context, simIdentifier).toString()
        )
    }

    /**
     * Resets all per-run sample state before starting, so a restart never mixes old samples,
     * report text or result into the new run.
     */
    fun startSpeedSampler() {
        jsonSamples = ArrayList()
        lastSample = null
        result = null
        sortedSamples = ArrayList()
        unsortedSamples = ArrayList()
        report = ""

        if (sampler != null) {
            sampler?.stopRequested = true
            sampler?.testState?.stopCellDataSource(false)
            sampler?.testState?.stopNetworkDataSource(false)
            sampler?.interrupt()
        }

        // The sampler first sleeps minSampleDuration, so it takes its first sample at about
        // endTime.
        endTime = SystemClock.elapsedRealtime() + minSampleDuration
        sampler = SpeedSampler(minSampleDuration, minSampleDuration)
        sampler!!.start()
    }

    /**
     * Each cleanup step has its own try so that a failure (for example, no timeout handler or no
     * threads yet, when doTask never got that far) does not skip the later steps.
     */
    override fun cancelTask() {
        try {
            timeoutHandler!!.removeCallbacks(timeoutRunnable)
        } catch (_: Exception) {}

        try {
            progressHandler?.removeCallbacks(progressRunnable)
        } catch (_: Exception) {}

        try {
            mUploadThreads.forEach { it!!.cancel() }
        } catch (_: Exception) {}

        stopSpeedSampler()
    }

    /**
     * Starts the network source on the main looper and waits at most 200 ms for the first paired
     * mobile-data and connectivity emission. A timeout is ignored and the snapshot is taken
     * anyway. Not connected ends with error code 6. A positive DNS error code ends the test before
     * any thread starts. Otherwise the timeout, the upload workers, the sampler and, if enabled,
     * progress updates start in that order.
     */
    @SuppressLint("CheckResult")
    override fun doTask() {
        val networkStateRepository = NetworkStateRepository.getInstance(context, simIdentifier)
        val networkDataSource = networkStateRepository.networkSource

        // Wait to collect a data snapshot
        val single = networkDataSource.mobileDataSubject.zipWith(networkDataSource.connectivitySubject) { mobile, connected -> mobile to connected }.firstOrError()
        Handler(Looper.getMainLooper()).post {
            networkStateRepository.startNetworkDataSource(null)
        }
        try {
            single.timeout(200, TimeUnit.MILLISECONDS).blockingGet()
        } catch (_: Exception) {}

        val url = (test as UploadTest).url

        val dataSnapshot = networkDataSource.collectSnapshot(0)
        val primaryDns = dataSnapshot.primaryDns
        val secondaryDns = dataSnapshot.secondaryDns
        val isConnected = dataSnapshot.networkConnected

        // The source is needed only for this one snapshot; the sampler later starts its own.
        networkStateRepository.stopNetworkDataSource(false)

        if (isConnected == true) {
            // Perform DNS lookup in this thread
            if (primaryDns != null || secondaryDns != null) {
                // Parsing or lookup exceptions are swallowed, so the test still runs with dnsTime
                // left at -1.
                try {
                    val mUrl = URL(url)
                    val dnsTimeProvider = DnsTimeProvider(context)
                    val (dnsTime, dnsErrorCode) = dnsTimeProvider.getDnsTime(
                        mUrl.host, primaryDns, secondaryDns
                    )

                    // If an error occurred, stop here
                    if (dnsErrorCode > 0) {
                        val nullResult = UploadTestResult()
                        nullResult.errorCode = dnsErrorCode
                        nullResult.url = url
                        // The error message is looked up in ERROR_CODES by the same code placed in
                        // the result.
                        listener.taskError(this, Exception(ERROR_CODES[dnsErrorCode]), nullResult)
                        return
                    }

                    // Keep the DNS time for the test results
                    this.dnsTime = dnsTime
                } catch (_: Exception) {}
            }

            listener.taskStarted(this)

            timeoutHandler = Handler(Looper.getMainLooper())
            timeoutHandler?.postDelayed(timeoutRunnable, test.timeout)

            try {
                // Four threads only when multiple threads are requested and the device is on Wi-Fi
                // or on LTE/NR mobile data; any other case uses one thread.
                val useMultipleThreads = (test as UploadTest).useMultipleThreads()

                val threadCount = if (useMultipleThreads) {
                    if (BralatroNetworkTools.isWifiConnected(context)) 4
                    else {
                        val mobileNetType = BralatroNetworkTools.getMobileDataConnectionType(context, simIdentifier)
                        if (mobileNetType == TelephonyManager.NETWORK_TYPE_LTE ||
                                mobileNetType == TelephonyManager.NETWORK_TYPE_NR) 4
                        else 1
                    }
                } else 1

                mUploadThreads = arrayOfNulls(threadCount)
                for (i in 0 until threadCount) {
                    mUploadThreads[i] = UploadThread(this, i, minSampleDuration, simIdentifier)
                    mUploadThreads[i]!!.start()
                }

                // Started after all threads exist, because each sample iterates mUploadThreads.
                startSpeedSampler()

                if (postProgressUpdates) {
                    progressHandler = Handler(Looper.getMainLooper())
                    // First progress update comes after 50 ms; updateProgress then repeats every
                    // 200 ms.
                    progressHandler?.postDelayed(progressRunnable, 50)
                }
            } catch (e: Exception) {
                BralatroTools.logException(UploadTestTask::class.java.name, e)
            }
        } else {
            val nullResult = UploadTestResult()
            nullResult.errorCode = 6
            nullResult.url = url
            listener.taskError(this, Exception(ERROR_CODES[6]), nullResult)
        }
    }

    /**
     * Always stops the sampler and its data sources. The debug-only CSV report is built and saved
     * only when debug mode is on. If no sample produced a result, the first result!! throws, the
     * catch swallows it and no file is written.
     */
    fun stopSpeedSampler() {
        if (sampler != null) {
            sampler?.stopRequested = true
            sampler?.testState?.stopCellDataSource(false)
            sampler?.testState?.stopNetworkDataSource(false)
            sampler?.interrupt()
        }

        try {
            if (!MccServiceSettings.DEBUG_MODE_ENABLED) return
        } catch (e: Exception) {
            BralatroTools.logException(UploadTestTask::class.java.name, e)
            return
        }

        try {
            // For debug, log samples
            for (json in jsonSamples) {
                val sample = JSONObject(json)
                // Logged rate converts bytes per second to kbps, e.g. 125000 B/s * 8 / 1000 = 1000
                // kbps.
                BralatroTools.logInfo(
                    UploadTestTask::class.java.name,
                    "Sample: ${sample.getLong("elapsed")} ms   ${sample.getLong("size")} bytes   ${sample.getLong("rate") * 8 / 1000} kbps"
                )
            }

            // Build CSV report
            unsortedSamples?.apply {
                report += "\n"
                report += "Unsorted Samples"
                report += " (zero byte samples removed)"
                report += "\n"
                report += "Sample Bytes, Sample Elapsed, Sample Rate\n"

                for (sample in this) {
                    // trimIndent drops the blank first and last lines of the raw string, leaving
                    // one CSV row followed by a newline.
                    report += """
                                ${sample.bytes},${sample.duration},${sample.speed}
                                
                                """.trimIndent()
                }
            }

            sortedSamples?.apply {
                report += "\n"
                report += "Sorted Samples"
                report += " (zero byte samples removed)"
                report += "\n"
                report += "Sample Bytes, Sample Elapsed, Sample Rate\n"

                // Marks the same window used for avgSpeed: with 8 samples n is 2, so AVG START
                // comes before index 2 and AVG END before index 6.
                val n = size / 4
                var count = 0
                for (sample in this) {
                    if (count == n) report += "AVG START\n"
                    if (count == (2 * n) + n) report += "AVG END\n"

                    report += """
                                ${sample.bytes},${sample.duration},${sample.speed}
                                
                                """.trimIndent()
                    count++
                }
            }

            report += "\n\n"
            report += """
                        Total Upload,${result!!.size}
                        
                        """.trimIndent()
            report += """
                        Total Elapsed,${result!!.duration}
                        
                        """.trimIndent()
            report += """
                        Speed Avg, ${result!!.avgSpeed}
                        
                        """.trimIndent()
            report += """
                        Speed Max, ${result!!.maxSpeed}
                        
                        """.trimIndent()
            // Overall rate in bytes per second, e.g. 5,000,000 bytes over 10,000 ms gives 500,000;
            // skipped when duration is zero to avoid dividing by zero.
            if (result!!.duration > 0) {
                val totalSpeed = result!!.size * 1000 / result!!.duration
                // Two trailing blank lines here leave an empty line after this row.
                report += """
                            Speed (UL/Time),$totalSpeed
                            
                            
                            """.trimIndent()
            }
            report += """
                        Wi-Fi Connected, ${BralatroNetworkTools.isWifiConnected(context)}
                        
                        """.trimIndent()
            report += """
                        Technology,${result!!.technology}
                        
                        """.trimIndent()
            report += """
                        Manufacturer,${Build.MANUFACTURER}
                        
                        """.trimIndent()
            report += """
                        Model,${Build.MODEL}
                        
                        """.trimIndent()
            report += """
                        Android OS,${Build.VERSION.RELEASE}
                        
                        """.trimIndent()
            report += """
                        Time,${BralatroTools.utcToPrettyTimestamp(TimeOffsetManager.getCorrectedTimeMillis())}
                        
                        """.trimIndent()
            report += """
                        IMSI,${BralatroTools.getImsi(context, simIdentifier)}
                        
                        """.trimIndent()
            report += """
                        IMEI,${BralatroTools.getImei(context, simIdentifier)}
                        
                        """.trimIndent()
            report += """
                        URL,${result!!.url}
                        
                        
                        """.trimIndent()
            report += "App Version,${BralatroTools.getAppName(context,"MCC-API")} ${BralatroTools.getHostingAppVersionName(context)} (${BralatroTools.getHostingAppVersionCode(context)})\n"
            report += "API Version,4.3.0(2022041)\n"

            // Save CSV report to storage
            val filename = "speed_test_upload_data_${TimeOffsetManager.getCorrectedTimeMillis()}.csv"
            // The file is registered with the context after saving; any storage failure is
            // swallowed by the catch below.
            val newFile = SdCardTools.savesBytesToFile("aptus", filename, report.toByteArray())
            SdCardTools.registerFile(context, newFile)
        } catch (_: Exception) {}
    }

    /**
     * Runs on the sampler thread once per period. It sums bytes across all threads, computes the
     * delta against the previous sample, records JSON and chunk data, and replaces result with
     * fresh totals. Any exception is logged and leaves the previous result in place.
     */
    fun takeAlternateSpeedSample() {
        try {
            var elapsed = SystemClock.elapsedRealtime() - endTime
            // Elapsed times shorter than one sample period are clamped to zero, so early samples
            // report zero speed.
            if (elapsed < minSampleDuration) elapsed = 0L

            var bytesUploaded = 0L
            var samples = 0
            var pingTimeTotal = 0L
            var technology = "Unknown"
            var technologyType = 0

            for (thread in mUploadThreads) {
                val uploadSize = thread!!.transferSizeBytes
                bytesUploaded += uploadSize
                // Only threads with a positive ping count toward the average, e.g. pings of 40 and
                // 60 ms from two threads give 50.
                if (thread.pingTime > 0) {
                    pingTimeTotal += thread.pingTime
                    samples++
                }
                // Technology comes from the first thread, in array order, whose type is non-zero;
                // the string keeps "Unknown" if that thread has no name for it.
                if (technologyType == 0) {
                    technologyType = thread.technologyType
                    val technologyTypeString = thread.technologyTypeString
                    if (technologyTypeString != null) technology = technologyTypeString
                }
            }

            // Speeds are bytes per second: 500,000 new bytes over a 250 ms delta gives 2,000,000.
            // The first sample has no previous one, so its time delta is the whole elapsed time
            // and its byte delta stays zero.
            var timeDiff = 0L
            var bytesDiff = 0L

            if (lastSample != null) {
                val lastSize = lastSample!!.getLong("size")
                val lastTime = lastSample!!.getLong("elapsed")
                timeDiff = elapsed - lastTime
                bytesDiff = bytesUploaded - lastSize
            } else {
                timeDiff = elapsed
            }

            // Calculate sample speed
            val sampleSpeed = if (bytesDiff > 0 && timeDiff > 0) {
                (1000L * bytesDiff) / timeDiff
            } else 0L

            // Calculate overall so far speed
            val speed = if (bytesUploaded > 0 && elapsed > 0) {
                (1000L * bytesUploaded) / elapsed
            } else 0L

            // Debug output
            if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                var sample = "$elapsed"
                for (thread in mUploadThreads) {
                    sample += ",${thread!!.transferSizeBytes}"
                }
                sample += ",$bytesUploaded,$timeDiff,$bytesDiff,$sampleSpeed\n"
                // The header is written only while report is still empty, i.e. before the first
                // debug row of this run, with one column per thread.
                if (report.isEmpty()) {
                    var header = "Total Elapsed"
                    for (i in mUploadThreads.indices) {
                        header += ",Thread $i UL"
                    }
                    header += ",Total UL,Sample Elapsed,Sample UL,Sample Rate\n"
                    report += header
                }
                report += sample
            }

            // Sample fields are added to the service-point object for this SIM, so each stored
            // sample carries that data too.
            val jobj = DataSnapshotProvider.getInstance(context).getServicePoint(simIdentifier)
            jobj.put("elapsed", elapsed)
            jobj.put("size", bytesUploaded)
            jobj.put("rate", sampleSpeed)
            jobj.put(
                "mobile_data_state",
                if (BralatroNetworkTools.isMobileDataConnected(context)) "connected" else "disconnected"
            )

            lastSample = jobj
            jsonSamples.add(jobj.toString())

            // Zero-byte deltas are left out of both lists, so stalls do not pull the sorted
            // windows down.
            val dataChunk = TimedDataChunk(elapsed, timeDiff, bytesDiff, null)

            // Sort samples ascending
            if (bytesDiff > 0) {
                unsortedSamples!!.add(dataChunk)
                if (sortedSamples!!.isNotEmpty()) {
                    var inserted = false
                    var i = 0
                    var count = sortedSamples!!.size
                    // Inserts before the first element whose speed is greater than or equal to the
                    // new one, keeping ascending order; a tie places the new chunk ahead of the
                    // equal ones.
                    while (i < count) {
                        if (sortedSamples!![i].speed >= dataChunk.speed) {
                            sortedSamples!!.add(i, dataChunk)
                            inserted = true
                            break
                        }
                        i++
                    }
                    if (!inserted) sortedSamples!!.add(dataChunk)
                } else sortedSamples!!.add(dataChunk)
            }

            // Calculate the avg, max and min speeds
            var avgSpeed = 0L
            // All three statistics are averages over windows of the sorted sample list.
            var maxSpeed = 0L
            var minSpeed = 0L
            val totalSamples = sortedSamples!!.size
            // With 8 sorted samples: quarter = 2, half = 4, so min averages indices 0 to 3, avg
            // averages 2 to 5 and max averages 3 to 6. The highest index reached, quarter +
            // quarter/2 + half - 1, is always below the list size.
            if (totalSamples >= 8) {
                // Min speed is from the start to the 50% mark,
                // avg speed is from the 25% mark to the 75% mark,
                // max speed is from the 37.5% mark to the 87.5% mark.
                val quarter = totalSamples / 4
                val half = quarter * 2

                var totalAvgSpeed = 0L
                var totalMaxSpeed = 0L
                var totalMinSpeed = 0L
                for (i in 0 until half) {
                    totalMinSpeed += sortedSamples!![i].speed
                    totalAvgSpeed += sortedSamples!![i + quarter].speed
                    totalMaxSpeed += sortedSamples!![i + quarter + quarter / 2].speed
                }

                minSpeed = (totalMinSpeed / half.toDouble()).toLong()
                avgSpeed = (totalAvgSpeed / half.toDouble()).toLong()
                maxSpeed = (totalMaxSpeed / half.toDouble()).toLong()
            } else {
                // Below eight sorted samples, min, avg and max all equal the overall speed so far.
                minSpeed = speed
                avgSpeed = minSpeed
                maxSpeed = minSpeed
            }

            // Now put the results together in an object
            result = UploadTestResult()
            result!!.apply {
                this.duration = elapsed
                this.size = bytesUploaded
                this.avgSpeed = avgSpeed
                this.maxSpeed = maxSpeed
                this.minSpeed = minSpeed
                this.dnsTime = this@UploadTestTask.dnsTime
                this.url = (test as UploadTest).url
                this.technologyType = technologyType
                this.technology = technology
                this.mobileDataState =
                    if (BralatroNetworkTools.isMobileDataConnected(context)) "connected" else "disconnected"
                this.jsonSpeedSamples = jsonSamples

                // multithreaded is only ever set to true here, and pingTime is only set when at
                // least one thread reported a ping.
                if (mUploadThreads.size > 1) this.multithreaded = true
                if (samples > 0) this.pingTime = pingTimeTotal / samples
            }
        } catch (e: Exception) {
            BralatroTools.logException(UploadTestTask::class.java.name, e)
        }
    }

    /**
     * Runs on the main looper; it returns without reposting once the task is cancelled, which ends
     * the update loop. A null result, before the first sample, skips the listener call but keeps
     * the loop going.
     */
    @Synchronized
    fun updateProgress() {
        try {
            val isRunning = !isCancelled
            if (!isRunning) return
            if (result != null) {
                listener.taskProgressUpdated(this, result)
            }
            progressHandler?.postDelayed(progressRunnable, 200)
        } catch (e: Exception) {
            BralatroTools.logException(UploadTestTask::class.java.name, e)
        }
    }

    /**
     * The first worker to finish while the task is still running cancels the whole test and
     * reports the latest result. Being synchronized with the other thread callbacks stops two
     * workers from both reporting through these methods.
     */
    @Synchronized
    fun uploadThreadComplete(t: UploadThread) {
        try {
            val isRunning = !isCancelled
            if (isRunning) {
                cancel()
                BralatroTools.log(
                    UploadTestTask::class.java.name,
                    "Upload Thread ${t.threadNumber} finished, ending upload test"
                )
                listener.taskComplete(this, result)
            }
        } catch (e: Exception) {
            BralatroTools.logException(UploadTestTask::class.java.name, e)
        }
    }

    /**
     * Reports an error result carrying only the error code, URL and DNS time, with no transfer
     * totals. With more than one worker, every thread is cancelled before the listener is told.
     */
    @Synchronized
    fun uploadThreadError(t: UploadThread, e: Exception?, errorCode: Int) {
        try {
            val isRunning = !isCancelled
            if (isRunning) {
                cancel()

                val nullResult = UploadTestResult().apply {
                    this.errorCode = errorCode
                    this.url = (test as UploadTest).url
                }

                BralatroTools.log(
                    UploadTestTask::class.java.name,
                    "Upload Thread ${t.threadNumber} finished with error, ending upload test"
                )

                nullResult.dnsTime = dnsTime

                if (mUploadThreads.size != 1) {
                    for (i in mUploadThreads.indices) {
                        mUploadThreads[i]!!.cancel()
                    }
                }
                listener.taskError(this, e, nullResult)
            }
        } catch (_: Exception) {}
    }

    /**
     * Samples until stopRequested is set or the thread is interrupted. An interrupt during sleep
     * throws, and the catch ends run.
     */
    inner class SpeedSampler(
        private val sampleDuration: Long,
        private val startDelay: Long
    ) : Thread() {
        var stopRequested = false
        val testState: NetworkStateRepository =
            NetworkStateRepository.getInstance(context, simIdentifier)

        override fun run() {
            // Data sources are started on the main looper via a handler because run itself is on a
            // background thread.
            try {
                stopRequested = false
                SimTelephony.initialize(context)
                val handler = Handler(Looper.getMainLooper())

                handler.post {
                    testState.startCellDataSource(null)
                    testState.startNetworkDataSource(null)
                }

                val networkStateRepository = testState

                // A period of 10 ms or less sets stopRequested right away, so the sampling loop
                // never runs.
                if (sampleDuration <= 10) {
                    stopRequested = true
                    networkStateRepository.stopCellDataSource(false)
                    networkStateRepository.stopNetworkDataSource(false)
                    interrupt()
                }

                if (startDelay > 0) {
                    try {
                        sleep(startDelay)
                    } catch (_: Exception) {}
                }

                while (!stopRequested) {
                    // Any source that has not yet produced link stats or neighbour cells is
                    // restarted on each pass until it does.
                    val waitForNetworkStats = !networkStateRepository.networkSource.hasLinkStats
                    val waitForCellData = !networkStateRepository.cellSource.hasNeighbours

                    if (waitForNetworkStats || waitForCellData) {
                        handler.post {
                            if (waitForNetworkStats) networkStateRepository.startNetworkDataSource(null)
                            if (waitForCellData) networkStateRepository.startCellDataSource(null)
                        }
                    }

                    takeAlternateSpeedSample()
                    sleep(sampleDuration)
                }
            } catch (_: Exception) {}
        }
    }
}
