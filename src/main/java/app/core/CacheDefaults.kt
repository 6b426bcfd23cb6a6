/*
 * One shared cache lifetime of one hour; changing it changes every cache that reads it.
 */
package app.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * How long cached network answers (breath-node configuration, resolved DIDs) are kept.
 */
object CacheDefaults {
    val DURATION: Duration = 1.hours
}
