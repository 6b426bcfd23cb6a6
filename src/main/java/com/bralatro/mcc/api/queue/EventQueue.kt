/*
 * Keeps pending data-collection events in memory, grouped per SIM under the string form of that
 * SIM's mobile country and network code, and turns them into upload payloads. The single instance
 * from getInstance first folds an older single-queue file into the map, then reloads the map from
 * a private serialized file. add stores each event as either an AvroEvent or a JSON string,
 * depending on useAvroFormat. A send takes two steps: toAvroEventsStream or toJsonEventQueueString
 * builds a batch and records its uids in lastSentItems, and clearLastSentItemsFromQueue later
 * drops exactly those uids. saveQueue persists the map, and in debug mode background threads also
 * write each added event to external storage.
 */
package com.bralatro.mcc.api.queue

import android.content.Context
import java.io.DataOutputStream
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.MccServiceSettings
import io.mivezo.app.R
import com.bralatro.mcc.api.tools.FileTools
import com.bralatro.mcc.api.tools.BralatroLogger
import com.bralatro.mcc.api.tools.BralatroMobileCountryNetworkCodeString
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.SdCardTools
import com.bralatro.mcc.api.types.AlertEvent
import com.bralatro.mcc.api.types.DataCollection
import com.bralatro.mcc.api.workers.getDetailsForDataSending
import com.bralatro.mcc.avroevent.AvroEvent
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Hashtable
import java.util.Locale
import org.apache.avro.io.BinaryEncoder
import org.apache.avro.io.EncoderFactory
import org.apache.avro.specific.SpecificDatumWriter
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances come only from getInstance through the private constructor. Every public method except
 * the mEvents getter locks on the instance.
 */
class EventQueue private constructor() {
    /**
     * Holds the uids put into the most recent payload. Each payload builder clears and refills it,
     * so clearLastSentItemsFromQueue must run after the matching build and before the next one;
     * otherwise the earlier batch's uids are forgotten and those events are not removed.
     */
    private val lastSentItems: MutableList<String> = ArrayList()

    /**
     * Be careful when you are reading from the events genereted by
     * `@saveQueue(context)`, `@loadQueue(context)` there is no syncronisation
     * to prevent changes during reading.
     */
    private val queuesBySimMccMnc = LinkedHashMap<String, MutableMap<String, Any>>()
    /**
     * Exposes the same map object the synchronized methods work on, and access through it does not
     * take the instance lock.
     */
    val mEvents: MutableMap<String, MutableMap<String, Any>>
        get() = queuesBySimMccMnc

    @Synchronized
    private fun convertLegacyEventQueue(context: Context) {
        // Reads the older single-queue file. A missing file, a value that is not a Hashtable (the
        // as? yields null) or a ClassCastException all leave legacyQueue null, and any other
        // exception is logged before doing the same.
        val legacyQueue: Hashtable<String, Any>? = try {
            if (FileTools.privateFileExists(context, "json_event_queue.ser")) {
                FileTools.loadObjectFromPrivateFile(context, "json_event_queue.ser") as? Hashtable<String, Any>
            } else {
                null as Hashtable<String, Any>?
            }
        } catch (e: ClassCastException) {
            null as Hashtable<String, Any>?
        } catch (e: Exception) {
            BralatroTools.logException("EventQueue", e)
            null as Hashtable<String, Any>?
        }
        try {
            if (legacyQueue != null && legacyQueue.size > 0) {
                BralatroTools.log(
                        EventQueue::class.java.getName(),
                        "Converting legacy event queue"
                )
                // The legacy queue had no SIM split, so all its entries are filed under the
                // primary SIM's key. A null code becomes the key "null" through toString.
                val simMccMnc: BralatroMobileCountryNetworkCodeString? = BralatroTools.getSimMccMnc(
                        context,
                        SimIdentifier.PRIMARY
                )
                queuesBySimMccMnc[simMccMnc.toString()] = legacyQueue.toMutableMap()
                FileTools.deletePrivateFile(context, "json_event_queue.ser")
                // Saving right after the delete matters: getInstance calls loadQueue next, which
                // clears the map and reloads it from collection_queue.ser, so without this write
                // the converted entries would exist nowhere.
                saveQueue(context)
            }
        } catch (e: Exception) {
            BralatroTools.logException("EventQueue", e)
        }
    }

