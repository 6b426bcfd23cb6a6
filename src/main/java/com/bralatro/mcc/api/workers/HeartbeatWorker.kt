package com.bralatro.mcc.api.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class HeartbeatWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val passiveGpsEvent = inputData.getBoolean("passive_gps_event", false)
        val skipTimestamp = inputData.getBoolean("skip_timestamp_check", false)
        // Only the first SIM's result decides the Work result, and skipLocationRefresh always
        // keeps its default of false.
        return if (HeartbeatTask.performHeartbeat(context, passiveGpsEvent, skipTimestampCheck = skipTimestamp).first(). success) Result.success()
        else Result.failure()
    }
}
