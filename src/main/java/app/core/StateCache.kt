/*
 * An open map of values by string key; put takes the value first and the key second, and
 * overwrites any earlier entry under that key.
 */
package app.core

/** Screen state kept in memory across view models (e.g. the last list shown while it refreshes). */
class StateCache {
    val values: MutableMap<String, Any?> = mutableMapOf()

    fun put(value: Any?, key: String) {
        values[key] = value
    }
}
