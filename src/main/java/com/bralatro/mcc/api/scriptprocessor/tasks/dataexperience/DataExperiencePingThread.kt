/*
 * Runs a latency test on its own thread against the host of the given URL. It takes a short
 * network snapshot first and reports error code 6 if there is no connection; otherwise it may time
 * a DNS lookup and then pings in a loop until 100 probes are counted, more than 5 fail, or the run
 * is cancelled. On Android O and later each probe is an InetAddress reachability check. Below O
 * each probe is an OkHttp request, and its connection setup time reaches the thread through the
 * top-level timing variables. A main-looper timeout calls timeout(), which ends the loop and still
 * delivers the result to the DataExperienceTestTask.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.RequiresApi
import app.core.NetworkStateRepository
import app.core.SessionAsyncRunnable
import app.core.TestTimeoutRunnable
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsTimeProvider
import com.bralatro.mcc.api.tools.BralatroTools
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

// Connection timings written by HttpEventListenerFactory; pingTime stays -1 until measured
var startTime = 0L
/**
 * These are top-level variables, so every thread instance and every OkHttp call shares them;
 * okHttpPing resets pingTime before each request.
 */
var endTime = 0L
var pingTime = -1L

class DataExperiencePingThread(
    val context: Context,
    val url: String,
    val timeoutMs: Long,
    val dataExperienceTestTask: DataExperienceTestTask,
    val simIdentifier: SimIdentifier
) : Thread() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Running totals for the result. For example, pings of 20 and 40 ms give totalPingTime 60 and
     * sumOfSquares 400 + 1600 = 2000.
     */
    private var packetsSent: Int = ZERO_VALUE
    private var packetsLost: Int = ZERO_VALUE
    private var totalPingTime: Int = ZERO_VALUE
    private var sumOfSquares: Double = ZERO_VALUE.toDouble()
    /**
     * Holds the code of the latest failed ping: 4 for a socket timeout, 2 for another IOException,
     * 3 for anything else. It is reported only when failedPings exceeds 5.
     */
    private var errorCode: Int = ZERO_VALUE
    private var cancelled = false
    /**
     * Separates a timeout from an outside cancel: pingLoop delivers a result after a timeout but
     * not after a plain cancel().
     */
    private var timedOut = false
    private var timeoutHandler: Handler? = null
    private var pingJob: Job? = null
    private val timeoutTask = TestTimeoutRunnable(this)
    private var failedPings = 0
    /**
     * Assigned only in okHttpPing. If cancel() runs before that, the access throws, and the
     * surrounding catch swallows the exception.
     */
    private lateinit var call: Call
    /**
     * Stays -1 when no DNS server is known or when the lookup throws.
     */
    private var dnsTimeMs = -1L
    private val scopeContext = Dispatchers.Default

    val isCancelled: Boolean
        get() = cancelled

    /**
     * Runs only once. It removes the pending timeout, stops the lost-packet watcher and, below O,
     * aborts the in-flight OkHttp call. The call's execute() then throws, and pingLoop does not
     * count that as a failure because cancelled is already set.
     */
    fun cancel() {
        if (isCancelled) return
        BralatroTools.log(
            "DataExperiencePingThread",
            "Finished the ping test with $packetsSent packet(s) sent, $packetsLost packet(s) lost and $failedPings failed ping(s)"
        )
        cancelled = true
        try {
            timeoutHandler?.removeCallbacks(timeoutTask)
        } catch (_: Exception) {
            // ignored
        }
        pingJob?.cancel()
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            try {
                // The OkHttp call is only used below Android O
                call.cancel()
            } catch (_: Exception) {
                // ignored
            }
        }
    }

    // The test's time is up: the ping loop stops and reports what it measured.
    fun timeout() {
        timedOut = true
        cancel()
    }

    override fun run() {
        super.run()

        val networkStateRepository = NetworkStateRepository.getInstance(context, simIdentifier)

        // Posts the session refresh to the main thread while this thread waits below for fresh
        // state.
        Handler(Looper.getMainLooper()).post(SessionAsyncRunnable(networkStateRepository))

        // Attempt to get most up to date session
        val dataTransferSource = networkStateRepository.networkSource
        val combinedSource = dataTransferSource.mobileDataSubject.mergeWith(dataTransferSource.connectivitySubject).firstOrError()
        try {
            // Blocks for at most 200 ms waiting for the first emission from either subject. A
            // timeout or error is swallowed and the snapshot is taken anyway.
            combinedSource.timeout(200, TimeUnit.MILLISECONDS).blockingGet()
        } catch (e: Exception) {
            // Giving up
        }
        val session = dataTransferSource.collectSnapshot(0)
        networkStateRepository.stopNetworkDataSource(false);

        // networkConnected is nullable; null is treated as not connected.
        val isNetworkConnected = session.networkConnected == true
        if (!isNetworkConnected) {
            val testResult = DataExperienceTestResult()
            // With no network, the result carries only code 6. No ping runs and no timeout is
            // scheduled.
            testResult.pingErrorCode = 6

            this.dataExperienceTestTask.pingThreadCompleted(testResult)

        } else {

            val url = URL(url)

            try {
                val dnsServer1 = session.primaryDns
                val dnsServer2 = session.secondaryDns

                // DNS timing runs only when the session knows at least one DNS server.
                if (dnsServer1 != null || dnsServer2 != null) {
                    val dnsTimeProvider =
                        DnsTimeProvider(context)
                    val result =
                        dnsTimeProvider.getDnsTime(url.host, dnsServer1, dnsServer2)
                    // A positive DNS error code ends the test with that code before any ping.
                    if (result.errorCode > 0) {
                        val testResult = DataExperienceTestResult()
                        testResult.pingErrorCode = result.errorCode
                        this.dataExperienceTestTask.pingThreadCompleted(testResult)
                        return
                    } else {
                        dnsTimeMs = result.time
                    }
                }
            } catch (ee: Exception) {
                // ignoring the dns time lookup error
            }
            try {
                // The timeout starts only now, so time spent on the snapshot and DNS phase does
                // not count against timeoutMs.
                this.timeoutHandler = Handler(Looper.getMainLooper())
                    .also { handler -> handler.postDelayed(timeoutTask, timeoutMs) }

                pingLoop()

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    fun pingLoop() {

        // Up to 100 packets, giving up after more than 5 failed pings
        while (packetsSent < 100 && !isCancelled && failedPings <= 5) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    icmpPing()
                } else {
                    okHttpPing()
                }
            } catch (e: SocketTimeoutException) {
                // Exceptions thrown after cancellation, such as from the aborted call, are not
                // counted as failures. Failures never increase packetsSent, and failedPings is
                // never reset, so the loop can also end after six failures that are not
                // consecutive.
                if (!isCancelled) {
                    failedPings++
                    errorCode = 4
                    BralatroTools.logError("DataExperiencePingThread", e.toString())
                }
            } catch (e: IOException) {
                if (!isCancelled) {
                    failedPings++
                    errorCode = 2
                    BralatroTools.logError("DataExperiencePingThread", e.toString())
                }
            } catch (e: Exception) {
                if (!isCancelled) {
                    failedPings++
                    errorCode = 3
                    BralatroTools.logError("DataExperiencePingThread", e.toString())
                }
            }
        }

        // If cancel() was called elsewhere (the task was cancelled), no result is delivered here;
        // after the timeout the result is delivered. Calling cancel() first removes the pending
        // timeout callback before the result is reported.
        if (!isCancelled || timedOut) {
            cancel()
            val result = DataExperienceTestResult()
            // More than 5 failures yields only the error code. For example, six socket timeouts
            // give pingErrorCode 4 and no ping values.
            if (failedPings > 5) {
                result.pingErrorCode = errorCode
            }
            else {
                result.setPingValues(
                    packetsSent,
                    packetsLost,
                    totalPingTime,
                    sumOfSquares,
                    dnsTimeMs
                )
            }
            dataExperienceTestTask.pingThreadCompleted(result)
        }
    }

    fun okHttpPing() {
        var isPacketLost = false
        pingTime = -1L

        val uri = URL(url)

        val request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url(uri)
            .build()

        // A fresh client is built for every probe, so no pooled connection from an earlier probe
        // is reused and the connect events fire each time.
        val client = OkHttpClient
            .Builder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .eventListenerFactory(HttpEventListenerFactory.FACTORY) // This is how to get the ping time
            .build()

        call = client.newCall(request)

        // Watcher coroutine: if execute() has not returned within 2500 ms, the packet is marked
        // lost. It is cancelled once a response arrives.
        pingJob = CoroutineScope(scopeContext).launch {
            delay(2500L)
            isPacketLost = true
            BralatroTools.log("DataExperiencePingThread", "Packet #" + (packetsSent) + " lost")
            BralatroTools.log("DataExperiencePingThread", "Packets lost - $packetsLost")
        }

        // Blocks until a response arrives. Connect or read timeouts of 5000 ms throw here, and
        // pingLoop counts them as failures.
        val response = call.execute()
        // A slow but successful response is counted both as sent and as lost. Its recorded time is
        // the connection setup time, not the response time. For example, a 120 ms connect with a
        // response after 3000 ms adds 1 to packetsSent, 1 to packetsLost and 120 to totalPingTime.
        if (response.isSuccessful && pingTime != -1L) {
            if (isPacketLost) packetsLost++
            pingJob?.cancel()

            val ping = pingTime

            packetsSent++
            totalPingTime += ping.toInt()
            sumOfSquares += (ping * ping).toDouble()
            BralatroTools.log("DataExperiencePingThread", "Packet #" + packetsSent + "  received - " + ping + " ms")

        } else {
            if (isPacketLost) packetsLost++
            pingJob?.cancel()
            packetsSent++

            // Ping time was not measured, so it is still -1L.
            if (pingTime == -1L) return

            val ping = pingTime

            totalPingTime += ping.toInt()
            sumOfSquares += (ping * ping).toDouble()
            BralatroTools.log(
                "DataExperiencePingThread",
                "Packet #" + packetsSent + "  not received - " + ping + " ms - ERROR"
            )
        }
    }

    /**
     * connectStart records the start time. For HTTPS, secureConnectStart fixes pingTime before the
     * TLS handshake, so only TCP setup is measured. For plain HTTP, connectEnd sets it instead.
     */
    class HttpEventListenerFactory : EventListener() {
        companion object {
            val FACTORY = EventListener.Factory { _ -> HttpEventListenerFactory() }
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            super.connectStart(call, inetSocketAddress, proxy)
            startTime = SystemClock.elapsedRealtime()
        }

        override fun secureConnectStart(call: Call) {
            super.secureConnectStart(call)
            endTime = SystemClock.elapsedRealtime()
            pingTime = endTime - startTime
            BralatroTools.log("UploadThread HttpEventListenerFactory", "UploadThread pingTime: $pingTime")
        }

        override fun connectEnd(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?
        ) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            // For HTTPS, connectEnd fires after the handshake; this check keeps the earlier
            // TCP-only value.
            if (pingTime == -1L) {
                endTime = SystemClock.elapsedRealtime()
                pingTime = endTime - startTime
                BralatroTools.log("UploadThread HttpEventListenerFactory", "UploadThread pingTime: $pingTime")
            }
        }
    }

    /**
     * Resolves the host again on every probe; an unknown host throws an IOException, which
     * pingLoop records as code 2. The elapsed time around isReachable(2500) is added even when the
     * host is unreachable. A probe that waits out the limit therefore adds about 2500 to
     * totalPingTime and about 6,250,000 to sumOfSquares, and also counts as lost.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Throws(IOException::class)
    fun icmpPing() {
        val uri = URL(url)

        val address = InetAddress.getByName(uri.host)
        val startTime = SystemClock.elapsedRealtime()
        val reachable = address.isReachable(2500)
        val ping = SystemClock.elapsedRealtime() - startTime

        if (reachable) {
            packetsSent++
            totalPingTime += ping.toInt()
            sumOfSquares += (ping * ping).toDouble()
            BralatroTools.log("DataExperiencePingThread", "Packet #" + packetsSent + " received - " + ping + " ms")

        } else {
            packetsSent++
            packetsLost++
            totalPingTime += ping.toInt()
            sumOfSquares += (ping * ping).toDouble()
            BralatroTools.log(
                "DataExperiencePingThread",
                "Packet #" + packetsSent + " not received - " + ping + " ms - ERROR"
            )
        }
    }
}
