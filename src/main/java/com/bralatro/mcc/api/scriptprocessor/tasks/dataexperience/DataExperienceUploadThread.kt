/*
 * Runs one timed HTTP upload test on its own thread and reports a DataExperienceTestResult to the
 * owning DataExperienceTestTask. run() waits briefly for network state, reports error 6 when
 * offline, optionally times a DNS lookup of the upload host, then streams random bytes as a POST
 * body through a socket factory whose buffer size is raised at each size milestone. Milestone
 * times are measured from the moment body writing starts. A timer calls durationExpired() after
 * duration milliseconds, and it races the end of run() through resultSent so that at most one of
 * them reports timings. cancel() stops the upload and keeps its outcome from being reported.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.core.NetworkStateRepository
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsTimeProvider
import com.bralatro.mcc.api.tools.BralatroTools
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class DataExperienceUploadThread(
    private val context: Context,
    private val url: String,
    private val duration: Long,
    private val uploadSize: Long,
    private val testTask: DataExperienceTestTask,
    private val simIdentifier: SimIdentifier,
) : Thread() {
    companion object {
        const val ZERO = 0
    }

    private val logTag: String = "DataExperienceUploadThread"

    /**
     * Set just before execute() so that cancel(), possibly from another thread, can abort the
     * in-flight request.
     */
    private var call: Call? = null
    /**
     * Holds only the single duration timer scheduled in writeTo; cancel() shuts it down.
     */
    private val scheduler = Executors.newScheduledThreadPool(1)
    /**
     * Volatile because cancel() and durationExpired() run on other threads while the write loop
     * and the catch blocks read it.
     */
    @Volatile
    private var cancelled = false
    // Lets only one of run() and durationExpired send a result
    private val resultSent = AtomicBoolean()
    private val socketFactory: RestrictedSocketFactory
    /**
     * Read once at construction from the factory. Zero is not treated as a limit when choosing the
     * write buffer size.
     */
    private val bufferSize: Int

    /**
     * Stays -1 until the request body starts writing; all milestone times are elapsedRealtime
     * offsets from it.
     */
    private var startTime = -1L

    /**
     * Each milestone time stays -1 until uploadedBytes first reaches that threshold, so -1 in a
     * result means not reached.
     */
    private var upload50KbTime = -1L
    private var upload250KbTime = -1L
    private var upload500KbTime = -1L
    private var upload1MbTime = -1L
    private var upload2MbTime = -1L
    private var upload4MbTime = -1L
    /**
     * Stays -1 when no DNS server is known or the DNS timing throws.
     */
    private var uploadDnsTime = -1L

    init {
        // Restrict the socket buffer to 50 KB
        socketFactory = RestrictedSocketFactory(50 * 1024)
        bufferSize = socketFactory.currentBufferSize
    }

    override fun run() {
        super.run()
        val networkDataSource = NetworkStateRepository.getInstance(context, simIdentifier)
        // Posted to the main looper, so the source starts asynchronously while this thread blocks
        // below.
        Handler(Looper.getMainLooper()).post { networkDataSource.startNetworkDataSource(null) }
        val networkSource = networkDataSource.networkSource
        val networkDataSnapshotSingle =
            networkSource.mobileDataSubject.mergeWith(networkSource.connectivitySubject).firstOrError()
        try {
            // Blocks at most 200 ms for the first value from either subject; a timeout or error is
            // swallowed and the snapshot is taken anyway.
            networkDataSnapshotSingle.timeout(200L, TimeUnit.MILLISECONDS).blockingGet()
        } catch (_: Exception) {
        }
        val snapshot = networkSource.collectSnapshot(0)
        networkDataSource.stopNetworkDataSource(false)
        var testResult: DataExperienceTestResult?
        if (snapshot.networkConnected != true) {
            testResult = DataExperienceTestResult()
            testResult.uploadErrorCode = 6
        } else {
            try {
                if (snapshot.primaryDns != null || snapshot.secondaryDns != null) {
                    val dnsTimeProvider = DnsTimeProvider(context)
                    val dnsResult = dnsTimeProvider.getDnsTime(
                        URL(url).host,
                        snapshot.primaryDns,
                        snapshot.secondaryDns
                    )
                    // A positive DNS error code ends the test with only that code. No timer exists
                    // yet, so reporting directly cannot collide with durationExpired.
                    if (dnsResult.errorCode > 0) {
                        val errorResult = DataExperienceTestResult()
                        errorResult.uploadErrorCode = dnsResult.errorCode
                        testTask.uploadThreadCompleted(errorResult)
                        return
                    }
                    uploadDnsTime = dnsResult.time
                }
            } catch (_: Exception) {
            }
            BralatroTools.log(logTag, "DataExperienceUploadThread started")
            // Default code 2 survives for plain IOExceptions and for socket timeouts whose message
            // contains "timeout".
            var error = 2
            var uploadedBytes: Long = 0
            try {
                // Create a simple buffer to send data over the socket
                var buffer = ByteArray(51200)

                // Use a smaller buffer when the socket buffer is under 50 KB
                if (bufferSize != 0 && bufferSize < 51200L) {
                    buffer = ByteArray(1024)
                }
                var size = uploadSize
                // Any size outside the six listed ones falls back to 512000; for example, 300000
                // becomes 512000.
                when (size) {
                    51200L,
                    256000L,
                    512000L,
                    1048576L,
                    2097152L,
                    4194304L -> {
                    }

                    else -> size = 512000L
                }
                val finalSize = size
                // OkHttp calls writeTo while execute() sends the request, so the loop runs on this
                // thread and the timer is started only after the connection is obtained.
                val requestBody: RequestBody = object : RequestBody() {
                    override fun contentType(): MediaType? {
                        return null
                    }

                    @Throws(IOException::class)
                    override fun writeTo(bufferedSink: BufferedSink) {
                        BralatroTools.log(
                            logTag,
                            "DataExperience Upload Thread connection obtained"
                        )
                        // The socket buffer starts capped at 51200 bytes before the first write.
                        if (bufferSize > 51200) {
                            socketFactory.updateBufferSize(51200)
                        } else {
                            socketFactory.updateBufferSize(bufferSize)
                        }
                        // The buffer is filled with random bytes once and the same bytes are
                        // resent on every write.
                        val rnd = Random()
                        rnd.nextBytes(buffer)
                        // From here on, durationExpired may fire while the loop is still writing.
                        scheduler.schedule(
                            Runnable { durationExpired() },
                            duration,
                            TimeUnit.MILLISECONDS
                        )

                        // Record the start time
                        startTime = SystemClock.elapsedRealtime()
                        // The loop only stops once uploadedBytes exceeds finalSize. With a
                        // 51200-byte buffer and finalSize 51200, the loop runs twice and ends at
                        // 102400 bytes.
                        while (!cancelled && uploadedBytes <= finalSize) {
                            bufferedSink.write(buffer)
                            bufferedSink.flush()
                            uploadedBytes += buffer.size
                            // The else-if chain records at most one milestone per write. After
                            // each milestone the socket buffer is raised to the next cap, or to
                            // bufferSize when that is smaller.
                            if (uploadedBytes >= 51200L && upload50KbTime == -1L) {
                                upload50KbTime = SystemClock.elapsedRealtime() - startTime
                                if (bufferSize > 204800) {
                                    socketFactory.updateBufferSize(204800)
                                } else {
                                    socketFactory.updateBufferSize(bufferSize)
                                }
                            } else if (uploadedBytes >= 256000L && upload250KbTime == -1L) {
                                upload250KbTime = SystemClock.elapsedRealtime() - startTime
                                if (bufferSize > 256000) {
                                    socketFactory.updateBufferSize(256000)
                                } else {
                                    socketFactory.updateBufferSize(bufferSize)
                                }
                            } else if (uploadedBytes >= 512000L && upload500KbTime == -1L) {
                                upload500KbTime = SystemClock.elapsedRealtime() - startTime
                                if (bufferSize > 512000) {
                                    socketFactory.updateBufferSize(512000)
                                } else {
                                    socketFactory.updateBufferSize(bufferSize)
                                }
                            } else if (uploadedBytes >= 1048576L && upload1MbTime == -1L) {
                                upload1MbTime = SystemClock.elapsedRealtime() - startTime
                                if (bufferSize > 1048576) {
                                    socketFactory.updateBufferSize(1048576)
                                } else {
                                    socketFactory.updateBufferSize(bufferSize)
                                }
                            } else if (uploadedBytes >= 2097152L && upload2MbTime == -1L) {
                                upload2MbTime = SystemClock.elapsedRealtime() - startTime
                                if (bufferSize > 2097152) {
                                    socketFactory.updateBufferSize(2097152)
                                } else {
                                    socketFactory.updateBufferSize(bufferSize)
                                }
                            } else if (uploadedBytes >= 4194304L && upload4MbTime == -1L) {
                                upload4MbTime = SystemClock.elapsedRealtime() - startTime
                            }
                        }
                    }
                }
                val request: Request = Request.Builder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .url(url)
                    .post(requestBody)
                    .build()
                val httpClient = OkHttpClient.Builder()
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(
                        5000L,
                        TimeUnit.MILLISECONDS
                    )
                    .socketFactory(socketFactory)
                    .build()
                call = httpClient.newCall(request)
                // use() closes the response. A non-2xx status is turned into
                // FileNotFoundException, which maps to error 1.
                call?.execute()?.use {
                    if (!it.isSuccessful) {
                        throw FileNotFoundException()
                    }
                }
                BralatroTools.log(
                    logTag,
                    "Finished the DataExperience Upload Thread in " + (SystemClock.elapsedRealtime() - startTime) + " ms and uploaded " + uploadedBytes + " bytes"
                )
                error = 0
            } catch (exception: SocketTimeoutException) {
                // When cancelled is set, the abort is expected, so the error is neither logged nor
                // classified.
                if (!cancelled) {
                    // A null message also lands in error 4, because the safe call yields null,
                    // which is not true.
                    if (exception.message?.contains("timeout") != true) {
                        error = 4
                    }
                    BralatroTools.logError(logTag, exception.toString())
                }
            } catch (exception: FileNotFoundException) {
                if (!cancelled) {
                    error = 1
                    BralatroTools.logError(logTag, exception.toString())
                }
            } catch (exception: IOException) {
                if (!cancelled) {
                    BralatroTools.logError(logTag, exception.toString())
                }
            } catch (exception: Exception) {
                if (!cancelled) {
                    error = 3
                    BralatroTools.logError(logTag, exception.toString())
                }
            }
            // An external cancel, or a timer that already reported, makes run() finish silently.
            // Otherwise claiming resultSent here blocks durationExpired from also reporting.
            if (cancelled || !resultSent.compareAndSet(false, true)) {
                return
            }
            // Shuts down the scheduler so the pending timer task does not linger after the result
            // is sent.
            cancel()
            testResult = DataExperienceTestResult()
            // An error result carries only the code; the partial milestone times are dropped.
            if (error > 0) {
                testResult.uploadErrorCode = error
            } else {
                testResult.upload50KbTime = upload50KbTime
                testResult.upload250KbTime = upload250KbTime
                testResult.upload500KbTime = upload500KbTime
                testResult.upload1MbTime = upload1MbTime
                testResult.upload2MbTime = upload2MbTime
                testResult.upload4MbTime = upload4MbTime
                testResult.uploadDnsTime = uploadDnsTime
            }
        }
        // Also reached on the not-connected path, where the result holds only error 6.
        testTask.uploadThreadCompleted(testResult)
    }

    // Reports the times recorded so far once the test duration has run out
    private fun durationExpired() {
        // Runs on the scheduler thread. Calling cancel() first sets cancelled and aborts the call,
        // so the write loop stops and run() later returns at its resultSent check without
        // reporting.
        if (!cancelled && resultSent.compareAndSet(false, true)) {
            cancel()
            BralatroTools.log(logTag, "Upload Thread duration expired")
            val testResult = DataExperienceTestResult()
            testResult.upload50KbTime = upload50KbTime
            testResult.upload250KbTime = upload250KbTime
            testResult.upload500KbTime = upload500KbTime
            testResult.upload1MbTime = upload1MbTime
            testResult.upload2MbTime = upload2MbTime
            testResult.upload4MbTime = upload4MbTime
            testResult.uploadDnsTime = uploadDnsTime
            testTask.uploadThreadCompleted(testResult)
        }
    }

    fun cancel() {
        // Repeated calls do nothing, because the first call has already cancelled the request and
        // shut down the scheduler.
        if (cancelled) {
            return
        }
        cancelled = true
        try {
            call?.cancel()
        } catch (e: Exception) {
            // IGNORE
        }
        scheduler.shutdown()
        // Wait briefly for the scheduler to terminate, else force it
        try {
            // Waits at most 500 ms for the timer task to end before forcing shutdown.
            if (!scheduler.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                scheduler.shutdownNow()
            }
        } catch (exception: InterruptedException) {
            scheduler.shutdownNow()
        }
    }
}
