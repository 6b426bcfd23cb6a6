/*
 * States of the lock screen. Only Failed carries data: the title and message shown when an entry
 * is refused.
 */
package app.core

/** The lock screen's state: the entry is empty or filled, it unlocked, or it was refused. */
sealed class LockState {
    object Empty : LockState()

    object Filled : LockState()

    object Unlocked : LockState()

    data class Failed(val title: String, val message: String) : LockState()
}
