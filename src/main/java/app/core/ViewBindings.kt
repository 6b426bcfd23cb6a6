package app.core

import io.mivezo.app.R

/** Helpers that the app's screens and view models share. */
object ViewBindings {
    @JvmField val defaultErrorMessage = R.string.error_generic
    @JvmField val settingsAccountNone = R.string.settings_account_none
    @JvmField val settingsAccountPassword = R.string.settings_account_password

    /** Throws IllegalStateException with the first message given. */
    @JvmStatic
    @JvmOverloads
    fun fail(message: String? = null, reason: String? = null): Nothing =
        throw IllegalStateException(message ?: reason ?: "Required value was null.")

    /** [fail] as Java calls it: mask bit 1 leaves message, bit 2 leaves reason at its default (null). */
    @JvmStatic
    fun fail(message: String?, reason: String?, mask: Int): Nothing =
        fail(message.takeIf { mask and 1 == 0 }, reason.takeIf { mask and 2 == 0 })

    /** The radio's reading when it lies in min..max, else null (an unavailable reading lies outside every range). */
    @JvmStatic
    fun inRange(value: Int?, min: Int, max: Int): Int? = value?.takeIf { it in min..max }

    /** Null for the radio's "unavailable" (Int.MAX_VALUE), else the value. */
    @JvmStatic
    fun validOrNull(value: Int): Int? = value.takeIf { it != Int.MAX_VALUE }

    /** [validOrNull] under the name SignalStrengthListener calls it by. */
    @JvmStatic
    fun boxValue(value: Int): Int? = validOrNull(value)
}
