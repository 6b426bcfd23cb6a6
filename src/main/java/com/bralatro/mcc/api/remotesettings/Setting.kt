package com.bralatro.mcc.api.remotesettings

import java.io.Serializable

/** One remote setting: its key and text value, read as a number or flag on demand (null when it isn't one). */
class Setting(val key: String, var value: String?) : Serializable {
    val intValue: Int? get() = value?.trim()?.toIntOrNull()
    val longValue: Long? get() = value?.trim()?.toLongOrNull()
    val booleanValue: Boolean? get() = value?.trim()?.lowercase()?.toBooleanStrictOrNull()

    /** The value as a comma-separated list, each element trimmed; with [checkElements], empty elements are left out. */
    fun getStringArrayListValue(checkElements: Boolean): ArrayList<String>? =
        value?.split(",")?.map { it.trim() }?.filterTo(ArrayList()) { !checkElements || it.isNotEmpty() }
}
