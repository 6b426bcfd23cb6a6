package app.core

/** One choice of a search filter: its [key] (a country code) and the [value] shown and typed. */
data class SelectionSetUtils(val key: String, val value: String)
