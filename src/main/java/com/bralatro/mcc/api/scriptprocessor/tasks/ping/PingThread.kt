/*
 * Performs a single ping and reports it to the owning PingTestTask. From Android O onward it times
 * InetAddress.isReachable against the URL host. On older versions it sends an uncached OkHttp
 * request and uses the connect time that the event listener stores in file-level variables. After
 * a ping the thread sleeps 250 ms and then calls at most one of pingThreadComplete or
 * pingThreadError, and neither once it has been cancelled.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.ping

import android.os.Build
import android.os.SystemClock
import com.bralatro.mcc.api.scriptprocessor.parser.PingTest
import com.bralatro.mcc.api.tools.BralatroTools
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL
import java.util.concurrent.TimeUnit

// Timestamps shared with the HTTP event listener: connect start, connect end and the resulting connect time
private var unsetPingTime: Long = 0
private var unsetJitter: Long = 0
/**
 * Reset to -1 at the start of each run; being file-level, these values are shared by every
 * PingThread and every listener instance.
 */
private var unsetDnsTime: Long = -1

class PingThread(private val mTestTask: PingTestTask) : Thread() {
    private var cancelled: Boolean = false
    /**
     * Time in ms, or -1 when no measurement was made; PingTestTask reads it in pingThreadComplete.
     */
    var pingTime: Long = -1
        private set
    private lateinit var call: Call

    @Throws(MalformedURLException::class)
    fun pingHttp() {
        val url = (mTestTask.test as PingTest).url
        val urlFormatted = URL(url)
        val requestBuilder = Request.Builder()
        // FORCE_NETWORK stops a cached response from skipping the network round trip.
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
        requestBuilder.url(urlFormatted)

        val httpRequest = requestBuilder.build()
        // A new client per ping brings a new connection pool, so each call opens a fresh
        // connection and fires the connect events.
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.readTimeout(5000, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.eventListenerFactory(HttpEventListenerFactory.FACTORY)

        val okHttpClient = okHttpClientBuilder.build()
        call = okHttpClient.newCall(httpRequest)
        val response = call.execute()
        // Success needs both a successful response and a connect time set by the listener; the
        // stored pingTime is that connect time, not the full request time.
        if (response.isSuccessful && unsetDnsTime != -1L) {
            pingTime = unsetDnsTime
        } else {
            if (!cancelled) {
                cancel()
                mTestTask.pingThreadError(this@PingThread)
            }
        }
    }

    @Throws(IOException::class)
    fun pingIcmp() {
        val url = (mTestTask.test as PingTest).url
        val urlFormatted = URL(url)
        val inetAddress = InetAddress.getByName(urlFormatted.host)
        // The clock starts after host resolution, so name lookup time is not part of the ping.
        val startTime = SystemClock.elapsedRealtime()
        val success = inetAddress.isReachable(5000)
        if (success) {
            pingTime = SystemClock.elapsedRealtime() - startTime
        } else {
            if (!cancelled) {
                cancel()
                mTestTask.pingThreadError(this@PingThread)
            }
        }
    }

    fun cancel() {
        if (cancelled) {
            return
        }
        cancelled = true

        // Only the HTTP path below Android O has a call to cancel; the exception thrown when call
        // was never assigned is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                call.cancel()
            } catch (e: Exception) {
            }
        }
    }

    override fun run() {
        try {
            pingTime = -1
            unsetDnsTime = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pingIcmp()
            } else {
                pingHttp()
            }
            // Spaces consecutive pings, since the task starts the next thread as soon as this one
            // completes.
            sleep(250)
        } catch (e: Exception) {
            if (!cancelled) {
                BralatroTools.logException(PingThread::class.java.name, e)
                cancel()
                mTestTask.pingThreadError(this@PingThread)
            }
        }

        // Every failure path calls cancel() before pingThreadError, so this block is skipped after
        // an error.
        if (!cancelled) {
            cancel()
            mTestTask.pingThreadComplete(this@PingThread)
        }
    }

    /**
     * Despite its name this is the listener itself; FACTORY creates one per call, and they all
     * share the file-level timestamps.
     */
    class HttpEventListenerFactory : EventListener() {
        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            // Set only when secureConnectStart has not already set it, so for HTTPS the value
            // excludes the TLS handshake.
            if (unsetDnsTime == -1L) {
                unsetJitter = SystemClock.elapsedRealtime()
                unsetDnsTime = unsetJitter - unsetPingTime
                BralatroTools.log("UploadThread HttpEventListenerFactory", "UploadThread pingTime: $unsetDnsTime")
            }
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            super.connectStart(call, inetSocketAddress, proxy)
            unsetPingTime = SystemClock.elapsedRealtime()
        }

        override fun secureConnectStart(call: Call) {
            super.secureConnectStart(call)
            // Measures the TCP connect time up to the start of the TLS handshake.
            unsetJitter = SystemClock.elapsedRealtime()
            unsetDnsTime = unsetJitter - unsetPingTime
            BralatroTools.log("UploadThread HttpEventListenerFactory", "UploadThread pingTime: $unsetDnsTime")
        }

        companion object {
            val FACTORY = object : EventListener.Factory {
                override fun create(call: Call): EventListener {
                    return HttpEventListenerFactory()
                }
            }
        }
    }
}