    @Synchronized
    private fun loadQueue(context: Context) {
        var o: Any? = null
        try {
            if (FileTools.privateFileExists(context, "collection_queue.ser")) {
                o = FileTools.loadObjectFromPrivateFile(context, "collection_queue.ser")
            }
        } catch (e: ClassCastException) {
            o = null
        } catch (e: Exception) {
            BralatroTools.logException("EventQueue", e)
        }
        // The map is cleared even when nothing could be read, so a missing or unreadable file
        // yields an empty queue.
        queuesBySimMccMnc.clear()
        try {
            if (o is MutableMap<*, *>) {
                // The cast is unchecked, and keys and inner values are not inspected here. Entries
                // of the wrong type only surface later, for example when a payload builder drops
                // values that are not in its format.
                val map = o as MutableMap<String, MutableMap<String, Any>>
                queuesBySimMccMnc.putAll(map)
            }
        } catch (e: Exception) {
            BralatroTools.logException("EventQueue", e)
        }
        BralatroTools.log(
                "EventQueue",
                "Loading queue, size: " + queueSize()
        )
    }

    /**
     * Stores the count it is given in the timestamps preferences file, and apply writes it
     * asynchronously. The debug threads below pass the total over all SIMs.
     */
    private fun saveCurrentQueueSize(context: Context, currentQueueSize: Int) {
        val settings = context.getSharedPreferences(
                "com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS",
                Context.MODE_PRIVATE
        )
        val settingsEditor = settings.edit()
        settingsEditor.putInt(context.getString(R.string.SHARED_PREF_KEY_CURRENT_QUEUE_SIZE), currentQueueSize)
        settingsEditor.apply()
    }

    /**
     * Debug-only writer that saves a readable copy of one Avro event to external storage, in a
     * folder named after the lowercased event type, or unknown when the type is empty.
     */
    private class LogDataCollectionInAvroThread constructor(
            var mQueue: EventQueue,
            var mContext: Context,
            var mEvent: AvroEvent
    ) : Thread() {
        override fun run() {
            try {
                // queueSize is synchronized on the queue, and the add call that starts this thread
                // still holds that lock. This call therefore waits until add returns, and the
                // stored size includes the event just queued.
                mQueue.saveCurrentQueueSize(
                        mContext,
                        mQueue.queueSize()
                )
                val eventType = mEvent.eventType.toString().lowercase(Locale.getDefault())
                var eventSubType = ""
                val eventTypeFolder = if (eventType.isEmpty()) "unknown" else eventType
                // Only these four types get a subtype. For any other type eventSubType stays empty
                // and the file name is just the timestamp. The !! assumes the nested record
                // matching the type is set.
                when (eventTypeFolder) {
                    "networkchange" -> eventSubType =
                            mEvent.eventNetworkChange!!.type.toString().lowercase(Locale.getDefault())
                    "marked" -> eventSubType =
                            mEvent.eventMarked!!.type.toString().lowercase(Locale.getDefault())
                    "auto" -> eventSubType =
                            mEvent.eventAuto!!.type.toString().lowercase(Locale.getDefault())
                    "call" -> eventSubType =
                            mEvent.eventCall!!.type.toString().lowercase(Locale.getDefault())
                }
                val eventDirectory = "aptus/events/$eventTypeFolder"
                val totalFiles: Int = SdCardTools.filesInDirectory(eventDirectory)
                // Trims the folder to 500 files by deleting the oldest first; for example, 503
                // files gives dif 3 and three deletions. The new file is written afterwards, so
                // the folder then holds 501.
                if (totalFiles > 500) {
                    val dif = totalFiles - 500
                    for (i in 0 until dif) {
                        val fileName = SdCardTools.deleteOldestFileInDirectory(eventDirectory)
                        SdCardTools.registerFile(mContext, fileName)
                    }
                }
                val fileName =
                        if (eventSubType.isEmpty()) "${mEvent.utcTimestamp}.avro" else "${eventSubType}_${mEvent.utcTimestamp}.avro"
                // Despite the .avro name, the file holds the record's JSON text indented by four
                // spaces, not Avro binary.
                val jsonEvent = JSONObject(mEvent.toString()).toString(4)
                val recordArray = jsonEvent.toByteArray()
                val returnFile =
                    SdCardTools.savesBytesToFile(eventDirectory, fileName, recordArray)
                SdCardTools.registerFile(mContext, returnFile)
            } catch (e: Exception) {
                BralatroTools.logException("EventQueue", e)
            }
        }
    }

