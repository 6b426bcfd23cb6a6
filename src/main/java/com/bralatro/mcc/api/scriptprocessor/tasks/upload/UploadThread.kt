/*
 * One upload worker: it streams random 1 KiB blocks as the body of an HTTP POST to the test URL
 * until it is cancelled or the size cap is passed. While uploading it counts bytes and, about once
 * a second, records the highest network technology seen. A duration timer is scheduled on a
 * one-thread scheduler when body writing begins. The outcome goes to UploadTestTask as
 * uploadThreadComplete or as uploadThreadError with a code. Every reporting path checks cancelled
 * and calls cancel() first, so a thread that is already cancelled reports nothing. The nested
 * event listener measures connect time into the file-level uploadPingTime.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.upload

import android.os.SystemClock
import android.telephony.TelephonyManager
import okhttp3.CacheControl
import okio.BufferedSink
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.EventListener
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import app.core.ScheduledTaskRunnable
import app.core.SimTelephony
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.DataCollectorStrings
import com.bralatro.mcc.api.scriptprocessor.parser.UploadTest
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import okhttp3.Protocol
import java.io.FileNotFoundException
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The ping time shared by all upload threads; listeners of every thread write it. connectEnd
 * only fills it when its call had no TLS handshake.
 */
private var uploadPingTime = 0L

/**
 * threadNumber appears only in log messages and is readable by the owning task.
 */
