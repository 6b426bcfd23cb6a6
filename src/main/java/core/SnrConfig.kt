package core

import kotlinx.serialization.Serializable

/** The remote setting SnrConfig: which signal measurement methods to use on which devices. */
@Serializable
data class SnrConfig(val entries: List<SnrConfigEntry> = emptyList())

/** One device rule; a null manufacturer, model or release matches any. */
@Serializable
data class SnrConfigEntry(
    val manufacturer: String? = null,
    val model: String? = null,
    val release: String? = null,
    val primaryMethod: String? = null,
    val secondaryMethod: String? = null,
)

/** The measurement methods DeviceHelper knows. */
val validMethods = listOf("snapshot", "listener", "snapshot_10", "listener_10", "ignore")
