package com.bralatro.mcc.api

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.workers.HeartbeatJobResult
import com.bralatro.mcc.api.workers.HeartbeatTask
import com.bralatro.mcc.api.workers.WorkScheduler
import kotlinx.coroutines.Deferred

@Keep
object Aptus {

    /**
     * Sets the MSISDN associated with this device to the provided string.
     * Null or empty values are ignored.
     *
     * @param context : Application context
     * @param msisdn  : The MSISDN to set.
     */
    @JvmStatic
    fun setMsisdn(
        context: Context,
        msisdn: String?
    ) {
        // Null or empty values leave any stored MSISDN unchanged, so only removeMsisdn clears it.
        if (msisdn != null && msisdn.isNotEmpty()) {
            MccServiceSettings.setMsisdn(context, msisdn)
        }
    }

    /**
     * Removes the MSISDN associated with this device, if any.
     *
     * @param context : The application context
     */
    @JvmStatic
    fun removeMsisdn(context: Context) {
        // Storing null clears the MSISDN.
        MccServiceSettings.setMsisdn(context, null)
    }

    /**
     * Returns the number of events queued to be sent.
     *
     * @param context : The application context
     * @return The int number of events queued
     */
    @JvmStatic
    fun getNumberOfQueuedEvents(context: Context): Int = EventQueue.getInstance(context).queueSize()

    /**
     * Runs a heartbeat job on the current thread and returns the results.
     *
     * @param context : Application context
     * @param force   : Whether to force the heartbeat
     * @return a list of the results of the heartbeats sent
     */
    @JvmOverloads
    @JvmStatic
    fun performHeartbeat(context: Context, force: Boolean = false): List<HeartbeatJobResult> {
        // Only force varies; the other flags match performHeartbeatAsync, so the two differ only
        // in threading.
        return HeartbeatTask.performHeartbeat(context, false, force, true)
    }

    /**
     * Run a heartbeat job in the background and returns a future result.
     *
     * @param context : Application context
     * @param force   : Whether to force the heartbeat
     * @return an awaitable future containing a list of the results of the heartbeats sent
     */
    @JvmOverloads
    @JvmStatic
    fun performHeartbeatAsync(
        context: Context,
        force: Boolean = false
    ): Deferred<List<HeartbeatJobResult>> {
        return HeartbeatTask.performHeartbeatAsync(context, false, force, true)
    }

    /**
     * Cancels all scheduled work and stops the main service.
     *
     * @param context The application context
     */
    @JvmStatic
    fun stopAptus(context: Context) {
        // cancel all scheduled work
        WorkScheduler.cancelAllWork(context)

        // stop main service
        val intent = Intent(context, MccService::class.java)
        // stopService has no effect if the service is not running, so this can be called more than
        // once.
        context.stopService(intent)
    }
}
