/*
 * Outcomes of a PIN or passphrase check: three singleton objects, plus Message instances that
 * carry text to display.
 */
package app.core

/** What confirming the typed PIN or passphrase gave: a match, a wrong one, an invalid entry, or a message to show. */
sealed class ConfirmationResult {
    object Success : ConfirmationResult()

    object WrongPassphrase : ConfirmationResult()

    object InvalidPassphrase : ConfirmationResult()

    class Message(val message: String) : ConfirmationResult()
}
