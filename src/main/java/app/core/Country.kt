/*
 * A data class, so two countries with the same code and name are equal.
 */
package app.core

/** A country to pick: its ISO [code] and its [name] as shown; its flag drawable is named after the code. */
data class Country(val code: String, val name: String) {
    val flagName: String get() = code
}
