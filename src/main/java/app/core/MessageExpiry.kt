/*
 * Holds the validity window as an Interval in milliseconds: 60 × 60 × 1000 = 3,600,000.
 */
package app.core

/**
 * How long a DIDComm message stays valid after it is made: one hour.
 */
object MessageExpiry {
    val timeInterval = Interval(3_600_000L)

    class Interval(val millis: Long)
}