    companion object {
        /**
         * Set by the first getInstance call and reused by every later call.
         */
        var instance: EventQueue? = null
        /**
         * Chooses whether add stores AvroEvent objects or JSON strings. Each payload builder drops
         * entries of the other kind, so a change between runs discards events queued in the old
         * format when that SIM's next batch is built.
         */
        var useAvroFormat = true

        @JvmStatic
        @Synchronized
        fun getInstance(c: Context): EventQueue {
            // The format flag is refreshed on every call, even when the instance already exists,
            // so later adds follow the current setting.
            useAvroFormat = MccServiceSettings.isBigData()
            if (instance == null) {
                instance = EventQueue()
                // Conversion must run before loadQueue, because it saves the converted entries to
                // the queue file that loadQueue then reads back.
                instance!!.convertLegacyEventQueue(c)
                instance!!.loadQueue(c)
            }
            return instance!!
        }
    }

    @Synchronized
    fun add(
            context: Context,
            alert: AlertEvent,
            simIdentifier: SimIdentifier
    ): Boolean {
        // A null code from the lookup turns into the key "null" through toString, so such events
        // still share one queue.
        val simMenc: BralatroMobileCountryNetworkCodeString? = BralatroTools.getSimMccMnc(
                context,
                simIdentifier
        )
        val simMccMnc = simMenc.toString()
        if (!queuesBySimMccMnc.containsKey(simMccMnc)) {
            queuesBySimMccMnc[simMccMnc] = LinkedHashMap<String, Any>()
        }
        val events = queuesBySimMccMnc[simMccMnc]
        BralatroLogger.getInstance().log("EventQueue", "Events size pre-adding for $simMccMnc: ${events!!.size}")
        // The 3600 limit applies per SIM key and is checked once before any put. An alert that
        // adds both start and end entries can therefore take the map from 3599 to 3601.
        if (events.size < 3600) {
            val alertStartJson = alert.startDataCollection
            val alertEndJson = alert.endDataCollection
            // A failed call setup queues only the end collection, and every other alert queues
            // start then end. Putting a uid that is already present replaces its value but keeps
            // its original position in the LinkedHashMap.
            if (alertEndJson!!.getString("call_type") != null && alertEndJson.getString("call_type") == "call_setup_fail") {
                val key = alertEndJson.uid
                if (useAvroFormat) {
                    val avroEvent: AvroEvent = alertEndJson.toAvroEvent(context)
                    events.put(key, avroEvent)
                    if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                        val thread = LogDataCollectionInAvroThread(
                                this,
                                context,
                                avroEvent
                        )
                        thread.start()
                    }
                    BralatroTools.log(
                            "EventQueue",
                            "Added alert_end AvroEvent report $key to the AvroEvent queue."
                    )
                } else {
                    events.put(key, alertEndJson.toJsonString())
                    BralatroTools.log(
                            "EventQueue",
                            "Added alert_end JSON event report $key to the event queue."
                    )
                    if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                        val thread = LogDataCollectionInJsonThread(
                                this,
                                context,
                                alertEndJson
                        )
                        thread.start()
                    }
                }
                BralatroTools.log(
                        "EventQueue",
                        "endDataCollection: " + alertEndJson.toJsonString(true)
                )
            } else {
                var key = alertStartJson!!.uid
                if (useAvroFormat) {
                    val avroEvent: AvroEvent =
                        alertStartJson.toAvroEvent(context)
                    events.put(key, avroEvent)
                    BralatroTools.log(
                            "EventQueue",
                            "Added alert_start AvroEvent report $key to the AvroEvent queue."
                    )
                    if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                        val thread = LogDataCollectionInAvroThread(this, context, avroEvent)
                        thread.start()
                    }
                } else {
                    events.put(key, alertStartJson.toJsonString())
                    BralatroTools.log(
                            "EventQueue",
                            "Added alert_start JSON event report $key to the event queue."
                    )
                    if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                        val thread = LogDataCollectionInJsonThread(this, context, alertStartJson)
                        thread.start()
                    }
                }
                // The end entry is added after the start entry, so start comes first in insertion
                // order, which is the order toAvroEventsStream batches by.
                key = alertEndJson.uid
                if (useAvroFormat) {
                    val avroEvent: AvroEvent =
                        alertEndJson.toAvroEvent(context)
                    events.put(key, avroEvent)
                    BralatroTools.log(
                            "EventQueue",
                            "Added alert_end AvroEvent report $key to the AvroEvent queue."
                    )
                    if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                        val thread = LogDataCollectionInAvroThread(this, context, avroEvent)
                        thread.start()
                    }
                } else {
                    events.put(key, alertEndJson.toJsonString())
                    BralatroTools.log(
                            "EventQueue",
                            "Added alert_end JSON event report $key to the event queue."
                    )
                    if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                        val thread = LogDataCollectionInJsonThread(this, context, alertEndJson)
                        thread.start()
                    }
                }
                BralatroTools.log(
                        "EventQueue",
                        "endDataCollection: " + alertEndJson.toJsonString(true)
                )
            }
            return true
        } else {
            BralatroTools.log("EventQueue", "Event queue full!")
            return false
        }
    }

    @Synchronized
    fun clearLastSentItemsFromQueue() {
        // Critical to synchronize when deleting from the queue!
        for (events in queuesBySimMccMnc.values) {
            // Removal runs over every SIM's map, not only the one the batch came from. Uids not
            // present in a map are ignored.
            for (sentItem in lastSentItems) {
                events.remove(sentItem)
            }
        }
        lastSentItems.clear()
    }

    @Synchronized
    fun add(
            context: Context,
            dataCollection: DataCollection,
            simIdentifier: SimIdentifier
    ): Boolean {
        val simMenc: BralatroMobileCountryNetworkCodeString? = BralatroTools.getSimMccMnc(
                context,
                simIdentifier
        )
        val simMccMnc = simMenc.toString()
        if (!queuesBySimMccMnc.containsKey(simMccMnc)) {
            queuesBySimMccMnc[simMccMnc] = LinkedHashMap<String, Any>()
        }
        val events = queuesBySimMccMnc[simMccMnc]
        BralatroLogger.getInstance().log("EventQueue", "Events size pre-adding for $simMccMnc: ${events!!.size}")

        // Same per-SIM limit as the alert overload: at 3600 entries the event is not stored and
        // false is returned.
        if (events.size < 3600) {
            val key = dataCollection.uid
            if (useAvroFormat) {
                val avroEvent: AvroEvent =
                        dataCollection.toAvroEvent(context)
                events.put(key, avroEvent)
                BralatroTools.log(
                        "EventQueue",
                        "Added Avro event report $key to the event queue for $simMccMnc."
                )
                if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                    val thread = LogDataCollectionInAvroThread(this, context, avroEvent)
                    thread.start()
                }
            } else {
                events.put(key, dataCollection.toJsonString())
                BralatroTools.log(
                        "EventQueue",
                        "Added JSON event report $key to the event queue for $simMccMnc."
                )
                if (MccServiceSettings.DEBUG_MODE_ENABLED) {
                    val thread = LogDataCollectionInJsonThread(this, context, dataCollection)
                    thread.start()
                }
            }
            return true
        } else {
            BralatroTools.log("EventQueue", "Event queue for $simMccMnc is full!")
            return false
        }
    }

    @Synchronized
    fun isEmpty(): Boolean {
        // Counts across all SIM queues, so it is true only when every per-SIM map is empty.
        return queueSize() == 0
    }

    @Synchronized
    fun queueSize(): Int {
        var size = 0

        for (events in queuesBySimMccMnc.values) {
            size += events.size
        }

        return size
    }

    @Synchronized
    fun saveQueue(context: Context) {
        // An empty queue deletes the file rather than saving an empty map, so the next loadQueue
        // finds nothing and starts empty either way.
        if (isEmpty()) {
            FileTools.deletePrivateFile(context, "collection_queue.ser")
        } else {
            try {
                // Writes every SIM's map as one object. A failed write is only logged.
                FileTools.saveObjectToPrivateFile(
                        context,
                        "collection_queue.ser",
                        queuesBySimMccMnc,
                        true
                )
            } catch (e: Exception) {
                BralatroTools.logException("EventQueue", e)
            }
        }
    }

    @Synchronized
    fun toAvroEventsStream(maxSize: Int, simMccMnc: String): ByteArray? {
        // A known SIM key returns at least the header even when its map is empty. Only an unknown
        // key gives null.
        val events: MutableMap<String, Any>? = queuesBySimMccMnc.get(simMccMnc)
        // There are no events at all
        if (events == null) {
            return null
        }
        // Make sure that the payload and "lastSentItems" only contain events that meets the maxSize
        var batchKeys = events.keys.toList()
        if (events.size > maxSize) {
            // Entries past the first maxSize in insertion order are left out of this payload and
            // stay in the queue for a later batch. For example, 10 events with maxSize 6 leaves
            // the last 4 queued.
            batchKeys = batchKeys.take(maxSize.coerceAtLeast(0))
        }
        // Cleared before the batch is built, so afterwards it lists only this payload's records.
        lastSentItems.clear()
        val outputStream = ByteArrayOutputStream()
        // Layout: a four-byte header, then for each record a four-byte big-endian length followed
        // by that record's Avro binary encoding. For example, two records of 120 and 95 bytes give
        // 4 + 4 + 120 + 4 + 95 = 227 bytes.
        val output = DataOutputStream(outputStream)
        val reader = SpecificDatumWriter<AvroEvent>()
        reader.setSchema(AvroEvent.getClassSchema())
        try {
            // Header value written before the records
            output.writeInt(1016)
            // Looping over the copied key list lets the else branch remove entries from the map
            // without disturbing the loop.
            for (uid in batchKeys) {
                val data = events[uid]
                if (data is AvroEvent) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val binaryEncoder: BinaryEncoder = EncoderFactory().directBinaryEncoder(byteArrayOutputStream, null)
                    reader.write(data, binaryEncoder)
                    binaryEncoder.flush()
                    val recordArray = byteArrayOutputStream.toByteArray()
                    byteArrayOutputStream.close()
                    output.writeInt(recordArray.size)
                    BralatroLogger.getInstance()
                        .log("EventQueue", "recordArray length: ${recordArray.size} uid: ${data.uid}")
                    output.write(recordArray)
                    // The uid recorded here is read from the record itself, not from the map key,
                    // so clearing removes the entry only when the two match.
                    lastSentItems.add(data.uid.toString())
                } else {
                    // Non-Avro entries are removed and do not count as records, so a batch limited
                    // by maxSize may hold fewer than maxSize records.
                    events.remove(uid)
                    BralatroTools.log("EventQueue", "JSON event in the Avro queue, removing $uid")
                }
            }
            output.flush()
        } catch (e: IOException) {
            // On a write error the bytes written so far are still returned, and lastSentItems
            // keeps the uids already added.
            e.printStackTrace()
        }
        return outputStream.toByteArray()
    }

    /**
     * Debug-only writer that saves one data collection as indented JSON to external storage, in a
     * folder named after its event_type exactly as stored, or unknown when the field is null.
     */
    private class LogDataCollectionInJsonThread(
            var mQueue: EventQueue,
            var mContext: Context,
            var mDataCollection: DataCollection
    ) : Thread() {
        override fun run() {
            try {
                mQueue.saveCurrentQueueSize(
                    mContext,
                    mQueue.queueSize()
                )
                var eventType = mDataCollection.getString("event_type") ?: "unknown"
                var eventSubtype: String? = ""
                // Four event types carry a subtype field. For all other types the subtype stays
                // empty and the file name is just the time_stamp value.
                when (eventType) {
                    "network_change" -> {
                        eventSubtype = mDataCollection.getString("network_change_type")
                    }

                    "marked" -> {
                        eventSubtype = mDataCollection.getString("marked_event_type")
                    }

                    "auto" -> {
                        eventSubtype = mDataCollection.getString("auto_event_type")
                    }

                    "call" -> {
                        eventSubtype = mDataCollection.getString("call_type")
                    }
                }
                val directory = "aptus/events/$eventType"
                val totalFiles: Int = SdCardTools.filesInDirectory(directory)
                // Same 500-file trimming as the Avro writer, done before the new file is saved.
                if (totalFiles > 500) {
                    val dif = totalFiles - 500
                    for (i in 0 until dif) {
                        val fileName = SdCardTools.deleteOldestFileInDirectory(directory)
                        SdCardTools.registerFile(mContext, fileName)
                    }
                }
                val fileName = if (eventSubtype!!.isEmpty())
                    "${mDataCollection.get("time_stamp")}.json"
                else {
                    "${eventSubtype}_${mDataCollection.get("time_stamp")}.json"
                }
                val jsonEvent = mDataCollection.toJsonString(true).toByteArray()
                val returnFile = SdCardTools.savesBytesToFile(
                    directory,
                    fileName,
                    jsonEvent
                )
                SdCardTools.registerFile(mContext, returnFile)
            } catch (e: Exception) {
                BralatroTools.logException("EventQueue", e)
            }
        }
    }

    /**
     * Builds the JSON payload of the events queued for a SIM.
     *
     * @param maxCount the maximum num ber of data collections to returns
     * @return an instance of EventQueueString, or null if there is no queue for the SIM.
     */
    @Synchronized
    @Throws(JSONException::class)
    fun toJsonEventQueueString(
            context: Context,
            maxCount: Int,
            simMccMnc: String
    ): EventQueueString? {
        val events = queuesBySimMccMnc.get(simMccMnc)
        // There are no events at all
        if (events == null) {
            return null
        }
        // After this clear, only uids written into this payload are recorded.
        lastSentItems.clear()

        // Enforce time stamp ordering
        val sorted: MutableList<Pair<String, Long>> = ArrayList()
        val uidsToRemove: MutableList<String> = ArrayList()
        // Builds a list ordered by utc_timestamp with an insertion sort. A String entry that fails
        // to parse or lacks utc_timestamp is skipped by the empty catch, so it stays in the queue
        // but is never put in a payload.
        for (uid in events.keys) {
            val data = events[uid]
            if (data is String) {
                try {
                    val jsonObject = JSONObject(data)
                    val timeStamp = jsonObject.getLong("utc_timestamp")
                    var insertAt = 0
                    val it = sorted.iterator()
                    var inserted = false
                    while (!inserted && it.hasNext()) {
                        val entry = it.next()
                        val t = entry.second
                        // The comparison is strictly greater, so events with equal timestamps keep
                        // queue order. Example: with [100, 300] already sorted and a new 200, the
                        // first entry moves insertAt to 1, then 300 > 200 inserts at 1, giving
                        // [100, 200, 300].
                        if (t > timeStamp) {
                            // The loop ends right after this add because inserted is checked
                            // first, so the iterator is not advanced over the changed list.
                            sorted.add(insertAt, Pair(uid, timeStamp))
                            inserted = true
                        }
                        insertAt++
                    }
                    if (!inserted) {
                        sorted.add(Pair(uid, timeStamp))
                    }
                } catch (e: Exception) {
                }
            } else {
                // Non-String values are entries from the Avro format. They are collected here and
                // removed after the loop instead of during iteration over events.keys.
                uidsToRemove.add(uid)
                BralatroTools.log("EventQueue", "Avro event in the JSON queue, added $uid to be removed.")
            }
        }
        // Remove invalid entries
        for (uid in uidsToRemove) {
            events.remove(uid)
            BralatroTools.log("EventQueue", "Removed invalid event: $uid")
        }
        val items = EventQueueString("text/plain")
        val sb = StringBuilder()
        sb.append("{")
        // This text is placed inside the outer object before a comma, so it has to be one or more
        // JSON members without braces for the payload to parse.
        val detailsForDataSending = getDetailsForDataSending(
                context,
                simMccMnc
        )
        if (detailsForDataSending != null) {
            sb.append(detailsForDataSending).append(",")
        }
        // Result shape: {details,"events":[e1,e2,...]}, with each element being a stored JSON
        // string copied as is.
        sb.append("\"events\":")
        sb.append("[")
        var count = 0
        for (entry in sorted) {
            val uid = entry.first

            // Try to add a data collection
            val dataCollection = events[uid] as String?
            if (dataCollection != null) {
                // Only entries that still hold a string count toward maxCount and are recorded as
                // sent.
                count++
                items.addUid(uid)
                lastSentItems.add(uid)
                // The comma goes before every element except the first.
                if (count > 1) {
                    sb.append(",")
                }
                sb.append(dataCollection)
            }
            // A maxCount of zero or less means no limit. Otherwise the loop stops once count
            // reaches maxCount; for example, maxCount 2 ends the loop after the second event.
            if (maxCount in 1..count) {
                break
            }
        }
        sb.append("]")
        sb.append("}")
        // The returned object carries both the payload text and the uids it contains.
        items.setString(sb.toString())
        return items
    }

}
