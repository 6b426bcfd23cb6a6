/*
 * Writes and reads five-segment derivation paths; forIndex(5) gives a path whose toString is
 * m/1852'/1815'/0'/0/5, and parse of that text yields the same segment values.
 */
package app.core

/**
 * A derivation path of a wallet key (CIP-1852: purpose'/coin type'/account'/role/index), as
 * TrackingSession (the wallet account storage) keeps it; written as "m/1852'/1815'/0'/0/5".
 */
data class KeyPath(
    val purpose: ChildSegment,
    val coinType: ChildSegment,
    val account: ChildSegment,
    val role: ChildSegment,
    val index: ChildSegment,
) {
    /**
     * A hardened segment gets a trailing apostrophe; plain ones print their index only.
     */
    override fun toString(): String =
        listOf(purpose, coinType, account, role, index).joinToString("/", prefix = "m/") { "${it.index}" + if (it.hardened) "'" else "" }

    companion object {
        /** The path [toString] wrote. */
        @JvmStatic
        fun parse(path: String): KeyPath {
            // A segment such as 1852' becomes index 1852, hardened; the m/ prefix is optional, and
            // a non-numeric part throws NumberFormatException.
            val segments = path.removePrefix("m/").split('/').map { ChildSegment(it.removeSuffix("'").toLong(), it.endsWith("'")) }
            // Fewer than five segments throws IndexOutOfBoundsException; extra ones are ignored.
            return KeyPath(segments[0], segments[1], segments[2], segments[3], segments[4])
        }
    }
}

/** The paths of the wallet's external (receiving) chain. */
object KeyPaths {
    /** 1852'/1815'/0'/0/[index]. */
    @JvmStatic
    fun forIndex(index: Long): KeyPath =
        KeyPath(ChildSegment(1852L, true), ChildSegment(1815L, true), ChildSegment(0L, true), ChildSegment(0L, false), ChildSegment(index, false))
}
