package com.bralatro.mcc.api.remotesettings

import java.io.Serializable

/** One remote setting: its key and text value, read as a number or flag on demand (null when it isn't one). */
class Setting(val key: String, var value: String?) : Serializable {
    val intValue: Int? get() = value?.trim()?.toIntOrNull()
    val longValue: Long? get() = value?.trim()?.toLongOrNull()
    val booleanValue: Boolean? get() = value?.trim()?.lowercase()?.toBooleanStrictOrNull()
}
