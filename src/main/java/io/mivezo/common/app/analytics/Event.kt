/*
 * Each enum holds a single value: Register and Click.
 */
package io.mivezo.common.app.analytics

/** The parts of a tracked user action: the category it belongs to and what the user did. */
object Event {
    enum class Category { Register }

    enum class Action { Click }
}
