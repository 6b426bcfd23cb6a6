/*
 * Runs as a timer thread beside one HTTP request. If the request finishes first, cancel() or an
 * interrupt keeps it from disconnecting.
 */
package com.bralatro.mcc.api.tools

import java.net.HttpURLConnection

/** A watchdog for one request: disconnects [connection] when it is still running after [timeoutMs]. */
class HttpInterruptThread(private val connection: HttpURLConnection, private val timeoutMs: Long) : Thread() {
    /**
     * Volatile so that run() sees the flag set by cancel() on another thread.
     */
    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    override fun run() {
        try {
            sleep(timeoutMs)
        } catch (e: InterruptedException) {
            return
        }
        if (!cancelled) {
            BralatroTools.log(HttpInterruptThread::class.java.name, "Request over ${timeoutMs} ms, disconnecting ${connection.url}")
            connection.disconnect()
        }
    }
}
