/*
 * Runs one flush of queued event reports to the collection URL on its own thread, after refreshing
 * the service settings. The flush is skipped when not on Wi-Fi and either the data SIM is roaming
 * without permission or sending is limited to Wi-Fi. It can also be skipped when too little time
 * has passed since the last successful send, whose time is stored in shared preferences. Most
 * outcomes are published as a Boolean through a shared PublishSubject, and interval-checked runs
 * also broadcast a request for the service to reinitialise. The isRunning flag in the companion is
 * shared by every instance and keeps a second run from overlapping an active one.
 */
package com.bralatro.mcc.api.http

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.SimTelephony
import app.core.TimeOffsetManager
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.tools.HttpResponseException
import com.bralatro.mcc.api.tools.HttpTools
import com.bralatro.mcc.api.tools.BralatroMobileCountryNetworkCodeString
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.workers.WorkScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * checkInterval turns on three steps together: the elapsed-time gate, saving the send timestamp,
 * and the reinitialise broadcast.
 */
class DataFlushingThread(
    val context: Context,
    val checkInterval: Boolean
) : Thread() {
    override fun run() {
        try {
            // A second thread started while a flush is active sends nothing and only reports false
            // to subscribers.
            if (isRunning) {
                emitFlushState(dataFlushed = false)
                return
            }

            isRunning = true

            MccServiceSettings.updateSettings(context)

            performHttpSending(context, checkInterval)
        } catch (exception: Exception) {
            BralatroTools.logException(TAG, exception)
        }

        // Reached after both normal completion and a caught exception, so a failed flush does not
        // leave the flag set. The early return above skips this line, which leaves the active
        // thread's flag alone.
        isRunning = false
    }

    companion object {
        const val TAG = "MccServiceHttpThread"
        private const val PACKAGE_NAME = "com.bralatro.mcc.sdk"
        private const val PREF_FILE_NAME = PACKAGE_NAME + ".SHARED_PREFERNCES"
        private const val LAST_HTTP_REFRESH_TIMESTAMP = "last_http_refresh_timestamp"

        /**
         * A PublishSubject does not replay, so only observers subscribed at the moment of emission
         * see a flush result.
         */
        private val flushSubject = PublishSubject.create<Boolean>()
        val dataFlushObservable: PublishSubject<Boolean>
            get() = flushSubject

        var isRunning = false

        /**
         * Decides whether to send, sends through doFlushEventQueue, and ends by emitting the
         * outcome. On every path that is not aborted for network reasons, that outcome is true
         * unless an I/O error occurred.
         */
        fun performHttpSending(context: Context, checkInterval: Boolean) {
            //Check if wifi is connected
            //or
            // Send only if the user requests to check on Wifi only
            // Check if user is Roaming
            // If he's not roaming
            // OR
            // Roaming but isDataFlushingAllowedWhileRoaming = true

            if (!BralatroNetworkTools.isWifiConnected(context)) {
                //Not on wifi
                // if user is roaming and not configured to send on roaming
                // don't force http manager
                if(MccServiceSettings.isUserRoamingOnDataSim(context) &&
                    !MccServiceSettings.isDataFlushingAllowedWhileRoaming()){
                    // Reached only when Wi-Fi is off; roaming on the data SIM blocks sending
                    // unless the settings allow it.
                    BralatroTools.log(TAG, "User is roaming and not on Wi-Fi, aborting settings HTTP manager")
                    emitFlushState(dataFlushed = false)
                    return
                }

                // User is not roaming but not connected to wifi
                // As the configuration manager doesn't allow Non Wifi connection
                // don't force http manager

                if (MccServiceSettings.getSendDataOnWifiOnly(context)) {
                    BralatroTools.log(TAG, "User is not on Wi-Fi, only Wi-Fi connection are allowed in the configuration (getSendDataOnWifiOnly)")
                    emitFlushState(dataFlushed = false)
                    return
                }
            }

            // check if we need to start the HTTP sending or not
            var mustStartHttpManager = true
            // Without checkInterval the elapsed-time gate is bypassed and a send is always
            // attempted.
            if (checkInterval) {
                try {
                    val preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
                    // get the last time we refreshed the data
                    val lastRefreshTimestamp = preferences.getLong(LAST_HTTP_REFRESH_TIMESTAMP, 0L)
                    // work out the min data sending time between all the sims
                    var minimumInterval = TimeUnit.MINUTES.toMillis(15L) // 15 mins default data sending interval

                    // One interval is collected per SIM, each keyed by that SIM's MCC/MNC.
                    val simTelephonyInstances = SimTelephony.getAllInstances(context)
                    simTelephonyInstances.map { simTelephony ->
                        val currentSimMccMnc = BralatroTools.getSimMccMnc(
                            context,
                            simTelephony.simIdentifier
                        )

                        val simMinimumIntervalToUse: Long = MccServiceSettings.getDataSendingIntervalDefault(
                            context,
                            currentSimMccMnc.toString())
                        // Each SIM's configured interval is raised to at least the 15-minute
                        // floor. For example, 5 minutes becomes 900000 ms, while 30 minutes stays
                        // 1800000 ms. The list is then reduced by getLowerValueForInterval,
                        // falling back to the floor if it returns null.
                        val simIntervalToUse = if(simMinimumIntervalToUse < minimumInterval) minimumInterval else simMinimumIntervalToUse
                        simIntervalToUse
                    }?.let { simIntervals ->
                        minimumInterval = WorkScheduler.getLowerValueForInterval(simIntervals) ?: minimumInterval
                    }

                    // A missing timestamp defaults to 0, so the first run sees a huge elapsed time
                    // and sends. Example: with a 900000 ms interval the threshold is 890000 ms, so
                    // data last sent 895000 ms ago is sent again. A negative elapsed time, when
                    // the stored time is ahead of the corrected clock, also forces a send.
                    val timeSinceLastHttpRefresh: Long = TimeOffsetManager.getCorrectedTimeMillis() - lastRefreshTimestamp
                    BralatroTools.log(TAG, "Time since last data sending: ${BralatroTools.utcToTimestamp(lastRefreshTimestamp)} (${timeSinceLastHttpRefresh} ms ago), interval: $minimumInterval ms")

                    mustStartHttpManager =
                        (timeSinceLastHttpRefresh > minimumInterval - 10000 || timeSinceLastHttpRefresh < 0)
                } catch (exception: Exception) {
                    // If any part of the interval check throws, mustStartHttpManager stays true
                    // and the data is sent anyway.
                    BralatroTools.logException(TAG, exception)
                }
            }

            var dataFlushed:Boolean

            // HTTP request sending
            if (mustStartHttpManager) {
                // refresh the data
                BralatroTools.log(TAG, "Starting HTTP manager @ ${BralatroTools.utcToTimestamp(TimeOffsetManager.getCorrectedTimeMillis())}")
                // The timestamp is saved only when doFlushEventQueue returns true, so an I/O
                // failure leaves the next interval-checked run free to retry.
                dataFlushed = doFlushEventQueue(context)
                if (checkInterval) {
                    if (dataFlushed) {
                        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
                            .putLong(
                                LAST_HTTP_REFRESH_TIMESTAMP, TimeOffsetManager.getCorrectedTimeMillis()
                            ).apply()
                    }
                }
            } else {
                BralatroTools.logInfo(
                    TAG,
                    "Skipping HTTP refresh since check is not scheduled yet"
                )
                // A skip because the interval has not elapsed is reported to subscribers as a
                // successful flush.
                dataFlushed = true
            }

            // Ask the service to reinitialise
            if (checkInterval) {
                // The broadcast goes out on every interval-checked run that got past the network
                // checks, whether or not data was sent.
                val intent = Intent("com.bralatro.mcc.api.REINITIALISE_SERVICE_ACTION")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

            emitFlushState(dataFlushed)
        }

        fun emitFlushState(dataFlushed:Boolean){
            dataFlushObservable.onNext(dataFlushed)
        }

        /**
         * Flush event queue
         *
         * For each SIM key of the event queue, builds the event report (Avro stream or JSON)
         * and posts it to the collection URL, then logs the request.
         *
         * @return false if an I/O error occurred while sending a report, true otherwise.
         */
        @Keep
        fun doFlushEventQueue(context: Context): Boolean {
            // Only an IOException turns the result false; HTTP error responses and other
            // exceptions are logged but leave it true.
            var result = true
            var resultStr = ""

            // Flush queued events report (event/message)
            val eventQueue = EventQueue.getInstance(context)
            if (!eventQueue.isEmpty()) {
                // Declared outside the loop, so these values carry over from earlier entries when
                // a later entry does not overwrite them.
                var debugRequest: String? = ""
                var packagingResult: String? = ""

                // Each entry is one batch whose key is a SIM's MCC followed by its MNC. Every
                // batch is posted to the same collection URL.
                for (entry in eventQueue.mEvents) {
                    // Try to send this batch of events to the central collector and get result
                    var eventQueueString: ByteArray? = null
                    try {
                        BralatroTools.log(TAG, "Event: $entry")
                        val settings = MccServiceSettings
                        val urlString = settings.getCollectionUrl()

                        BralatroTools.log(TAG, "Sending ${eventQueue.queueSize()} queued event reports.")

                        if(settings.DEBUG_MODE_ENABLED){
                            debugRequest = urlString
                        }

                        if(settings.isBigData()){
                            eventQueueString = eventQueue.toAvroEventsStream(
                                500,
                                entry.key
                            )
                        }else {
                            val eventQueueStringTemp = eventQueue.toJsonEventQueueString(
                                context,
                                500,
                                entry.key
                            )
                            // If there are no events generated for sending then skip HTTP sending
                            // for this iteration
                            if (eventQueueStringTemp != null && eventQueueStringTemp.size() > 0) {
                                if(settings.DEBUG_MODE_ENABLED){
                                    debugRequest = urlString
                                }
                                // A null string here throws from the !! operator; the general
                                // catch logs it and the entry is skipped without affecting the
                                // result.
                                eventQueueString = eventQueueStringTemp.string!!.toByteArray()
                                packagingResult = if(settings.DEBUG_MODE_ENABLED) eventQueueStringTemp.toString() else packagingResult
                            }
                        }
                        // When the JSON path produced no events, no POST is made. The request log
                        // below still runs for this entry, with resultStr carrying over from an
                        // earlier entry.
                        if (eventQueueString != null) {
                            // The key starts with the 3-digit MCC followed by the MNC
                            var mcc = "0"
                            var mnc = "0"
                            try {
                                // For key "310260", mcc is "310" and mnc is "260". A key shorter
                                // than three characters throws, and both values stay "0".
                                mcc = entry.key.substring(0, 3)
                                mnc = entry.key.substring(3)
                            } catch (e: Exception) {
                                BralatroTools.logException(TAG, e)
                            }
                            // Both branches make the same call and differ only in content type:
                            // multipart/form-data for the Avro stream, application/json for the
                            // JSON string.
                            resultStr = if(settings.isBigData()){
                                HttpTools.postData(context,
                                        urlString,
                                        BralatroMobileCountryNetworkCodeString(mcc, mnc),
                                        eventQueueString,
                                        "multipart/form-data",
                                        true)
                            }else{
                                HttpTools.postData(context,
                                        urlString,
                                        BralatroMobileCountryNetworkCodeString(mcc, mnc),
                                        eventQueueString,
                                        "application/json",
                                        true)
                            }
                        }

                    } catch (hrEx: HttpResponseException) {
                        BralatroTools.logException(TAG, hrEx)
                        // An HTTP error response is recorded in the log text but does not mark the
                        // flush as failed.
                        resultStr = hrEx.toString()
                    } catch (e: IOException) {
                        BralatroTools.logException(TAG, e)
                        result = false
                        resultStr = e.toString()
                    } catch (e: Exception) {
                        BralatroTools.logException(TAG, e)
                        resultStr = e.toString()
                    }
                    // Runs once per entry, including failed ones, so the request log gets one
                    // record per batch.
                    MccServiceSettings.logRequest(
                        context,
                        "collection_POST_request.txt",
                        debugRequest,
                        packagingResult,
                        resultStr
                    )
                }
            } else {
               // An empty queue returns true, which counts as a successful flush and updates the
               // timestamp when the interval is checked.
               BralatroTools.log(TAG, "Not sending data - EventQueue.isEmpty(): true")
            }
            return result
        }

        // Clears the stored timestamp of the last data sending
        fun resetLastSendingTimestamp(c: Context) {
            // After removal, getLong returns its default of 0, so the next interval-checked run
            // sends at once. Any exception here is silently ignored.
            try {
                c.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
                    .remove(LAST_HTTP_REFRESH_TIMESTAMP).apply()
            } catch (exception: Exception) {
            }
        }
    }
}
