/*
 * Runs a timed HTTP download speed test on one SIM's connection and turns byte counts into speed
 * results. doTask checks connectivity and DNS timing through the network state repository and arms
 * a timeout. It then starts one or four DownloadThread readers and a SpeedSampler thread that
 * calls takeAlternateSpeedSample once per sampling period. Each sample sums the threads' byte
 * counters, keeps interval chunks in ascending speed order and rebuilds testResult, which progress
 * updates and the final taskComplete hand to the listener. The first thread to finish or fail ends
 * the test through the synchronized callbacks, and cancelTask stops handlers, threads and sampler,
 * writing a CSV report in debug mode.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.download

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
import com.bralatro.mcc.api.scriptprocessor.parser.DownloadTest
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import com.bralatro.mcc.api.scriptprocessor.tasks.TimedDataChunk
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsTimeProvider
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.SdCardTools
import com.bralatro.mcc.api.types.DataSnapshotProvider
import app.core.DispatchRunnable
import app.core.NetworkStateRepository
import app.core.SessionAsyncRunnable
import app.core.SimTelephony.SimUtils
import app.core.SpeedSamplerRunnable
import app.core.TestCompletionRunnable
import app.core.TimeOffsetManager
import app.core.TestTimeoutRunnable
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Holds sampling state that the sampler thread, the download threads and main-looper callbacks all
 * touch. Samples only make sense after doTask has created mDownloadThreads and startSampling has
 * reset the lists.
 */
