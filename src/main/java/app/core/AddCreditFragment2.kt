/*
 * Closeable fragment subclass with an empty companion object and no members.
 */
package app.core

/** The same sheet for a refused data bundle purchase, which carries the server's ERROR_CODE. */
class AddCreditFragment2 : CloseableFragment() {
    companion object
}
