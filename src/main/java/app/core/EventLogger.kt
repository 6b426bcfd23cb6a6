/*
 * Receives analytics events as a name plus a parameter map.
 */
package app.core

/** Where analytics events go: an event name with its parameters. */
interface EventLogger {
    fun track(name: String, params: Map<String, Any?>)
}
