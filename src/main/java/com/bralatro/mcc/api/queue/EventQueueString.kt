package com.bralatro.mcc.api.queue

/** One JSON upload built from the queue: its text, its content type and the uids of the events in it. */
class EventQueueString(val contentType: String) {
    private val uids = mutableListOf<String>()
    private var text: String? = null

    val string: String? get() = text

    fun setString(value: String) {
        text = value
    }

    fun addUid(uid: String) {
        uids.add(uid)
    }

    /** How many events the upload holds. */
    fun size(): Int = uids.size

    override fun toString(): String = "$contentType $uids: $text"
}