class DownloadTestTask(
    val context: Context,
    test: BaseTest?,
    listener: TestTaskListener?,
    private val simIdentifier: SimIdentifier
) : TestTask(test, listener) {

    /**
     * Created in doTask with one or four entries. Until then any access throws, and the try blocks
     * in cancelTask and takeAlternateSpeedSample catch that.
     */
    lateinit var mDownloadThreads: Array<DownloadThread?>
    /**
     * elapsedRealtime taken in startSampling, after the threads were started; every sample's
     * elapsed time is measured from here.
     */
    private var startTime: Long = 0
    private var sampler: SpeedSampler? = null
    /**
     * The previous sample's JSON, whose size and elapsed fields give the byte and time deltas for
     * the next interval. Null means the next sample is the first.
     */
    private var lastSample: JSONObject? = null
    /**
     * Replaced on every sample and null before the first one, so taskComplete can receive null if
     * a thread finishes before any sample is taken.
     */
    private var testResult: DownloadTestResult? = null
    /**
     * Non-zero interval chunks kept in ascending speed order for the window averages;
     * unsortedSamples holds the same chunks in arrival order.
     */
    private var sortedSamples: ArrayList<TimedDataChunk>? = null
    private var unsortedSamples: ArrayList<TimedDataChunk>? = null
    private var progressHandler: Handler? = null
    /**
     * Sampling period in milliseconds. It is 250 unless the setting read in init overrides it, and
     * a value of 10 or less makes SpeedSampler stop before sampling.
     */
    private var minSampleDuration: Long = 250
    /**
     * One JSON string per sample; each result's jsonSpeedSamples points at this same list.
     */
    private var jsonSpeedSamples: ArrayList<String?> = ArrayList()

    /**
     * Debug-only CSV text: takeAlternateSpeedSample adds the per-sample rows, then cancelTask
     * appends the sorted and summary sections.
     */
    private var reportText = ""

    private val progressUpdater = DispatchRunnable(this, 25)

    /**
     * Stays -1 unless a DNS lookup in doTask succeeds; copied into every result and error result.
     */
    private var dnsTime: Long = -1
    private var timeoutHandler: Handler? = null

    private val timeoutTask = TestTimeoutRunnable(this, 28)

    init {
        // Looked up with the string from getSimMccMnc for this SIM, so the sampling period can
        // differ between networks.
        minSampleDuration =
            MccServiceSettings.getDownloadMinimumSampleDuration(
                this.context,
                BralatroTools.getSimMccMnc(this.context, simIdentifier).toString()
            )
    }

    /**
     * Resets all per-run state and replaces any running sampler, so a restart never leaves two
     * samplers appending to the same lists.
     */
    fun startSampling() {
        jsonSpeedSamples = ArrayList()
        startTime = SystemClock.elapsedRealtime()
        lastSample = null
        testResult = null
        sortedSamples = ArrayList()
        unsortedSamples = ArrayList()
        reportText = ""

        // Setting stopped first keeps the old loop from taking another sample, and the interrupt
        // breaks it out of its sleep.
        sampler?.let {
            it.stopped = true
            it.collector.stopCellDataSource(false)
            it.collector.stopNetworkDataSource(false)
            it.interrupt()
        }
        sampler = SpeedSampler(minSampleDuration)
        sampler?.start()
    }

    /**
     * Each step sits in its own try block, so one failure, such as mDownloadThreads not yet being
     * created, doesn't skip the later cleanup.
     */
    override fun cancelTask() {
        try {
            timeoutHandler!!.removeCallbacks(timeoutTask)
        } catch (e: Exception) {
            // no-op
        }
        try {
            progressHandler?.removeCallbacks(progressUpdater)
        } catch (e: Exception) {
            // no-op
        }
        try {
            // Cancel the download threads
            for (downloadThread in mDownloadThreads) {
                // Cancelling a thread also disconnects its connection, so a read that is blocked
                // ends.
                downloadThread!!.cancel()
            }
        } catch (e: Exception) {
            // no-op
        }

        sampler?.let {
            it.stopped = true
            it.collector.stopCellDataSource(false)
            it.collector.stopNetworkDataSource(false)
            it.interrupt()
        }

        try {
            // Outside debug mode cancellation ends here; the sample log and the CSV report are
            // produced only in debug mode.
            if (!MccServiceSettings.DEBUG_MODE_ENABLED) {
                return
            }
            // Log each sample
            for (jsonSpeedSample in jsonSpeedSamples) {
                val speedSampleJSON = JSONObject(jsonSpeedSample)

                val sampleElapsed = speedSampleJSON.getLong("elapsed")
                val sampleSize = speedSampleJSON.getLong("size")
                val rate = speedSampleJSON.getLong("rate")
                // rate is in bytes per second, so multiplying by 8 and dividing by 1000 gives
                // kilobits per second: 250000 B/s logs as 2000 kbps.
                val speedKBS = rate * 8 / 1000
                BralatroTools.logInfo(
                    DownloadTestTask::class.java.name,
                    "Sample: $sampleElapsed ms   $sampleSize bytes   $speedKBS kbps"
                )
            }
        } catch (e: Exception) {
            BralatroTools.logException(DownloadTestTask::class.java.name, e)
            // A sample that fails to parse ends the method here, so no report file is written.
            return
        }

        // Independently write detailed data to file
        try {
            unsortedSamples?.let {
                reportText += "\n"
                reportText += "Unsorted Samples"
                reportText += " (zero byte samples removed)"
                reportText += "\n"
                reportText += "Sample Bytes, Sample Elapsed, Sample Rate\n"
                for (sample in it) {
                    reportText +=
                        """
                                ${sample.bytes},${sample.duration},${sample.speed}

                                """.trimIndent()
                }
            }
            sortedSamples?.let {
                reportText += "\n"
                reportText += "Sorted Samples"
                reportText += " (zero byte samples removed)"
                reportText += "\n"
                reportText += "Sample Bytes, Sample Elapsed, Sample Rate\n"
                // Marks the same span that takeAlternateSpeedSample averages into avgSpeed. For 10
                // samples the start is 2 and the end is 3 × 2 = 6, so AVG START comes before index
                // 2 and AVG END before index 6.
                val middleQuarterSampleStart = it.size / 4
                val middleQuarterSampleEnd = middleQuarterSampleStart * 2 + middleQuarterSampleStart
                var counter = 0
                for (sample in it) {
                    if (counter == middleQuarterSampleStart) {
                        reportText += "AVG START\n"
                    }
                    if (counter == middleQuarterSampleEnd) {
                        reportText += "AVG END\n"
                    }
                    reportText +=
                        """
                                ${sample.bytes},${sample.duration},${sample.speed}

                                """.trimIndent()
                    counter++
                }
            }
            reportText += "\n\n"

            // Without any sample there are no totals, so nothing is saved.
            val result = testResult ?: return
            reportText +=
                """
                        Total Download,${result.size}

                        """.trimIndent()
            reportText +=
                """
                        Total Elapsed,${result.duration}

                        """.trimIndent()
            reportText +=
                """
                        Speed Avg, ${result.avgSpeed}

                        """.trimIndent()
            reportText +=
                """
                        Speed Max, ${result.maxSpeed}

                        """.trimIndent()

            // Guards the division. size × 1000 / duration is bytes per second: 5,000,000 bytes
            // over 4000 ms gives 1,250,000.
            if (result.duration > 0) {
                reportText +=
                    """
                            Speed (DL/Time),${result.size * 1000 / result.duration}


                            """.trimIndent()
            }

            reportText +=
                """
                        Wi-Fi Connected, ${BralatroNetworkTools.isWifiConnected(context)}

                        """.trimIndent()

            reportText +=
                """
                        Technology,${result.technology}

                        """.trimIndent()

            reportText +=
                """
                        Manufacturer,${Build.MANUFACTURER}

                        """.trimIndent()
            reportText +=
                """
                        Model,${Build.MODEL}

                        """.trimIndent()
            reportText +=
                """
                        Android OS,${Build.VERSION.RELEASE}

                        """.trimIndent()
            reportText +=
                """
                        Time,${BralatroTools.utcToPrettyTimestamp(TimeOffsetManager.getCorrectedTimeMillis())}

                        """.trimIndent()

            reportText +=
                """
                        IMSI,${BralatroTools.getImsi(context, simIdentifier)}

                        """.trimIndent()
            reportText +=
                """
                        IMEI,${BralatroTools.getImei(context, simIdentifier)}

                        """.trimIndent()

            reportText +=
                """
                        URL,${result.url}


                        """.trimIndent()

            val app = "MCC-API"

            reportText += "App Version," + BralatroTools.getAppName(context, app) + " " + BralatroTools.getHostingAppVersionName(context) + " (" + BralatroTools.getHostingAppVersionCode(context) + ")\n"
            reportText += "API Version,4.3.0 (2022041)\n"

            // The millisecond timestamp in the name gives each run its own file.
            val filename = "speed_test_download_data_" + TimeOffsetManager.getCorrectedTimeMillis() + ".csv"
            val file = SdCardTools.savesBytesToFile("aptus", filename, reportText.toByteArray())
            SdCardTools.registerFile(context, file)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Runs on the caller's thread and can block for up to 200 ms waiting for network state.
     * Failures found before the threads start go to taskError, and taskStarted is sent only after
     * these checks pass.
     */
    @SuppressLint("CheckResult")
    override fun doTask() {
        val sessionDataPointCollector = NetworkStateRepository.getInstance(context, simIdentifier)
        // An emission from either stream counts as fresh network state for the wait below.
        val write = sessionDataPointCollector.networkSource.mobileDataSubject.mergeWith(sessionDataPointCollector.networkSource.connectivitySubject)

        val collectorStopHandler = Handler(Looper.getMainLooper())
        collectorStopHandler.post(
            SessionAsyncRunnable(sessionDataPointCollector, 2)
        )
        // A timeout after 200 ms is ignored, and the snapshot is then taken from whatever state
        // the collector already holds.
        try {
            // Wait briefly for a data point from the collector
            write.timeout(200, TimeUnit.MILLISECONDS)
                .blockingFirst()
        } catch (e: Exception) {
            // no-op
        }

        val downloadTest = test as DownloadTest
        val fileURL = downloadTest.url
        var downloadThreadsCount = 1
        val dataPointCollector = sessionDataPointCollector.networkSource.collectSnapshot(
            0
        )
        val primaryDNS = dataPointCollector.primaryDns
        val secondaryDNS = dataPointCollector.secondaryDns
        val networkConnected = dataPointCollector.networkConnected
        // The network source is stopped as soon as the DNS and connection values have been read.
        sessionDataPointCollector.stopNetworkDataSource(
            false
        )
        // A null connection state counts as disconnected and fails with code 6 before any timeout
        // or thread is started.
        if (networkConnected == null || !networkConnected) {
            // Network not connected
            val downloadTestResults = DownloadTestResult()
            downloadTestResults.errorCode = 6
            downloadTestResults.url = fileURL
            val ex =
                Exception(
                    TestTask.ERROR_CODES[6]
                )
            listener.taskError(this, ex, downloadTestResults)
            return
        }
        // DNS timing runs only when at least one DNS server is known.
        if (primaryDNS != null || secondaryDNS != null) {
            // An exception here, such as a malformed URL, is swallowed, and the test goes on with
            // dnsTime still -1.
            try {
                val url = URL(fileURL)
                val dnsTimeProvider =
                    DnsTimeProvider(
                        context
                    )
                val dnsResult = dnsTimeProvider.getDnsTime(
                    url.host,
                    primaryDNS,
                    secondaryDNS
                )

                val (dnsTime, dnsErrorCode) = dnsResult
                // Any positive code from the lookup fails the test with that code and its
                // ERROR_CODES message.
                if (dnsErrorCode > 0) {
                    val downloadTestResults = DownloadTestResult()
                    downloadTestResults.errorCode = dnsErrorCode
                    downloadTestResults.url = fileURL
                    val ex =
                        Exception(
                            TestTask.ERROR_CODES[dnsErrorCode]
                        )
                    listener.taskError(
                        this,
                        ex,
                        downloadTestResults
                    )
                    return
                }
                // Qualified so that the field is assigned, not the destructured local with the
                // same name.
                this@DownloadTestTask.dnsTime = dnsTime
            } catch (ex: Exception) {
                // no-op
            }
        }

        listener.taskStarted(this)
        // Armed only after the checks pass, so an early error never leaves a timeout pending.
        timeoutHandler = Handler(Looper.getMainLooper())
        timeoutHandler?.postDelayed(
            timeoutTask,
            downloadTest.timeout
        )

        try {
            // Uses four threads on Wi-Fi or on mobile LTE or NR. It uses one thread on any other
            // mobile type, or when the test does not ask for multiple threads.
            if (downloadTest.useMultipleThreads()) {
                // If we're connected via WiFi or LTE/NR...
                if (!BralatroNetworkTools.isWifiConnected(context)) {
                    when (
                        BralatroNetworkTools.getMobileDataConnectionType(
                            context,
                            simIdentifier
                        )
                    ) {
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR -> downloadThreadsCount = 4
                        else -> downloadThreadsCount = 1
                    }
                } else {
                    downloadThreadsCount = 4
                }
            }

            // Start the download threads
            mDownloadThreads = arrayOfNulls(downloadThreadsCount)
            // Threads start before startSampling, so bytes read before startTime is set count
            // toward the first sample's total.
            for (i in 0 until downloadThreadsCount) {
                mDownloadThreads[i] =
                    DownloadThread(
                        this,
                        i,
                        minSampleDuration,
                        simIdentifier
                    )
                mDownloadThreads[i]!!.start()
            }

            startSampling()

            // Start updating progress if required
            if (postProgressUpdates) {
                // The first update comes after 50 ms; after that, updateProgress re-posts the
                // runnable every 200 ms.
                progressHandler = Handler(Looper.getMainLooper())
                progressHandler?.postDelayed(progressUpdater, 50)
            }
        } catch (e: Exception) {
            // Any failure while starting threads or sampling is only logged here; the pending
            // timeout is left in place.
            BralatroTools.logException(
                DownloadTestTask::class.java.name,
                e
            )
        }
    }

    /**
     * Called by SpeedSampler once per period. It sums every thread's counter into a running total,
     * works out the interval since lastSample, records the sample, and builds a new testResult.
     */
    fun takeAlternateSpeedSample() {
        try {
            val currentSampleTime = SystemClock.elapsedRealtime()
            val mobileDataState = if (BralatroNetworkTools.isMobileDataConnected(context)) "connected" else "disconnected"

            var totalRunningTime = currentSampleTime - startTime
            // A sample taken within the first period reports zero elapsed time, so no speed is
            // derived from it.
            if (totalRunningTime < minSampleDuration) {
                totalRunningTime = 0
            }

            var bytesTransferred = 0L
            var totalPingTime = 0L
            var pingSamples = 0
            var technologyType = 0
            var technology = "Unknown"
            for (downloadThread in mDownloadThreads) {
                bytesTransferred += downloadThread!!.totalDataTransferred
                // Only threads that have received their first byte count toward the averaged ping.
                if (downloadThread.pingTime > 0) {
                    totalPingTime += downloadThread.pingTime
                    pingSamples++
                }

                // The technology comes from the first thread, in array order, with a non-zero
                // type.
                if (technologyType == 0) {
                    technologyType = downloadThread.technologyType
                    if (downloadThread.technologyTypeString != null) {
                        technology = downloadThread.technologyTypeString!!
                    }
                }
            }

            val sessionElapsed: Long
            val sessionSize: Long
            val sessionSpeed: Long
            val previousElapsed: Long
            if (lastSample != null) {
                val previousSize = lastSample!!.getLong("size")
                previousElapsed = lastSample!!.getLong("elapsed")
                // Computes the delta against the previous sample. For example, 1,000,000 bytes at
                // 500 ms followed by 1,600,000 bytes at 750 ms gives an interval of 600,000 bytes
                // over 250 ms.
                sessionSize = bytesTransferred - previousSize
                sessionElapsed = totalRunningTime - previousElapsed
            } else {
                previousElapsed = 0
                sessionElapsed = totalRunningTime
                // The first sample has no baseline, so its interval size is zero and it is added
                // to neither chunk list.
                sessionSize = 0
            }
            // Bytes per second: 600,000 bytes over 250 ms gives 2,400,000.
            sessionSpeed =
                if (sessionSize > 0 && sessionElapsed > 0) 1000 * sessionSize / sessionElapsed else 0

            // Whole-run average, which becomes all three averages while fewer than 8 chunks exist.
            val totalAverageSpeed =
                if (bytesTransferred > 0 && totalRunningTime > 0) 1000 * bytesTransferred / totalRunningTime else 0

            if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                var textToLog = "" + totalRunningTime
                for (downloadThread in mDownloadThreads) {
                    textToLog += "," + downloadThread!!.totalDataTransferred
                }
                textToLog +=
                    ",$bytesTransferred,$sessionElapsed,$sessionSize,$sessionSpeed" + "\n"

                // Writes the header once per run, with one column per thread.
                if (reportText.isEmpty()) {
                    var sb = StringBuilder("Total Elapsed")
                    for (i in mDownloadThreads.indices) {
                        sb.append(",Thread $i DL")
                    }

                    var startingText = sb.toString() + ",Total DL,Sample Elapsed,Sample DL,Sample Rate\n"
                    reportText += startingText
                }
                reportText += textToLog
            }

            // Starts from the service point JSON for this SIM, then adds elapsed, size, rate and
            // data state.
            val speedSample = DataSnapshotProvider.getInstance(context).getServicePoint(simIdentifier)
            speedSample.put("elapsed", totalRunningTime)
            speedSample.put("size", bytesTransferred)
            speedSample.put("rate", sessionSpeed)
            speedSample.put("mobile_data_state", if (BralatroNetworkTools.isMobileDataConnected(context)) "connected" else "disconnected")
            // Becomes the baseline for the next interval.
            lastSample = speedSample
            val speedSampleJson = speedSample.toString()
            jsonSpeedSamples.add(speedSampleJson)

            val newData = TimedDataChunk(totalRunningTime, sessionElapsed, sessionSize)

            // Zero-byte intervals go into neither list, so stalls don't lower the windowed
            // averages.
            if (sessionSize > 0) {
                unsortedSamples!!.add(newData)

                sortedSamples!!.let {
                    // By ordering the entries at every step here, it makes averaging easier in the end
                    if (it.isNotEmpty()) {
                        var inserted = false

                        // Inserts before the first chunk whose speed is not lower, keeping
                        // ascending order with a linear scan. Ties go ahead of equal entries, and
                        // a new fastest chunk goes to the end.
                        for (i in it.indices) {
                            if (it[i].speed < newData.speed) continue
                            it.add(i, newData)
                            inserted = true
                            break
                        }

                        if (!inserted) {
                            it.add(newData)
                        }
                    } else {
                        it.add(newData)
                    }
                }
            }

            // Calculate averages for the previous set
            var avgSpeed = totalAverageSpeed
            var avgFiveBits = avgSpeed
            var avgThreeBits = avgFiveBits

            sortedSamples!!.let {
                // With at least 8 chunks, three windows of twice the quarter length are averaged.
                // For 8 chunks (quarter 2, window 4, upper start 3), minSpeed uses indices 0–3,
                // avgSpeed uses 2–5 and maxSpeed uses 3–6.
                if (it.size >= 8) {
                    val lowerSegmentEndPoint = it.size / 4
                    val oneHalfSegmentEndPoint = lowerSegmentEndPoint * 2
                    val upperSegmentStartPoint = lowerSegmentEndPoint + lowerSegmentEndPoint / 2

                    var total = 0L
                    for (i in 0 until oneHalfSegmentEndPoint) {
                        total += it[i].speed
                    }
                    avgFiveBits = (total / oneHalfSegmentEndPoint.toDouble()).toLong()

                    total = 0
                    for (i in lowerSegmentEndPoint until oneHalfSegmentEndPoint + lowerSegmentEndPoint) {
                        total += it[i].speed
                    }
                    avgSpeed = (total / oneHalfSegmentEndPoint.toDouble()).toLong()

                    total = 0
                    for (i in upperSegmentStartPoint until upperSegmentStartPoint + oneHalfSegmentEndPoint) {
                        total += it[i].speed
                    }
                    avgThreeBits = (total / oneHalfSegmentEndPoint.toDouble()).toLong()
                }
            }

            // Each sample creates a new object for testResult, so a listener holding an earlier
            // result keeps its values.
            val result =
                DownloadTestResult().also { this.testResult = it }

            result.duration = totalRunningTime
            result.size = bytesTransferred
            result.avgSpeed = avgSpeed
            // maxSpeed and minSpeed hold the upper-window and lower-window averages, not single
            // extreme samples.
            result.maxSpeed = avgThreeBits
            result.minSpeed = avgFiveBits
            result.url = (test as DownloadTest).url
            result.technologyType = technologyType
            result.mobileDataState = mobileDataState
            result.technology = technology
            result.jsonSpeedSamples = jsonSpeedSamples
            result.dnsTime = dnsTime
            if (mDownloadThreads.size > 1) {
                result.isMultithreaded = true
            }
            if (pingSamples > 0) {
                result.pingTime = totalPingTime / pingSamples
            }
        } catch (e: Exception) {
            BralatroTools.logException(
                DownloadTestTask::class.java.name,
                e
            )
        }
    }

    /**
     * Synchronized with downloadThreadError so that threads ending at the same time are handled
     * one at a time. The isCancelled check skips reporting once the task is cancelled, and
     * cancel() runs before the listener is told.
     */
    @Synchronized
    fun downloadThreadComplete(t: DownloadThread) {
        try {
            if (!isCancelled) {
                cancel()
                BralatroTools.log(
                    DownloadTestTask::class.java.name,
                    "Download Thread " + t.threadNumber + " finished, ending download test"
                )
                listener.taskComplete(
                    this,
                    testResult
                )
            }
        } catch (e: Exception) {
            BralatroTools.logException(
                DownloadTestTask::class.java.name,
                e
            )
        }
    }

    /**
     * Attaches the measured DNS time to the thread's result and, when several threads run, cancels
     * them all before reporting the error.
     */
    @Synchronized
    fun downloadThreadError(
        t: DownloadThread,
        e: Exception?,
        results: DownloadTestResult
    ) {
        try {
            if (!isCancelled) {
                cancel()
                BralatroTools.log(
                    DownloadTestTask::class.java.name,
                    "Download Thread " + t.threadNumber + " finished with error, ending download test"
                )
                results.dnsTime = dnsTime
                if (mDownloadThreads.size != 1) {
                    for (downloadThread in mDownloadThreads) {
                        downloadThread!!.cancel()
                    }
                }
                listener.taskError(this, e, results)
            }
        } catch (exception: Exception) {
            // no-op
        }
    }

    /**
     * Sends the latest result if one exists, then re-posts itself 200 ms later; after cancellation
     * it returns without re-posting.
     */
    @Synchronized
    fun updateProgress() {
        try {
            if (isCancelled) {
                return
            }
            // Hand back test result if we have it
            testResult?.let {
                listener.taskProgressUpdated(this, it)
            }
            progressHandler?.postDelayed(progressUpdater, 200)
        } catch (e: Exception) {
            BralatroTools.logException(
                DownloadTestTask::class.java.name,
                e
            )
        }
    }

    /**
     * Sampling thread that calls takeAlternateSpeedSample every sampleInterval milliseconds until
     * stopped is set or the thread is interrupted.
     */
    inner class SpeedSampler(
        private val sampleInterval: Long
    ) : Thread() {
        override fun run() {
            val handler: Handler

            try {
                stopped = false
                SimUtils.initialize(context)
                handler = Handler(Looper.getMainLooper())
                handler.post(
                    SpeedSamplerRunnable(
                        collector,
                        26
                    )
                )
            } catch (e: Exception) {
                // If setup throws, the sampler ends without taking any sample.
                return
            }

            val dataPointCollector = collector
            try {
                // An interval of 10 ms or less stops the sampler before its first sample, because
                // the loop below sees stopped as true.
                if (sampleInterval <= 10) {
                    stopped = true
                    dataPointCollector.stopCellDataSource(false)
                    dataPointCollector.stopNetworkDataSource(false)
                    interrupt()
                }
                while (!stopped) {
                    val rttMissing = !dataPointCollector.networkSource.hasLinkStats
                    val voiceAccessMissing = !dataPointCollector.cellSource.hasNeighbours
                    // While link stats or neighbour cells are missing, a TestCompletionRunnable is
                    // posted to the main looper before every sample.
                    if (rttMissing || voiceAccessMissing) {
                        handler.post(
                            TestCompletionRunnable(
                                rttMissing,
                                this,
                                voiceAccessMissing,
                                0
                            )
                        )
                    }

                    takeAlternateSpeedSample()
                    // An interrupt from cancelTask or startSampling wakes this sleep with an
                    // exception, which ends the loop.
                    sleep(sampleInterval)
                }
            } catch (e: Exception) {
                // no-op
            }
        }

        /**
         * Set from other threads by cancelTask and startSampling to end the loop.
         */
        var stopped = false
        /**
         * Repository instance for this SIM, taken when the sampler is constructed; cancelTask and
         * startSampling stop its sources.
         */
        val collector: NetworkStateRepository =
            NetworkStateRepository.getInstance(context, simIdentifier)
    }
}

/**
 * One connection of a download test: reads the test's URL to its end, counting the bytes, then
 * reports to the task; the task's cancel stops it. An exception ends the test as a connection error.
 */
class DownloadThread(
    private val task: DownloadTestTask,
    val threadNumber: Int,
    // The task samples the speed itself at this period; a thread only counts bytes.
    @Suppress("UNUSED_PARAMETER") minSampleDuration: Long,
    private val simIdentifier: SimIdentifier
) : Thread() {
    /**
     * Written only by this thread and read by the sampler thread; volatile lets each sample see a
     * recent count.
     */
    @Volatile
    var totalDataTransferred: Long = 0
        private set

    /** Milliseconds from opening the connection to its first byte. */
    @Volatile
    var pingTime: Long = 0
        private set
    /**
     * Set at the start of run, then read by takeAlternateSpeedSample to label the result.
     */
    var technologyType: Int = 0
        private set
    var technologyTypeString: String? = null
        private set

    @Volatile
    private var cancelled = false

    @Volatile
    private var connection: java.net.HttpURLConnection? = null

    /**
     * Disconnecting ends a blocked read, often with an exception; the cancelled flag keeps that
     * from being reported as an error.
     */
    fun cancel() {
        cancelled = true
        connection?.disconnect()
    }

    override fun run() {
        val url = (task.test as DownloadTest).url
        try {
            technologyType = BralatroNetworkTools.getMobileDataConnectionType(task.context, simIdentifier)
            technologyTypeString = com.bralatro.mcc.api.DataCollectorStrings.getNetworkTypeString(technologyType)
            val start = SystemClock.elapsedRealtime()
            val conn = (URL(url).openConnection() as java.net.HttpURLConnection).also { connection = it }
            // use closes the stream on every path, including cancellation and exceptions.
            conn.inputStream.use { input ->
                val buffer = ByteArray(16 * 1024)
                var read = input.read(buffer)
                // Taken after the first read returns, so it includes connecting and sending the
                // request.
                pingTime = SystemClock.elapsedRealtime() - start
                // The first read's bytes are counted here too; once -1 arrives or the thread is
                // cancelled, reading stops.
                while (read >= 0 && !cancelled) {
                    totalDataTransferred += read
                    read = input.read(buffer)
                }
            }
            // A cancelled thread skips the completion callback, so only a natural end of the
            // stream completes the test.
            if (!cancelled) task.downloadThreadComplete(this)
        } catch (e: Exception) {
            // Errors after cancellation are dropped, because the disconnect in cancel is their
            // expected cause.
            if (!cancelled) {
                task.downloadThreadError(this, e, DownloadTestResult().also { it.url = url; it.errorCode = 4 })
            }
        }
    }
}
