/*
 * A single call that wipes whatever the implementation holds.
 */
package app.core

/** App data that LogoutUseCase clears when the account logs out. */
interface Storage {
    fun clear()
}