class UploadThread(
    private val testTask: UploadTestTask,
    val threadNumber: Int,
    getPingTimeThreadCount: Long,
    private val simIdentifier: SimIdentifier
) : Thread() {

    /**
     * Assigned just before execute. A cancel() that comes earlier throws inside call.cancel(), and
     * that exception is caught there.
     */
    lateinit var call: Call
    /**
     * Stays -1 until the body starts being written. After that it holds elapsedRealtime in
     * milliseconds.
     */
    var startTime = -1L
    val pingTime: Long
        get() = uploadPingTime
    /**
     * Grows in 1024-byte steps, one per block written.
     */
    var transferSizeBytes = 0L

    var technologyType = TelephonyManager.NETWORK_TYPE_UNKNOWN
        private set
    var technologyTypeString: String? = null
        private set

    var cancelled = false
    private val scheduler = Executors.newScheduledThreadPool(1)

    override fun run() {
        super.run()

        BralatroTools.log("UploadThread", "Upload Thread #$threadNumber started")

        try {
            // A single buffer is filled with random bytes once per writeTo and then sent again for
            // every block.
            val data = ByteArray(1024)

            val maxUploadBytes = (testTask.test as UploadTest).maxUploadSize

            val requestBody: RequestBody = object : RequestBody() {
                // With a null content type and the default unknown length, OkHttp sends no
                // Content-Type header and uses chunked transfer.
                override fun contentType(): MediaType? {
                    return null
                }

                @Throws(IOException::class)
                override fun writeTo(sink: BufferedSink) {
                    BralatroTools.log("UploadThread", "Upload Thread #$threadNumber connection obtained")

                    val rnd = Random()
                    rnd.nextBytes(data)

                    // The duration timer starts when body writing begins, not when the thread
                    // starts, so connection setup does not count against the duration.
                    scheduler.schedule(
                        ScheduledTaskRunnable(this@UploadThread, 2),
                        testTask.test!!.duration.toLong(),
                        TimeUnit.MILLISECONDS
                    )

                    startTime = SystemClock.elapsedRealtime()
                    // Because this starts at 0, the first block written already triggers a
                    // technology sample.
                    var throughputTime = 0L

                    // Uses <=, so one extra block is sent. For example, with a 10240-byte cap,
                    // after 10 blocks the count is 10240, which still passes, and an 11th block
                    // brings it to 11264.
                    while (!cancelled && transferSizeBytes <= maxUploadBytes) {
                        sink.write(data)
                        sink.flush()

                        transferSizeBytes += data.size.toLong()

                        val currentTime = SystemClock.elapsedRealtime()
                        if ((currentTime - throughputTime) > 1000) {
                            throughputTime = currentTime

                            // Keeps the highest network technology seen during the upload
                            try {
                                val simId = SimTelephony.getInstance2(testTask.context, simIdentifier)
                                val technology = BralatroNetworkTools.getNetworkType(testTask.context, simId, simIdentifier)
                                // The first sample accepted is any known type. After that, only a
                                // numerically greater type constant replaces it.
                                if (if (technologyTypeString == null) technology != TelephonyManager.NETWORK_TYPE_UNKNOWN else technology > technologyType) {
                                    technologyType = technology
                                    technologyTypeString = DataCollectorStrings.getNetworkTypeString(technologyType)
                                }
                            } catch (e: Exception) {
                                BralatroTools.logException(UploadThread::class.java.name, e)
                            }
                        }
                    }

                    // Runs on this thread once the loop ends, whether from cancellation or from
                    // reaching the cap.
                    testTask.takeAlternateSpeedSample()
                    testTask.stopSpeedSampler()
                }
            }

            val request = Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .url((testTask.test as UploadTest).url)
                .method("POST", requestBody)
                .build()

            val clientBuilder = OkHttpClient.Builder()
            // The factory makes a new listener for each call, so its connection timings are kept
            // per call.
            clientBuilder.eventListenerFactory(HttpEventListenerFactory.FACTORY)
            clientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS)
            // Connect timeout is fixed at 5 s. The read timeout comes from the test.
            clientBuilder.readTimeout(testTask.test!!.timeout, TimeUnit.MILLISECONDS)
            val client = clientBuilder.build()

            call = client.newCall(request)

            // Blocks until the whole body is sent and a response arrives. A non-2xx status becomes
            // FileNotFoundException, which maps to code 1.
            call.execute().use { response ->
                if (response.isSuccessful == false) {
                    throw FileNotFoundException()
                }
            }

            BralatroTools.log(
                "UploadThread",
                "Finished the Upload Thread #" + threadNumber + " in " +
                        (SystemClock.elapsedRealtime() - startTime) + " ms and uploaded " +
                        transferSizeBytes + " bytes"
            )
        } catch (ste: SocketTimeoutException) {
            // cancel() cancels the call, which makes execute throw. This check keeps that expected
            // failure from being reported as an error.
            if (!cancelled) {
                var errorCode = 4

                // The code is 2 when the message contains "timeout" and 4 otherwise.
                if (ste.message?.contains("timeout") == true) {
                    errorCode = 2
                }

                BralatroTools.logError("UploadThread", ste.toString())

                cancel()
                testTask.uploadThreadError(this, null, errorCode)
            }
            return
        } catch (fnfe: FileNotFoundException) {
            if (!cancelled) {
                val errorCode = 1

                BralatroTools.logError("UploadThread", fnfe.toString())

                cancel()
                testTask.uploadThreadError(this, null, errorCode)
            }
            return
        } catch (e: IOException) {
            if (!cancelled) {
                BralatroTools.logError("UploadThread", e.toString())

                cancel()
                testTask.uploadThreadError(this, null, 2)
            }
            return
        } catch (e: Exception) {
            if (!cancelled) {
                BralatroTools.logError("UploadThread", e.toString())

                cancel()
                testTask.uploadThreadError(this, null, 3)
            }
            return
        }

        // Reached when the size cap was passed and the response succeeded.
        if (!cancelled) {
            cancel()
            testTask.uploadThreadComplete(this)
        }
    }

    /**
     * Cancelling first makes the in-flight execute fail. The catch blocks then find cancelled set
     * and stay silent, so only completion is reported.
     */
    fun durationExpired() {
        if (!cancelled) {
            cancel()

            BralatroTools.log(UploadThread::class.java.name, "Upload Thread $threadNumber duration expired")

            testTask.uploadThreadComplete(this)
        }
    }

    /**
     * Idempotent. shutdownNow also removes the pending duration timer, which plain shutdown would
     * still let run.
     */
    fun cancel() {
        if (cancelled) {
            return
        }

        cancelled = true

        try {
            call.cancel()
        } catch (e: Exception) {
        }

        scheduler.shutdown()
        try {
            scheduler.shutdownNow()
        } catch (e: Exception) {
        }
    }

    class HttpEventListenerFactory : EventListener() {

        companion object {
            val FACTORY: EventListener.Factory = object : EventListener.Factory {
                override fun create(call: Call): HttpEventListenerFactory {
                    return HttpEventListenerFactory()
                }
            }
        }

        // Connection timings of this listener's call, used to derive the ping time
        private var connectStartTime = 0L
        private var secureStarted = false

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            super.connectStart(call, inetSocketAddress, proxy)
            connectStartTime = SystemClock.elapsedRealtime()
        }

        /**
         * With TLS, the ping is the time from connectStart to the start of the handshake, that is,
         * the TCP connect time. For example, a connect started at 1000 ms with the handshake at
         * 1045 ms gives 45.
         */
        override fun secureConnectStart(call: Call) {
            super.secureConnectStart(call)
            secureStarted = true
            val connectEndTime = SystemClock.elapsedRealtime()
            uploadPingTime = connectEndTime - connectStartTime
            BralatroTools.log("UploadThread HttpEventListenerFactory", "UploadThread pingTime: $uploadPingTime")
        }

        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            // Without TLS, the ping runs up to the end of the connection instead.
            if (!secureStarted) {
                val connectEndTime = SystemClock.elapsedRealtime()
                uploadPingTime = connectEndTime - connectStartTime
                BralatroTools.log("UploadThread HttpEventListenerFactory", "UploadThread pingTime: $uploadPingTime")
            }
        }
    }
}
