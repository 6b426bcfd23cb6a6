package app.core

/** One step of a key derivation path: its index and whether it is hardened. */
data class ChildSegment(@JvmField val index: Long, @JvmField val hardened: Boolean)
